/*
 * Detail pager adapter for the articles of the category given by categoryId. createFragment
 * returns a new ArticleDetailFragment on every call.
 */
package net.ralderex.censornet.lists;

import android.support.v4.app.FragmentManager;

import com.elvitec.msdk.adapters.BaseDetailPagerAdapter;
import com.elvitec.msdk.fragment.ItemDetailFragment;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.fragments.ArticleDetailFragment;

public class CategoryPager extends BaseDetailPagerAdapter<NewsItem,Category> {

    public CategoryPager(FragmentManager fragmentManager, int categoryId) {
        super(fragmentManager, categoryId);
    }

    @Override
    protected ItemDetailFragment createFragment() {
        return new ArticleDetailFragment();
    }
}
