/*
 * Supplies the library with this app's adapters: NewsListAdapter for article lists and
 * CategoryAdapter for the category list. It also supplies CategoryListController for paging
 * between categories and CategoryPager for paging through one category's article details. Each
 * call returns a new instance.
 */
package net.ralderex.censornet.lists;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.elvitec.msdk.adapters.AdapterFactory;
import com.elvitec.msdk.adapters.BaseCategoryAdapter;
import com.elvitec.msdk.adapters.BaseCategoryPagerAdapter;
import com.elvitec.msdk.adapters.BaseDetailPagerAdapter;
import com.elvitec.msdk.adapters.NewsAdapter;

import java.util.List;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;

public class CategoryFactory implements AdapterFactory<NewsItem, Category> {

    @Override
    public NewsAdapter<NewsItem> createNewsAdapter(Context context) {
        return new NewsListAdapter(context);
    }

    @Override
    public BaseCategoryAdapter<Category> createCategoryAdapter(Context context) {
        // getItemView inflates its own layout, category_item, so 0 is passed as the resource.
        return new CategoryAdapter(context, 0);
    }

    @Override
    public BaseCategoryPagerAdapter<Category> createCategoryPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        return new CategoryListController(fragmentManager, categories);
    }

    @Override
    public BaseDetailPagerAdapter<NewsItem,Category> createDetailPagerAdapter(FragmentManager fragmentManager, int categoryId) {
        return new CategoryPager(fragmentManager, categoryId);
    }
}
