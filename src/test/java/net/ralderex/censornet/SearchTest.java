/*
 * Robolectric test of search. It checks that the main toolbar offers a SearchView, that
 * CensorSearchableActivity given an ACTION_SEARCH intent lists the server's results for the query
 * and asks for more on scrolling, and that tapping a result starts the article screen. The article
 * intent is captured from the search activity and then used to build the detail screen.
 */
package net.ralderex.censornet;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import net.ralderex.censornet.release.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the main toolbar's search item; a search intent lists the server's results, pages on
 * scrolling, and a result opens the article screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    @Test
    public void searchListsResultsPagesAndOpensArticle() throws Exception {
        CensorMainActivity main = startMain();
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().getItem(0);
        // The first item of the main toolbar's menu must carry a SearchView as its action view.
        assertTrue(search.getActionView() instanceof SearchView);

        // The query travels in the SearchManager.QUERY extra, as the system delivers it to a
        // searchable activity.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "the");
        final CensorSearchableActivity activity = Robolectric.buildActivity(CensorSearchableActivity.class, intent).setup().get();
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Both conditions are needed: a full page in the adapter and at least one laid-out row,
        // because the click below uses getChildAt(0).
        waitFor("results", () -> results.getAdapter().getItemCount() >= PAGE_SIZE && results.getChildCount() > 0);
        assertTrue(server.getRequests().contains("/search/3/1/0/the"));
        assertTrue(ShadowLog.getLogsForTag("ScreenTracker").toString().contains("search for - the"));

        results.smoothScrollToPosition(PAGE_SIZE - 1);
        waitFor("next page", () -> results.getAdapter().getItemCount() >= 2 * PAGE_SIZE);
        // Search pages by item offset: the first request has 0 in that place, and the next has
        // PAGE_SIZE once the list is scrolled to its last row.
        assertTrue(server.getRequests().contains("/search/3/1/" + PAGE_SIZE + "/the"));

        results.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(CensorItemDetailActivity.class.getName(), article.getComponent().getClassName());
        CensorItemDetailActivity detail = Robolectric.buildActivity(CensorItemDetailActivity.class, article).setup().get();
        waitFor("article", () -> ArticleTest.currentPage(detail).getView() != null);
    }
}
