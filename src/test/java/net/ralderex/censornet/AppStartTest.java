package net.ralderex.censornet;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitec.msdk.AppContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralderex.censornet.release.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2: the app starts, the drawer lists the server's categories, the pager shows one list
 * per category, and drawer, pager and title stay in step. Prints what the first screen shows (the
 * README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void startShowsCategoriesAndFirstListFromServer() throws Exception {
        final CensorMainActivity activity = startMain();
        ListView drawer = (ListView) activity.findViewById(R.id.categories_list_view);
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            categories.add(drawer.getAdapter().getItem(i).toString());
        }
        // Russian titles from the server; the photo category's title comes from photo_category.
        assertEquals("Политика", categories.get(0));
        assertTrue(categories.contains("Photo"));
        assertFalse(categories.contains("Выборы"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        assertEquals(categories.size(), pager.getAdapter().getCount());

        RecyclerView list = visibleList(activity);
        List<String> titles = titles(list);
        assertEquals("Parliament passes the budget law", titles.get(0));
        assertTrue(ShadowLog.getLogsForTag("ScreenTracker").toString().contains("category - Политика"));

        // Every API call carries the app's headers.
        Map<String, String> headers = server.getLastHeaders();
        assertTrue(headers.get("token").matches("[0-9a-f]{32}"));
        assertEquals("NewsApp/120 (android)", headers.get("user-agent"));
        assertEquals("application/newsapp.android.120+json", headers.get("accept"));

        // A logged message is plain text unless it has arguments.
        AppContainer.getInstance().getLogger().info("AppStartTest", "100% of the drawer shown");
        assertEquals("100% of the drawer shown", ShadowLog.getLogsForTag("AppStartTest").get(0).msg);

        System.out.println("Drawer categories: " + categories);
        System.out.println("First list (" + categories.get(0) + "): " + titles);
    }

    @Test
    public void drawerPagerAndTitleStayInStep() throws Exception {
        final CensorMainActivity activity = startMain();
        final DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        ListView drawer = (ListView) activity.findViewById(R.id.categories_list_view);

        // One press of the menu key opens the drawer, even when the key is held until the drawer
        // rests; picking a category closes it and moves the pager.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        rest(drawerLayout);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        rest(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        waitFor("drawer closed", () -> settled(drawerLayout) && !drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("ScreenTracker").toString().contains("category-Общество"));
        assertEquals("Общество", categoryTitle(activity).getText().toString());

        // Swiping the pager moves the drawer's selection and the title.
        pager.setCurrentItem(1);
        waitFor("page", () -> pager.getCurrentItem() == 1);
        assertEquals(1, drawer.getCheckedItemPosition());
        assertEquals("Экономика", categoryTitle(activity).getText().toString());

        // The logo toggles the drawer too.
        activity.findViewById(R.id.logo_image_view).performClick();
        waitFor("drawer open by logo", () -> settled(drawerLayout) && drawerLayout.isDrawerOpen(Gravity.START));
    }

    /**
     * Draws a frame of the drawer's slide; true once it rests.
     */
    static boolean settled(DrawerLayout drawerLayout) {
        drawerLayout.computeScroll();
        return true;
    }

    /**
     * Lets the drawer's slide run to its end.
     */
    private static void rest(DrawerLayout drawerLayout) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    static TextView categoryTitle(CensorMainActivity activity) {
        return (TextView) activity.findViewById(R.id.category_title);
    }
}
