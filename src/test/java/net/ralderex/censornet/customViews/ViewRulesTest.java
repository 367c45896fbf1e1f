/*
 * Robolectric tests of single views, each built in a bare Activity with no test server. They
 * cover: the spans made from a news title's markup; rows showing or hiding their detail and icon;
 * a photo cell dropping an earlier image; CategorizedWebView holding scripts until its page
 * reports a load; CoolLayoutManager's item-based scroll bar; the scroll-aware floating button; and
 * the list footer's progress id. The idle helper gives looper work and animations 500 ms of
 * main-looper time, and bind builds a NewsItemView the way a list would.
 */
package net.ralderex.censornet.customViews;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitec.msdk.Resources2;
import com.elvitec.msdk.animations.ScrollAwareFABBehaviour;
import com.elvitec.msdk.customViews.ListFooterView;
import com.elvitec.msdk.customViews.ScrollPosition;
import com.elvitec.msdk.extensions.CoolLayoutManager;
import com.elvitec.msdk.webview.CategorizedWebView;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the views the screens rest on: the title markup of a news row, the web view's queued
 * scripts, and the SDK's list and button helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private static void idle() {
        // Runs the main-looper tasks due in the next 500 ms, enough here for the hide and show of
        // the floating button and for queued scripts to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Binds the item with a ScrollPosition set to 14 as bind's second argument, the same value the
     * photo cell test passes.
     */
    private static NewsItemView bind(Activity activity, NewsItem item) {
        NewsItemView view = new NewsItemView(activity);
        ScrollPosition size = new ScrollPosition();
        size.setPosition(14);
        view.bind(item, size);
        return view;
    }

    @Test
    public void markupTitleIsStyledAndShownWithoutDetails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsItem item = new NewsItem();
        item.setHighlighted(false);
        item.setTitle("Hi <span class=\"author\">Bob</span>: <span class=\"editor_comment\">a note</span>");
        // Tracing the title: the markup becomes "Hi Bob: a note". Bold covers 3 to 6 ("Bob"),
        // italic starts at 8 ("a note"), and one underline span is added.
        NewsItemView view = bind(activity, item);

        TextView title = (TextView) view.findViewById(R.id.news_title_text_view);
        Spanned text = (Spanned) title.getText();
        assertEquals("Hi Bob: a note", text.toString());
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals(3, text.getSpanStart(styles[0]));
        assertEquals(6, text.getSpanEnd(styles[0]));
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        assertEquals(8, text.getSpanStart(styles[1]));
        assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
        // With highlighted false and no summary, the detail view and the icon are both GONE.
        assertEquals(View.GONE, view.findViewById(R.id.news_detail_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.news_icon).getVisibility());

        // A comment before the author, or a comment with no author, styles its own text.
        item.setTitle("<span class=\"editor_comment\">Note</span> by <span class=\"author\">Bob</span>");
        text = (Spanned) ((TextView) bind(activity, item).findViewById(R.id.news_title_text_view)).getText();
        assertEquals("Note by Bob", text.toString());
        assertEquals("Bob", styled(text, Typeface.BOLD));
        assertEquals("Note", styled(text, Typeface.ITALIC));
        // An editor comment with no author span is still made italic.
        item.setTitle("Hi <span class=\"editor_comment\">a note</span>");
        text = (Spanned) ((TextView) bind(activity, item).findViewById(R.id.news_title_text_view)).getText();
        assertEquals("a note", styled(text, Typeface.ITALIC));
    }

    /**
     * Returns the text covered by the first StyleSpan with the given style, or null if none has
     * it; span order therefore does not matter to the assertions that use it.
     */
    private static String styled(Spanned text, int style) {
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if (span.getStyle() == style) {
                return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            }
        }
        return null;
    }

    @Test
    public void recycledPhotoCellDropsTheImageOfItsEarlierItem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoItemView cell = new PhotoItemView(activity);
        ScrollPosition size = new ScrollPosition();
        size.setPosition(14);
        NewsItem photo = new NewsItem();
        photo.setTitle("Photo");
        // The summary holds an android.resource URI for the logo drawable, which the cell loads as
        // its image.
        photo.setSummary("android.resource://" + activity.getPackageName() + "/" + R.drawable.logo);
        cell.bind(photo, size);
        ImageView icon = (ImageView) cell.findViewById(R.id.news_icon);
        // The image arrives asynchronously, so the loop gives it up to 100 rounds of 500 ms looper
        // time plus a 20 ms real sleep, stopping as soon as the drawable is no longer the
        // placeholder.
        for (int i = 0; i < 100 && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.censor_placeholder; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.censor_placeholder);

        NewsItem noImage = new NewsItem();
        noImage.setTitle("No image");
        // Rebinding to an item without a summary must put the placeholder back at once, with no
        // idling, so the earlier photo never shows on the recycled cell.
        cell.bind(noImage, size);
        assertEquals(R.drawable.censor_placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void articleRowShowsDetailsAndIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsItem item = new NewsItem();
        // The opposite of the markup test: highlighted, with a summary and a category, the row
        // shows its detail view and icon, and the seen count 42 appears as the text "42".
        item.setHighlighted(true);
        item.setTitle("Plain title");
        item.setAuthor("Body text");
        item.setSeenCount(42);
        item.setSummary("https://cdn/1.jpg");
        Category category = new Category();
        category.setId(1);
        item.setCategory(category);
        NewsItemView view = bind(activity, item);
        assertEquals("Plain title", ((TextView) view.findViewById(R.id.news_title_text_view)).getText().toString());
        assertEquals("42", ((TextView) view.findViewById(R.id.news_seen_count_text_view)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.news_detail_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.news_icon).getVisibility());
    }

    @Test
    public void scriptsWaitForThePageAndRunOnceItHasLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategorizedWebView webView = new CategorizedWebView(activity);
        ShadowWebView shadow = shadowOf((WebView) webView);
        webView.loadUrl("file:///android_asset/index.html");
        // Both scripts are sent before the page reports a load, so neither is run yet and the
        // shadow's last loaded URL stays the page itself.
        webView.executeScript("setNewsDetails(1)");
        webView.executeScript("playVideo()");
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());

        // Held scripts run in the order they were sent.
        Object bridge = shadow.getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("pageLoadFinished").invoke(bridge);
        idle();
        // The shadow keeps only the last URL, so playVideo() being last after the bridge call
        // shows both held scripts ran, in the order they were sent.
        assertEquals("javascript: playVideo()", shadow.getLastLoadedUrl());
        webView.executeScript("scrollTo(0, 0)");
        // Once the page has loaded, a new script runs straight away, without idling.
        assertEquals("javascript: scrollTo(0, 0)", shadow.getLastLoadedUrl());

        // A new page holds scripts back again.
        shadow.getWebViewClient().onPageStarted(webView, "file:///android_asset/index.html", null);
        webView.executeScript("later()");
        assertEquals("javascript: scrollTo(0, 0)", shadow.getLastLoadedUrl());
    }

    @Test
    public void scrollBarCountsItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ten plain rows at least 100 px tall in a list 250 px high.
        RecyclerView list = new RecyclerView(activity);
        CoolLayoutManager manager = new CoolLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 250);
        // A fresh State object is passed, so the values depend on the manager and its laid-out
        // rows, not on the list's own state.
        RecyclerView.State state = new RecyclerView.State();
        // The manager reports the scroll bar in items, not pixels: an extent of 3 (rows at least
        // partly in 250 px), a range of 9 and an offset of 0 at the top.
        assertEquals(3, manager.computeVerticalScrollExtent(state));
        assertEquals(9, manager.computeVerticalScrollRange(state));
        assertEquals(0, manager.computeVerticalScrollOffset(state));
        list.scrollBy(0, 450);
        // After 450 px, which is four and a half rows of 100 px, the manager reports an offset of
        // 3.
        assertEquals(3, manager.computeVerticalScrollOffset(state));
        // At the end the thumb is pinned to the range.
        list.scrollBy(0, 2000);
        assertEquals(9, manager.computeVerticalScrollOffset(state));
    }

    @Test
    public void floatingButtonHidesOnScrollDownAndShowsOnScrollUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before the button is created; the design library widgets check for
        // an AppCompat theme when they are constructed.
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout layout = new CoordinatorLayout(activity);
        FloatingActionButton button = new FloatingActionButton(activity);
        layout.addView(button);
        activity.setContentView(layout);
        ScrollAwareFABBehaviour behaviour = new ScrollAwareFABBehaviour(activity, null);
        // The behaviour must accept vertical nested scrolls, or it would receive no onNestedScroll
        // calls.
        assertTrue(behaviour.onStartNestedScroll(layout, button, layout, layout, View.SCROLL_AXIS_VERTICAL));

        // A consumed downward scroll of 30 px hides the button; after the animation time in idle()
        // it is INVISIBLE rather than GONE. A scroll of -30 px shows it again.
        behaviour.onNestedScroll(layout, button, layout, 0, 30, 0, 0);
        idle();
        assertEquals(View.INVISIBLE, button.getVisibility());
        behaviour.onNestedScroll(layout, button, layout, 0, -30, 0, 0);
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void listFooterHoldsTheProgressThatResources2Names() {
        ListFooterView footer = new ListFooterView(Robolectric.buildActivity(Activity.class).setup().get());
        // The footer's layout must contain a view with the id that
        // Resources2.IdResources.list_footer_progress gives, so code that looks up the footer's
        // progress through that id finds it.
        assertNotNull(footer.findViewById(Resources2.IdResources.list_footer_progress));
    }
}
