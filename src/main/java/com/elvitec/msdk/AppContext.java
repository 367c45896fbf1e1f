package com.elvitec.msdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * Base Application of an app built on the SDK. onCreate registers the app's parts, then fills the
 * configuration, analytics and ads, and listens to the default SharedPreferences.
 */
public abstract class AppContext extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    protected abstract void registerComponents();

    protected abstract void setupConfig();

    protected abstract void setupAnalytics();

    protected abstract void setupAds();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the registered parts read it while they are built.
        context = this;

        registerComponents();
        setupConfig();
        setupAnalytics();
        setupAds();

        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Typefaces that the views share, taken from the machine's typefaces.
     */
    public static class Fonts {
        public static Typeface titleTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        public static Typeface title = Typeface.SANS_SERIF;
        public static Typeface typeface = Typeface.SANS_SERIF;
        public static Typeface categoryTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        public static Typeface regular = Typeface.DEFAULT;
        public static Typeface bold = Typeface.DEFAULT_BOLD;
        public static Typeface plain = Typeface.DEFAULT;
    }
}
