/*
 * Stand-in for the screen-view tracker SDK (not served by any registry): one instance, handing out
 * a tracker for a server URL.
 */
package org.piwik.sdk;

import android.app.Application;

import java.net.MalformedURLException;
import java.net.URL;

public class Piwik {
    private static Piwik instance;

    private Piwik() {
    }

    public static synchronized Piwik getInstance(Application application) {
        if (instance == null) {
            instance = new Piwik();
        }
        return instance;
    }

    public Tracker newTracker(String url, int dispatchInterval) throws MalformedURLException {
        return new Tracker(new URL(url));
    }
}
