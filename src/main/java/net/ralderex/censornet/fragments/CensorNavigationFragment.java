/*
 * Fills the navigation drawer with categories. The SDK asks for a default category and gets a root
 * built in code with id 0, and createLoader loads children for any category through CategoryTask.
 * onCreateView inflates the drawer layout and assigns listView before the base setup runs, so the
 * SDK fills this list. configureDrawer only adds the shadow on the start edge.
 */
package net.ralderex.censornet.fragments;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvitec.msdk.fragment.NavigationFragment;
import com.elvitec.msdk.loader2.ModelLoader;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.release.R;
import net.ralderex.censornet.tasks.CategoryTask;

public class CensorNavigationFragment extends NavigationFragment {

    @Override
    protected com.elvitec.msdk.model.entity.Category getDefaultCategory() {
        // A new root is built on each call, not cached.
        return createRootCategory();
    }

    protected ModelLoader<Category> createCategoryTask(Category category) {
        // Subclasses can override this to supply another loader for this app's Category.
        return new CategoryTask(category);
    }

    @Override
    protected ModelLoader createLoader(com.elvitec.msdk.model.entity.Category category) {
        // The cast throws ClassCastException for any com.elvitec.msdk.model.entity.Category that is not this app's Category.
        return createCategoryTask((net.ralderex.censornet.data.model.Category)category);
    }

    /**
     * Id 0, count 0 and sort order 0, with both title and name set to root.
     */
    protected net.ralderex.censornet.data.model.Category createRootCategory() {
        net.ralderex.censornet.data.model.Category category = new net.ralderex.censornet.data.model.Category();
        category.setId(0);
        category.setTitle("root");
        category.setCount(0);
        category.setName("root");
        category.setSortOrder(0);

        return category;
    }

    @Override
    protected void configureDrawer(DrawerLayout layout) {
        // Gravity.START puts the shadow on the left in left-to-right layouts and on the right in
        // right-to-left ones.
        layout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items of its own; the menu is whatever the base class builds.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Must be set before super.onCreateView so the base class uses this list view.
        listView = (ListView)view.findViewById(R.id.categories_list_view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
