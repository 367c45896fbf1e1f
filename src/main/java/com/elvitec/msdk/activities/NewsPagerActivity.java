/*
 * Pages through one category's news inside a swipe-back layout, starting at the index and category
 * id passed as string extras. setupPager gets a detail adapter from the factory and refreshes it
 * on every news cache update. Each page selection may fetch older news, resizes the left swipe
 * edge and broadcasts a changed position locally as scrollTo. The loading flag gates fetches, and
 * onDestroy clears the cache listener.
 */
package com.elvitec.msdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.adapters.BaseDetailPagerAdapter;
import com.elvitec.msdk.data.NewsCache;
import com.elvitec.msdk.data.UpdateListener;
import com.elvitec.msdk.loader2.ListModelLoader;
import com.elvitec.msdk.loader2.LoaderListener;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class NewsPagerActivity<N extends News<C>, C extends Category> extends AnimatedToolbarActivity {
    private int categoryId;

    /**
     * Filled by getSwipeBackLayout; updateEdgeSize reads it, so getSwipeBackLayout must run first,
     * as it does in onCreate.
     */
    private SwipeBackLayout swipeBackLayout;

    private int currentPosition;

    private SwipeBackActivityHelper swipeBackHelper;

    // The first page gets a wider swipe-back edge
    private void updateEdgeSize(int position) {
        Display display = getWindowManager().getDefaultDisplay();
        double edgeWidth;
        if (position == 0) {
            // On a 1080 px wide display the first page gets 1080*0.5-10 = 530 px and later pages
            // get 1080*0.15 = 162 px.
            edgeWidth = display.getWidth() * 0.5 - 10;
        } else {
            edgeWidth = display.getWidth() * 0.15;
        }
        int edgeSize = (int) Math.round(edgeWidth);
        swipeBackLayout.setEdgeSize(edgeSize);
    }

    /**
     * Stops a second fetch from starting while one runs. It stays true until the loader listener's
     * onModels clears it.
     */
    boolean loading = false;

    // Loads more news once the pager gets close to the last item
    private void prefetchNextPage(int position, final BaseDetailPagerAdapter<N, C> adapter) {
        int threshold = AppConfig.getInstance().getPrefetchThreshold();

        int itemCount = adapter.getNewsCount();
        N lastItem = adapter.getNews(itemCount - 1);
        // With a threshold of 3 and 20 loaded items, selecting position 17, 18 or 19 starts a
        // load.
        if (position >= (itemCount - threshold)) {
            if (!loading) {
                // Requests items older than the last loaded item's creation time, in that item's
                // category, marked cacheable.
                ListModelLoader<N, C> loader = createNewsLoader(lastItem.getCreatedTime(), true, lastItem.getCategory(), true);
                loading = true;
                loader.setListener(new LoaderListener() {
                    @Override
                    public void onModels(List models) {
                        loading = false;
                    }
                });
                loader.execute();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();

        // Both extras must be decimal strings; a missing or non-numeric one throws
        // NumberFormatException here.
        currentPosition = Integer.valueOf(getIntent().getStringExtra("news_item_index"));
        categoryId = Integer.valueOf(getIntent().getStringExtra("news_category_id"));

        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        updateEdgeSize(currentPosition);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Ids not found in the activity's own window are looked up through the swipe-back helper
        // once it exists; during super.onCreate it does not exist yet.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        swipeBackLayout = swipeBackHelper.getSwipeBackLayout();
        return swipeBackLayout;
    }

    protected abstract ListModelLoader<N, C> createNewsLoader(long timestamp, boolean older, C category, boolean cacheable);

    protected void setupPager() {
        final BaseDetailPagerAdapter<N, C> adapter = AppContainer.getInstance().getAdapterFactory().createDetailPagerAdapter(getSupportFragmentManager(), categoryId);
        NewsCache.getInstance().setListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                adapter.refresh();
            }
        });

        ViewPager pager = getViewPager();
        // Keeps the configured number of pages on each side of the current one alive.
        pager.setOffscreenPageLimit(AppConfig.getInstance().getOffscreenPageLimit());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                prefetchNextPage(position, adapter);
                updateEdgeSize(position);
                // The broadcast goes out only when the selection differs from the stored position,
                // so any selection caused by the setCurrentItem call below sends none, since
                // currentPosition already holds that index.
                if (position != currentPosition) {
                    currentPosition = position;
                    Intent intent = new Intent("scrollTo");
                    intent.putExtra("position", position);
                    LocalBroadcastManager.getInstance(NewsPagerActivity.this).sendBroadcast(intent);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                showToolbar(true);
            }
        });
        pager.setCurrentItem(currentPosition);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cache listener that setupPager set, with its adapter.
        NewsCache.getInstance().setListener(null);
    }

    protected abstract ViewPager getViewPager();
}
