package net.ralderex.censornet;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitec.msdk.webview.CategorizedWebView;

import net.ralderex.censornet.release.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: a tapped row opens the article pager; the bundled page gets the article through
 * setNewsDetails once it reports it has loaded; swiping near the end loads the next page; the
 * share item; links open another article (from the database or the API), an image or the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    @Test
    public void articlePageShowsArticleAndPagesThroughTheList() throws Exception {
        final CensorItemDetailActivity detail = openFirstArticle();
        CategorizedWebView webView = webViewOf(currentPage(detail));
        ShadowWebView shadowWebView = shadowOf((WebView) webView);
        assertEquals("file:///android_asset/index.html", shadowWebView.getLastLoadedUrl());

        // The page calls AndroidWebView.pageLoadFinished(); the queued script then runs.
        Object bridge = shadowWebView.getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("pageLoadFinished").invoke(bridge);
        waitFor("script", () -> String.valueOf(shadowWebView.getLastLoadedUrl()).startsWith("javascript: setNewsDetails("));
        String script = shadowWebView.getLastLoadedUrl();
        assertTrue(script, script.contains("'Parliament passes the budget law', 'Editor 1'"));
        assertTrue(script, script.endsWith("'15px', '10.0px', '20.0px', '1.3')"));

        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_item_share));

        // Swiping near the end of the list asks for the page older than its last item.
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        assertTrue(ShadowLog.getLogsForTag("ScreenTracker").toString().contains("news - Политика - Cabinet reshuffle announced"));
        pager.setCurrentItem(PAGE_SIZE - 2, false);
        waitFor("next page", () -> server.getRequests().contains("/list/3/1/0/0/" + (1765000000 - PAGE_SIZE * 3600 - 1)));
        // Near the new end the pager asks again by itself, besides the main list that follows it.
        waitFor("next page shown", () -> pager.getAdapter().getCount() == 2 * PAGE_SIZE);
        pager.setCurrentItem(2 * PAGE_SIZE - 2, false);
        String pageAfterIt = "/list/3/1/0/0/" + (1765000000 - 2 * PAGE_SIZE * 3600 - 1);
        waitFor("page after it, twice", () -> Collections.frequency(server.getRequests(), pageAfterIt) == 2);
    }

    @Test
    public void linksOpenArticlesImagesAndTheBrowser() throws Exception {
        CensorItemDetailActivity detail = openFirstArticle();
        Fragment page = currentPage(detail);
        CategorizedWebView webView = webViewOf(page);
        WebViewClient client = shadowOf((WebView) webView).getWebViewClient();

        // An article in the database shows at once, in the page's detail container.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://news-portal.example/politics/1003/"));
        waitFor("stored article", () -> page.getChildFragmentManager().findFragmentById(R.id.item_detail_container) != null);

        // One that isn't stored comes from the API, by the category its alias names.
        client.shouldOverrideUrlLoading(webView, "http://news-portal.example/politics/1014/");
        waitFor("article from the API", () -> server.getRequests().contains("/get/ru/1/1014"));

        client.shouldOverrideUrlLoading(webView, "http://news-portal.example/img/1001.jpg");
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(CensorWebActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://news-portal.example/img/1001.jpg", image.getStringExtra("url"));

        client.shouldOverrideUrlLoading(webView, "https://example.org/story");
        Intent browser = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/story", browser.getDataString());

        // A site link named by a text slug, not an id, opens in the browser too.
        client.shouldOverrideUrlLoading(webView, "http://news-portal.example/politics/budget-law/");
        assertEquals("http://news-portal.example/politics/budget-law/",
                shadowOf(detail.getApplication()).getNextStartedActivity().getDataString());

        // The screen is recreated (as on rotation) with the linked article shown in the page.
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CensorItemDetailActivity openFirstArticle() throws Exception {
        CensorMainActivity main = startMain();
        visibleList(main).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        final CensorItemDetailActivity detail = Robolectric.buildActivity(CensorItemDetailActivity.class, intent).setup().get();
        waitFor("article page", () -> currentPage(detail) != null && currentPage(detail).getView() != null);
        return detail;
    }

    static Fragment currentPage(CensorItemDetailActivity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    static CategorizedWebView webViewOf(Fragment page) throws Exception {
        java.lang.reflect.Field field = com.elvitec.msdk.fragment.ItemDetailFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (CategorizedWebView) field.get(page);
    }
}
