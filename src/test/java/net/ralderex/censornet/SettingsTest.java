/*
 * Robolectric tests of the settings screen, opened from the main screen's settings button, and of
 * the dialog shown when there is no network. They check three things: a language change restarts
 * settings and reloads the drawer and list in English; the list font spinner stores a size that
 * both the example text and the open news list follow; and with auto update off, starting the main
 * screen sends no news-list requests. Preferences and the connectivity shadow are set before an
 * activity is built, so the activity reads them when it starts.
 */
package net.ralderex.censornet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvitec.msdk.settings.SettingsActivity;

import net.ralderex.censornet.release.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 and 12: the settings screen (language, font sizes, auto update) and the no-connection
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    @Test
    public void languageChangeRestartsSettingsAndReloadsDrawerInEnglish() throws Exception {
        final CensorMainActivity main = startMain();
        ActivityController<SettingsActivity> controller = openSettings(main);
        // Recreated (as on rotation), the screen keeps one preference screen; left for a moment
        // and come back to, it still follows the language.
        controller.recreate();
        // After a recreate, the fragment manager must hold exactly one fragment, so the restored
        // preference screen must not be joined by a second one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // A full stop and restart cycle follows, and the language change is then tried on the
        // restarted screen.
        controller.pause().stop().restart().start().resume();
        SettingsActivity settings = controller.get();
        ListPreference language = (ListPreference) fragment(settings).findPreference(settings.getString(R.string.pref_language_key));
        // Mirrors how a preference applies a choice: the change listener is asked first, and the
        // value is stored only if it returns true.
        if (language.callChangeListener("en")) {
            language.setValue("en");
        }
        // Accepting the new language finishes the settings screen and starts a new
        // SettingsActivity.
        assertTrue(settings.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        final ListView drawer = (ListView) main.findViewById(R.id.categories_list_view);
        // The main screen started earlier must reload its drawer: first item "Politics", with no
        // Photo, Blogs or Video entries. In the category and list requests, the segment that reads
        // 3 for the default language reads 2.
        waitFor("English categories", () -> drawer.getAdapter().getCount() > 0 && "Politics".equals(drawer.getAdapter().getItem(0).toString()));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titles.add(drawer.getAdapter().getItem(i).toString());
        }
        assertFalse(titles.toString(), titles.contains("Photo") || titles.contains("Blogs") || titles.contains("Video"));
        assertTrue(server.getRequests().contains("/list/categories/2/0"));
        waitFor("English news list", () -> server.getRequests().contains("/list/2/1/0/1/0"));
    }

    @Test
    public void listFontSizeFollowsTheSpinner() throws Exception {
        final CensorMainActivity main = startMain();
        final SettingsActivity settings = openSettings(main).get();
        RecyclerView preferences = fragment(settings).getListView();
        final Spinner listFont = (Spinner) preferences.findViewById(R.id.fontSizeSpinner);
        // Spinner position 5 is expected to store 20 under the list font key; the stored value is
        // read back through the default SharedPreferences.
        listFont.setSelection(5);
        final String key = settings.getString(R.string.pref_news_list_font_key);
        waitFor("stored size", () -> PreferenceManager.getDefaultSharedPreferences(settings).getInt(key, 0) == 20);

        // The example under the spinner and the open news list follow the new size.
        TextView example = null;
        // Looks through the laid-out preference rows for the summary whose text is the font
        // example string and stops at the first match.
        for (int i = 0; i < preferences.getChildCount() && example == null; i++) {
            View row = preferences.getChildAt(i);
            TextView summary = (TextView) row.findViewById(android.R.id.summary);
            if (summary != null && summary.getText().toString().equals(settings.getString(R.string.pref_font_example))) {
                example = summary;
            }
        }
        assertEquals(20f, example.getTextSize(), 0.01);
        TextView firstTitle = (TextView) visibleList(main).getChildAt(0).findViewById(R.id.news_title_text_view);
        // The news list on the main screen, still open behind settings, must show its titles at
        // the new size too.
        assertEquals(20f, firstTitle.getTextSize(), 0.01);
    }

    @Test
    public void autoUpdateOffKeepsTheListToTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The preference is written with commit(), which is synchronous, before the activity
        // exists, so the main screen reads auto update off as it starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_news_auto_update_key), false).commit();
        // Only requests sent after this count are checked, so requests made before this point
        // cannot fail the loop.
        int before = server.getRequests().size();
        final CensorMainActivity main = Robolectric.buildActivity(CensorMainActivity.class).setup().get();
        final ListView drawer = (ListView) main.findViewById(R.id.categories_list_view);
        waitFor("categories", () -> drawer.getAdapter().getCount() > 0);
        // A further second of looper time gives any delayed refresh the chance to run before the
        // requests are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (String request : server.getRequests().subList(before, server.getRequests().size())) {
            assertFalse(request, request.startsWith("/list/3/"));
        }
        // With no list request sent, the visible news list stays at zero items.
        assertEquals(0, visibleList(main).getAdapter().getItemCount());
    }

    @Test
    public void noConnectionDialogOffersSettingsAndTryAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored for the try-again step;
        // setting it to null makes the app see no connection.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CensorMainActivity main = Robolectric.buildActivity(CensorMainActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.no_connection_title), shadowOf(dialog).getTitle());
        // The positive button must start the system settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Try again, with the network back, fills the drawer.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        final ListAdapter categories = ((ListView) main.findViewById(R.id.categories_list_view)).getAdapter();
        waitFor("categories", () -> categories.getCount() > 0);
    }

    /**
     * Taps the settings button, takes the intent the main screen started and builds
     * SettingsActivity from it, returning the controller so that tests can drive its lifecycle.
     */
    private static ActivityController<SettingsActivity> openSettings(CensorMainActivity main) {
        main.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /**
     * The preference screen is whatever fragment sits in fragment_container, cast to
     * PreferenceFragmentCompat.
     */
    private static PreferenceFragmentCompat fragment(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
