/*
 * Stand-in for the screen-view tracker SDK (not served by any registry): one instance, handing out
 * a tracker for a server URL.
 */
package org.a.a;

import android.app.Application;

import java.net.MalformedURLException;
import java.net.URL;

public class d {
    private static d instance;

    private d() {
    }

    public static synchronized d a(Application application) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public e a(String url, int dispatchInterval) throws MalformedURLException {
        return new e(new URL(url));
    }
}
