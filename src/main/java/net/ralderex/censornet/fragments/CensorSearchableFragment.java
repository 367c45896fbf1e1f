/*
 * Searches news by title prefix in an endlessly scrolling list. Each page is loaded by a
 * SearchTask that starts at a given index, and a tapped result opens CensorItemDetailActivity.
 * onCreateView inflates the search layout and assigns recyclerView before the base setup.
 * onPrepareViews then adds a divider after the base preparation. createLoadTask casts the SDK
 * category to this app's type before building the task.
 */
package net.ralderex.censornet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvitec.msdk.fragment.InfiniteListFragment;
import com.elvitec.msdk.loader2.IndexedListLoader;

import net.ralderex.censornet.CensorItemDetailActivity;
import net.ralderex.censornet.customViews.DividerDecoration;
import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.release.R;
import net.ralderex.censornet.tasks.SearchTask;

public class CensorSearchableFragment extends InfiniteListFragment {

    /**
     * startingFrom is the result index where the page starts, passed to SearchTask as its index.
     */
    protected IndexedListLoader<NewsItem, Category> createSearchTask(Category category,
                                                                     String titlePrefix,
                                                                     int startingFrom) {
        return new SearchTask(category, titlePrefix, startingFrom);
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(getActivity(), CensorItemDetailActivity.class);
    }

    @Override
    protected IndexedListLoader createLoadTask(com.elvitec.msdk.model.entity.Category category, String titlePrefix, int startingFrom) {
        // A category of any other com.elvitec.msdk.model.entity.Category type fails the cast.
        return createSearchTask((net.ralderex.censornet.data.model.Category)category, titlePrefix, startingFrom);
    }

    @Override
    protected void onPrepareViews() {
        // The divider is added after the base preparation, on top of any decoration it set.
        super.onPrepareViews();

        Context context = getActivity();
        // Adds one divider per call, so each further call to onPrepareViews adds another.
        recyclerView.addItemDecoration(new DividerDecoration(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchable, container, false);
        // Assigned before super.onCreateView so the base setup uses this RecyclerView.
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
}
