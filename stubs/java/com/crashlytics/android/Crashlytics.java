/*
 * Stand-in for the crash reporting kit (not served by any registry): built from its core
 * configuration; its log call writes to android.util.Log.
 */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private Crashlytics() {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
