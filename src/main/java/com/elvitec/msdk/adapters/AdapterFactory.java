/*
 * Lets the SDK's screens get the app's own adapters without knowing their classes. The type
 * parameters tie the news adapter, the category adapters and the detail pager to one news type and
 * its category type.
 */
package com.elvitec.msdk.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

import java.util.List;

/**
 * Supplies the app's adapters to the SDK's screens.
 */
public interface AdapterFactory<N extends News<C>, C extends Category> {

    NewsAdapter<N> createNewsAdapter(Context context);

    BaseCategoryAdapter<C> createCategoryAdapter(Context context);

    BaseCategoryPagerAdapter<C> createCategoryPagerAdapter(FragmentManager fragmentManager, List<C> categories);

    BaseDetailPagerAdapter<N, C> createDetailPagerAdapter(FragmentManager fragmentManager, int categoryId);
}
