/*
 * Application class that configures the shared SDK: it registers the app's data, category, module
 * and logger components, fills the AppConfig values and applies the saved UI language, sets the
 * analytics tracker and the banner ad ids, and starts crash reporting. When the language
 * preference changes, it switches the locale, resets the database through the container and sends
 * a local "languageIsChanged" broadcast so open screens can react. The register and setup methods
 * are AppContext overrides, called in the order AppContext sets.
 */
package net.ralderex.censornet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.ads.BannerAdManager;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.core.AndroidLogger;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import net.ralderex.censornet.lists.CategoryFactory;
import net.ralderex.censornet.database.ArticleTable;
import net.ralderex.censornet.database.ContentDatabase;
import net.ralderex.censornet.database.ContentRepository;
import net.ralderex.censornet.modules.AppModule;
import net.ralderex.censornet.release.R;

public class CensorApplication extends AppContext {

    private void setLocale(String lang) {
        // A fresh Configuration carries only the locale. updateConfiguration applies it to the
        // base context's resources, and Locale.setDefault also makes it the process-wide default.
        Configuration config = new Configuration();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void initErrorReporting() {
        CrashlyticsCore configuration = new CrashlyticsCore.Builder()
                .build();
        // The Crashlytics core is built with default settings and attached to Fabric for this
        // application.
        Fabric.with(this, new Crashlytics.Builder().core(configuration).build());
    }

    private void applySavedLanguage() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "ru" when no language has been saved yet; the same default is used when
        // the preference changes.
        String lang = sp.getString(getBaseContext().getString(R.string.pref_language_key), "ru");
        setLocale(lang);
    }

    @Override
    protected void registerComponents() {
        AppContainer container = AppContainer.getInstance();
        container.register(new ArticleTable(getApplicationContext()));
        container.register(new ContentDatabase());
        container.register(new ContentRepository());
        container.register(new CategoryFactory());
        container.register(new AppModule());
        container.register(new AndroidLogger());
    }

    @Override
    protected void setupConfig() {
        AppConfig config = AppConfig.getInstance();
        config.setApiUrl("https://api.newsportal.example");
        config.setSiteUrl("http://newsportal.example");
        config.setConfigFileUrl("http://cdn.mediagroup.example/resources/custom/androidapp.txt");
        config.setPageSize(50);
        config.setPrefetchCount(5);
        config.setCacheLifetime(1440);
        config.setMaxCachedPages(40);
        config.setCachingEnabled(true);
        config.setTextScale(1.3);

        // Runs after the config values are set, so the saved language is in force once setup
        // finishes.
        applySavedLanguage();
    }

    @Override
    protected void setupAnalytics() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.setTrackingId("UA-XXXXXXXX-X");
        tracker.setTrackerUrl("http://stats.mediagroup.example/");
        tracker.setDispatchInterval(0);
    }

    @Override
    protected void setupAds() {
        BannerAdManager ads = BannerAdManager.getInstance(getApplicationContext());
        ads.setPlacementId(getString(R.string.app_id));
        ads.setAdUnitId(getString(R.string.ad_unit_id));
    }

    @Override
    public void onCreate() {
		// super.onCreate runs first so AppContext completes its own start-up before crash
		// reporting is attached.
		super.onCreate();
        initErrorReporting();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(getBaseContext().getString(R.string.pref_language_key))) {
            // Apply the new locale, drop cached data and notify open screens
            setLocale(sharedPreferences.getString(key, "ru"));
            AppContainer.getInstance().getDatabaseHelper().resetDatabase();

            // Receivers must register for this exact action string with LocalBroadcastManager; the
            // intent carries no extras.
            Intent intent = new Intent("languageIsChanged");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
        }
    }
}
