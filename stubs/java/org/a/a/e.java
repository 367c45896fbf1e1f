/*
 * Stand-in for the screen-view tracker (not served by any registry): each screen view is written
 * to android.util.Log instead of being sent to the tracker's server.
 */
package org.a.a;

import android.util.Log;

import java.net.URL;

public class e {
    private final URL url;

    e(URL url) {
        this.url = url;
    }

    public void a(String path, String title) {
        Log.i("ScreenTracker", String.format("screen view %s | %s -> %s", path, title, url));
    }
}
