/*
 * Lists one category's news in a swipe-to-refresh RecyclerView. Pages load through
 * ArticleRefreshTask, and taps open CensorItemDetailActivity. onCreateView inflates the layout and
 * assigns recyclerView before the base setup runs, then registers the fragment for preference
 * changes; onDestroyView removes that registration. Any preference change refreshes the adapter.
 * initLayoutType chooses a grid or a list for the current category and swaps the item decoration
 * to match.
 */
package net.ralderex.censornet.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvitec.msdk.fragment.NewsListFragment;
import com.elvitec.msdk.loader2.ListModelLoader;

import net.ralderex.censornet.CensorItemDetailActivity;
import net.ralderex.censornet.customViews.DividerDecoration;
import net.ralderex.censornet.customViews.GridSpacingDecoration;
import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;
import net.ralderex.censornet.tasks.ArticleRefreshTask;

public class CategoryListFragment extends NewsListFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected ListModelLoader<NewsItem, Category> createLoadTask(long timestamp, boolean older, boolean cacheable)
    {
        // The base class's category field is cast to this app's Category, so another subtype
        // throws ClassCastException.
        return new ArticleRefreshTask(timestamp, older, (net.ralderex.censornet.data.model.Category)category, cacheable);
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(getActivity(), CensorItemDetailActivity.class);
    }

    protected net.ralderex.censornet.data.model.Category createCategory(int id, int lastTimestamp) {
        net.ralderex.censornet.data.model.Category category = new net.ralderex.censornet.data.model.Category();
        category.setId(id);
        // The timestamp goes into the count field, and the title is fixed text because only the id
        // and timestamp are restored.
        category.setCount(lastTimestamp);
        category.setTitle("Restored category");
        return category;
    }

    protected com.elvitec.msdk.model.entity.Category restoreCategory(int id, int lastTimestamp) {
        return createCategory(id, lastTimestamp);
    }

    @Override
    protected void initLayoutType() {
        // The old decoration is removed first, so repeated calls do not stack spacing or dividers.
        recyclerView.removeItemDecoration(itemDecoration);

        // Category 28 is laid out as a grid, all others as a list.
        if (category.getId() == 28) {
            layoutType = LayoutManagerType.GRID_LAYOUT_MANAGER;
            itemDecoration = new GridSpacingDecoration(getActivity());
        } else {
            layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
            itemDecoration = new DividerDecoration(getActivity());
        }

        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Assigned before super.onCreateView so the base setup finds the RecyclerView already set.
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered on the RecyclerView's context and removed in onDestroyView, so each view
        // lifetime has exactly one registration.
        PreferenceManager.getDefaultSharedPreferences(recyclerView.getContext())
                .registerOnSharedPreferenceChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and still reads recyclerView, so that field must stay set
        // through the base teardown.
        PreferenceManager.getDefaultSharedPreferences(recyclerView.getContext())
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key triggers a refresh, including ones unrelated to the list.
        adapter.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.text_red_color,
                R.color.news_date_text_light_color);
        // The spinner settles at the action bar height plus 50 px from the top, such as 106 for a
        // 56 px bar.
        refreshLayout.setProgressViewOffset(false, 0, getActionBarSize() + 50);
    }
}
