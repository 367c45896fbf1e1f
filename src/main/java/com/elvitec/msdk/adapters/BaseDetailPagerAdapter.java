/*
 * Builds the detail pages of one category straight from the shared NewsCache instead of keeping a
 * list of its own. The count and each item are read from the cache on every call. After the cache
 * changes, refresh makes the pager ask for the count again.
 */
package com.elvitec.msdk.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvitec.msdk.data.NewsCache;
import com.elvitec.msdk.fragment.ItemDetailFragment;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

/**
 * One detail page per cached news item of a category.
 */
public abstract class BaseDetailPagerAdapter<N extends News<C>, C extends Category> extends FragmentStatePagerAdapter {
    private final int categoryId;

    public BaseDetailPagerAdapter(FragmentManager fragmentManager, int categoryId) {
        super(fragmentManager);
        this.categoryId = categoryId;
    }

    protected abstract ItemDetailFragment createFragment();

    public int getNewsCount() {
        return NewsCache.getInstance().getNews(categoryId).size();
    }

    @SuppressWarnings("unchecked")
    public N getNews(int position) {
        // Unchecked cast: the cache entry is taken to be of the adapter's news type.
        return (N) NewsCache.getInstance().getNews(categoryId).get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ItemDetailFragment fragment = createFragment();
        // The page gets its position as text plus the category id, and looks its news item up
        // itself rather than receiving it.
        fragment.setNewsArguments(String.valueOf(position), categoryId);
        return fragment;
    }

    @Override
    public int getCount() {
        return getNewsCount();
    }
}
