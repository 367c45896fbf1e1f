package net.ralderex.censornet;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.ralderex.censornet.customViews.PhotoItemView;
import net.ralderex.censornet.fragments.CategoryListFragment;
import net.ralderex.censornet.release.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: a category's news list from the database, refreshed from the API, paged on scrolling,
 * with the toolbar following the scroll and the photo grid for category 28.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends AppTestSupport {

    @Test
    public void listPagesOnScrollRefreshesAndMovesToolbar() throws Exception {
        CensorMainActivity activity = startMain();
        final RecyclerView list = visibleList(activity);
        assertEquals(PAGE_SIZE, list.getAdapter().getItemCount());
        assertTrue(ShadowLog.getLogsForTag("DataManager").toString().contains("News caching result: true"));
        final View header = activity.findViewById(R.id.header);

        // Scrolling down near the end asks for the page older than the last item, hides the bars.
        list.smoothScrollToPosition(4);
        waitFor("older page", () -> list.getAdapter().getItemCount() == 2 * PAGE_SIZE);
        assertTrue(server.getRequests().contains("/list/3/1/0/0/" + (1765000000 - 5 * 3600 - 1)));
        list.smoothScrollToPosition(9);
        waitFor("toolbar hidden", () -> header.getTranslationY() == -header.getHeight());

        // Scrolling back up shows the bars; the title tap scrolls the list to its top.
        list.smoothScrollToPosition(0);
        waitFor("toolbar shown", () -> header.getTranslationY() == 0);
        list.scrollToPosition(8);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        activity.findViewById(R.id.category_title).performClick();
        waitFor("top", () -> ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // Pull to refresh asks for what is newer than the first item.
        int before = server.getRequests().size();
        ((CategoryListFragment) currentFragment(activity)).onRefresh();
        waitFor("refresh", () -> server.getRequests().size() > before);
        assertEquals("/list/3/1/0/" + (1765000000 - 3600 + 1) + "/0", server.getRequests().get(before));
    }

    @Test
    public void photoCategoryIsATwoColumnGrid() throws Exception {
        CensorMainActivity activity = startMain();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        pager.setCurrentItem(7, false);
        waitFor("photo page", () -> visibleList(activity).getChildCount() > 0);
        RecyclerView grid = visibleList(activity);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getChildAt(0) instanceof PhotoItemView);
    }

    static Fragment currentFragment(CensorMainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }
}
