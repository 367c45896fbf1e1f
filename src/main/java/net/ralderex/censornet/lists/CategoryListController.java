/*
 * Category pager adapter whose pages are CategoryListFragment instances. The base class receives
 * the fragment manager and the category list, and createFragment returns a new fragment on every
 * call.
 */
package net.ralderex.censornet.lists;

import android.support.v4.app.FragmentManager;

import com.elvitec.msdk.adapters.BaseCategoryPagerAdapter;
import com.elvitec.msdk.fragment.NewsListFragment;

import java.util.List;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.fragments.CategoryListFragment;

public class CategoryListController extends BaseCategoryPagerAdapter<Category> {

    public CategoryListController(FragmentManager fragmentManager, List<Category> categories) {
        super(fragmentManager, categories);
    }

    @Override
    protected NewsListFragment createFragment() {
        return new CategoryListFragment();
    }
}
