package com.elvitec.msdk.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elvitec.msdk.AppContext;

import java.net.MalformedURLException;

import org.a.a.d;
import org.a.a.e;

/**
 * Sends each screen view to two trackers. Set the tracking id, tracker URL and dispatch interval
 * before first use, since each tracker is built once and cached.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private String trackingId;

    private Tracker tracker;

    private String trackerUrl;

    private e tracker2;

    private int dispatchInterval;

    private AnalyticsTracker() {

    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private static boolean isTrackingEnabled() {
        return true;
    }

    public void setDispatchInterval(int interval) {
        dispatchInterval = interval;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(AppContext.getContext());
            // Uses the trackingId set at the first call. Later setTrackingId calls do not change
            // the cached tracker.
            tracker = ga.newTracker(trackingId);
        }
        return tracker;
    }

    public void trackScreen(String screenName) {
        if (!isTrackingEnabled()) {
            return;
        }
        if (getTracker() != null) {
            getTracker().setScreenName(screenName);
            getTracker().send(new HitBuilders.AppViewBuilder().build());
        }
        if (getTracker2() != null) {
            getTracker2().a((String) null, screenName);
        }
    }

    synchronized e getTracker2() {
        if (tracker2 != null) {
            return tracker2;
        }
        try {
            // trackerUrl and dispatchInterval are read only here, on the first successful build.
            tracker2 = d.a((Application) AppContext.getContext()).a(trackerUrl, dispatchInterval);
        } catch (MalformedURLException ex) {
            // Nothing is cached on failure, so the next call tries again.
            return null;
        }
        return tracker2;
    }

    public void setTrackerUrl(String trackerUrl) {
        this.trackerUrl = trackerUrl;
    }
}
