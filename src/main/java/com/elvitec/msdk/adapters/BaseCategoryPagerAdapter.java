/*
 * Builds a news list page on demand for each category, using a fragment from the subclass and
 * handing it the category at that page's position. The list is held by reference, so the page
 * count always reads its current size.
 */
package com.elvitec.msdk.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvitec.msdk.fragment.NewsListFragment;
import com.elvitec.msdk.model.entity.Category;

import java.util.List;

/**
 * One news list page per category, in the order of the list.
 */
public abstract class BaseCategoryPagerAdapter<C extends Category> extends FragmentStatePagerAdapter {
    private final List<C> categories;

    public BaseCategoryPagerAdapter(FragmentManager fragmentManager, List<C> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    protected abstract NewsListFragment createFragment();

    @Override
    @SuppressWarnings("unchecked")
    public Fragment getItem(int position) {
        NewsListFragment fragment = createFragment();
        // The fragment is given its category before the pager attaches it. A position outside the
        // list throws IndexOutOfBoundsException.
        fragment.setCategory(categories.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
