/*
 * Test base that shares one NewsServer across tests and resets the SDK before each one. Before a
 * test it creates the server on first use and nulls the listed singletons' instance fields by
 * reflection, so the next access builds fresh ones. It then writes the server's addresses and the
 * paging values into AppConfig. After each test it waits until the server receives no new
 * requests. startMain, visibleList, titles and waitFor let tests open the main screen and poll the
 * main looper until the app's background work shows up.
 */
package net.ralderex.censornet;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitec.msdk.AppConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import net.ralderex.censornet.release.R;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one stand-in news server for the whole run, AppConfig pointed at it, and the
 * SDK's process-wide singletons dropped between tests (Robolectric keeps static state).
 */
public abstract class AppTestSupport {
    protected static final int PAGE_SIZE = 5;
    /**
     * Static so that it outlives each test instance; it is created once and reused by every later
     * test.
     */
    protected static NewsServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new NewsServer(0, PAGE_SIZE).start();
        }
        // Looked up by class and field name. Renaming a listed class or its instance field makes
        // every test fail with ClassNotFoundException or NoSuchFieldException.
        for (String name : new String[]{"com.elvitec.msdk.ads.BannerAdManager", "com.elvitec.msdk.webview.WebViewProvider",
                "com.elvitec.msdk.data.NewsCache", "com.elvitec.msdk.data.CategoryCache",
                "com.elvitec.msdk.ads.ViewVisibilityController",
                "com.elvitec.msdk.data.RequestGate"}) {
            setStatic(Class.forName(name), "instance", null);
        }
        // Its static checked flag also goes back to false, so the value from the previous test
        // does not carry over.
        setStatic(Class.forName("com.elvitec.msdk.ads.ViewVisibilityController"), "checked", false);
        // AppConfig itself is not reset, but the values the tests rely on are written here on
        // every run. The prefetch count has to be set because reading it unset throws.
        AppConfig config = AppConfig.getInstance();
        config.setApiUrl(server.getBaseUrl());
        config.setConfigFileUrl(server.getConfigUrl());
        config.setPageSize(PAGE_SIZE);
        config.setPrefetchCount(2);
    }

    /**
     * Lets the test's background loads finish, so that none reaches the next test's app.
     */
    @After
    public void settle() throws Exception {
        // Starting at -1 makes at least one round run. The loop stops once a round of ten looper
        // idles and 20 ms sleeps brings no new request.
        int count = -1;
        while (count != server.getRequests().size()) {
            count = server.getRequests().size();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(20);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Opens the launcher screen and waits until the drawer and the first list are filled.
     */
    protected static CensorMainActivity startMain() throws Exception {
        // setup() takes the activity through creation, start and resume until its window is
        // visible.
        final CensorMainActivity activity = Robolectric.buildActivity(CensorMainActivity.class).setup().get();
        final ListView drawer = (ListView) activity.findViewById(R.id.categories_list_view);
        // Waits first for the drawer's categories, then for rows in the shown list.
        waitFor("categories", () -> drawer.getAdapter().getCount() > 0);
        waitFor("first list", () -> visibleList(activity).getChildCount() > 0);
        return activity;
    }

    /**
     * The list of the pager's current page.
     */
    protected static RecyclerView visibleList(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge sits at the pager's scroll offset is the one on screen. The
            // off-screen pages the pager keeps are skipped.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (RecyclerView) page.findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page shown");
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the rows that are laid out, so the result holds the visible titles, not every
        // loaded item.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.news_title_text_view)).getText().toString());
        }
        return titles;
    }

    /**
     * Runs the main looper until the condition holds; the app's loaders work on background threads.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time. Each check follows a 16 ms idle of the
        // main looper, so results posted to the looper are delivered first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A null result counts as false. An exception from the condition ends the wait and
            // fails the test.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // The real sleep gives the loaders' background threads time to progress.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
