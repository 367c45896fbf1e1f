/*
 * Robolectric tests for the web page screen, the new-version notice, the ad banner, the back key
 * on the main screen and closing screens by a swipe from the left edge. Each test builds the
 * activities it needs through Robolectric and advances the main looper wherever the tested code
 * works through posted or delayed tasks. It then asserts on view visibility, on the intents the
 * screens start and on isFinishing. The private swipe helpers send a synthetic touch gesture
 * straight to a window's decor view, so anything that intercepts touches at that level sees it.
 */
package net.ralderex.censornet;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elvitec.msdk.customViews.AppVersionCustomView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import net.ralderex.censornet.release.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6, 8, 9 and 13: the web page screen, the new-version notice, the banner, and leaving
 * screens by back and by a swipe from the left edge.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

    @Test
    public void webPageShowsUrlWithProgressAndGoesUp() throws Exception {
        // The page address goes in the "url" extra; the next assertion expects the activity to
        // load exactly this address.
        Intent intent = new Intent().putExtra("url", server.getBaseUrl() + "/img/1.jpg");
        CensorWebActivity activity = Robolectric.buildActivity(CensorWebActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.web_load_progress_bar);
        assertEquals(server.getBaseUrl() + "/img/1.jpg", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The test calls the client's onPageFinished itself. The bar is expected to be VISIBLE
        // before that call and INVISIBLE after it, not GONE.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.getBaseUrl() + "/img/1.jpg");
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // Up goes to the article screen through NavUtils; the host's task records don't show it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void newVersionNoticeShowsOpensStoreAndCloses() throws Exception {
        CensorMainActivity activity = startMain();
        final AppVersionCustomView notice = (AppVersionCustomView) activity.findViewById(R.id.app_version_notification_view);
        waitFor("notice", () -> notice.getVisibility() == View.VISIBLE);

        // Tapping the notice body must start an activity whose data is the market URI for this
        // package id; tapping the close button must make the notice GONE.
        notice.findViewById(R.id.app_version_container).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=net.ralderex.censornet", store.getDataString());

        notice.findViewById(R.id.close_button).performClick();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void noticeHidesItselfAfterThirtySeconds() throws Exception {
        CensorMainActivity activity = startMain();
        final View notice = activity.findViewById(R.id.app_version_notification_view);
        waitFor("notice", () -> notice.getVisibility() == View.VISIBLE);
        // Running every main-looper task due within 30 seconds lets a delayed hide take effect
        // without the test waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void bannerIsAttachedAndHiddenOnFailedLoad() throws Exception {
        // setup() drives the activity through create, start and resume. The container is expected
        // to hold exactly one child, the banner, and the ad load is expected to fail here, which
        // hides the container.
        ActivityController<CensorMainActivity> controller = Robolectric.buildActivity(CensorMainActivity.class).setup();
        final android.widget.FrameLayout container = (android.widget.FrameLayout) controller.get().findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        waitFor("failed ad load", () -> container.getVisibility() == View.GONE);
        // A pause and resume must neither show the container again nor add a second banner, so the
        // child count stays at one.
        controller.pause().resume();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // The banner moves to a second screen; once an ad loads there, that screen shows it, and
        // so does every later attach.
        ActivityController<CensorMainActivity> second = Robolectric.buildActivity(CensorMainActivity.class).setup();
        final android.widget.FrameLayout secondContainer = (android.widget.FrameLayout) second.get().findViewById(R.id.ad_container);
        waitFor("failed ad load", () -> secondContainer.getVisibility() == View.GONE);
        AdView adView = (AdView) secondContainer.getChildAt(0);
        // The listener the banner holds sits in a private AdView field, so it is read by
        // reflection and its onAdLoaded is called directly to report a successful load.
        java.lang.reflect.Field listener = AdView.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        ((AdListener) listener.get(adView)).onAdLoaded();
        assertEquals(View.VISIBLE, secondContainer.getVisibility());
        // Once an ad has loaded, a later pause and resume keeps the container VISIBLE instead of
        // hiding it again.
        second.pause().resume();
        assertEquals(View.VISIBLE, secondContainer.getVisibility());
    }

    @Test
    public void backClosesDrawerThenNeedsASecondPress() throws Exception {
        // toggleMenu opens the drawer. With the drawer open, the first back press only closes it,
        // and the activity must not finish.
        CensorMainActivity activity = startMain();
        activity.toggleMenu();
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        waitFor("drawer open", () -> AppStartTest.settled(drawer) && drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        waitFor("drawer closed", () -> AppStartTest.settled(drawer) && !drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, a single back press shows the exit_string toast but does not
        // finish. After 2100 ms of looper time, a press counts as a first press again; only two
        // presses in quick succession finish.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_string), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeFromLeftEdgeClosesArticleSearchAndWebScreens() throws Exception {
        // The same left-edge gesture must close the article, search and web screens. Each screen
        // is built with the intent it normally receives.
        CensorItemDetailActivity detail = ArticleTest.openFirstArticle();
        swipeFromLeftEdge(detail.getWindow().getDecorView());
        assertTrue(detail.isFinishing());

        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "budget");
        CensorSearchableActivity searchable = Robolectric.buildActivity(CensorSearchableActivity.class, search).setup().get();
        swipeFromLeftEdge(searchable.getWindow().getDecorView());
        assertTrue(searchable.isFinishing());

        Intent page = new Intent().putExtra("url", server.getBaseUrl());
        CensorWebActivity web = Robolectric.buildActivity(CensorWebActivity.class, page).setup().get();
        // A swipe that starts away from the edge leaves the screen open.
        swipe(web.getWindow().getDecorView(), 150);
        assertFalse(web.isFinishing());
        swipeFromLeftEdge(web.getWindow().getDecorView());
        assertTrue(web.isFinishing());
    }

    private static void swipeFromLeftEdge(View decor) {
        swipe(decor, 2);
    }

    /**
     * Sends one DOWN at fromX and y = 200, MOVE events every 20 px while x is below 300, then an
     * UP at 300 with time + 400. From x = 2 that gives moves at 22, 42 and so on up to 282 (14
     * moves); from 150 the moves run from 170 to 290 (7 moves).
     */
    private static void swipe(View decor, float fromX) {
        long time = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // Each MOVE is timestamped time + x milliseconds, so the finger travels at a steady 1 px
        // per ms whatever fromX is.
        for (float x = fromX + 20; x < 300; x += 20) {
            decor.dispatchTouchEvent(MotionEvent.obtain(time, time + (long) x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 300, 200, 0));
    }
}
