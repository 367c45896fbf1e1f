/*
 * Stand-in for the screen-view tracker (not served by any registry): each screen view is written
 * to android.util.Log instead of being sent to the tracker's server.
 */
package org.piwik.sdk;

import android.util.Log;

import java.net.URL;

public class Tracker {
    private final URL url;

    Tracker(URL url) {
        this.url = url;
    }

    public void trackScreenView(String path, String title) {
        Log.i("ScreenTracker", String.format("screen view %s | %s -> %s", path, title, url));
    }
}
