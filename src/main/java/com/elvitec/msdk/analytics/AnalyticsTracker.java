/*
 * Sends each screen view to Google Analytics and to a Piwik server through one shared instance.
 * Both trackers are built lazily on first use from the tracking id, server url and dispatch
 * interval set beforehand, then cached, so setters called after that have no effect on them.
 */
package com.elvitec.msdk.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elvitec.msdk.AppContext;

import java.net.MalformedURLException;

import org.piwik.sdk.Piwik;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private String trackingId;

    private Tracker tracker;

    private String trackerUrl;

    private org.piwik.sdk.Tracker piwikTracker;

    private int dispatchInterval;

    private AnalyticsTracker() {

    }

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

    /**
     * Synchronized so two threads cannot each build a tracker on the first call.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(AppContext.getContext());
            tracker = ga.newTracker(trackingId);
        }
        return tracker;
    }

    public void trackScreen(String screenName) {
        if (!isTrackingEnabled()) {
            return;
        }
        // getTracker returns the same cached tracker on each of these calls.
        if (getTracker() != null) {
            getTracker().setScreenName(screenName);
            getTracker().send(new HitBuilders.AppViewBuilder().build());
        }
        if (getPiwikTracker() != null) {
            getPiwikTracker().trackScreenView(null, screenName);
        }
    }

    synchronized org.piwik.sdk.Tracker getPiwikTracker() {
        if (piwikTracker != null) {
            return piwikTracker;
        }
        try {
            // The context must be the Application object or the cast throws; a malformed url
            // returns null and leaves the field empty, so the next call tries again.
            piwikTracker = Piwik.getInstance((Application) AppContext.getContext()).newTracker(trackerUrl, dispatchInterval);
        } catch (MalformedURLException ex) {
            return null;
        }
        return piwikTracker;
    }

    public void setTrackerUrl(String trackerUrl) {
        this.trackerUrl = trackerUrl;
    }
}
