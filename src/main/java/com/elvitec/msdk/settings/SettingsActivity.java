/*
 * Hosts the settings screen: a toolbar with a back arrow above a PreferenceFragmentCompat that
 * inflates R.xml.preferences. While started, it listens to the default shared preferences and,
 * when the language key changes, finishes and relaunches itself with its own intent. Registration
 * in onStart and removal in onStop must stay paired, or a stopped screen would still receive
 * changes.
 */
package com.elvitec.msdk.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elvitec.msdk.R;

public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SettingsFragment settingsFragment;
    private Toolbar toolbar;

    // Recreates the screen so that a changed language takes effect.
    private void restartActivity() {
        Intent intent = getIntent();
        // finish comes first so the old instance leaves; the relaunched one is built fresh and
        // loads its strings again.
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide-to-bottom pair applies to the closing
        // transition.
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefs);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_activity_settings));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow takes the same path as the hardware back key, animation
                // included.
                onBackPressed();
            }
        });

        // The preference screen is hosted in a SettingsFragment inside fragment_container. A
        // recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            settingsFragment = new SettingsFragment();
            transaction.add(R.id.fragment_container, settingsFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the language key restarts the screen; every other key is ignored here.
        if (key.equals("pref_language_key")) {
            restartActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // onStart registers again when the screen comes back.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The fragment is a static nested class so the framework can recreate it from saved state
     * without an outer activity instance.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preferences);
        }
    }

}
