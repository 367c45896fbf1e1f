/*
 * Shows a category's news as an endlessly growing list: each call to loadCategory grows a running
 * item count, starts a loader for that count, and appends whatever the loader returns to a list
 * that is handed to the adapter. A scroll listener on the RecyclerView calls loadCategory again
 * with the configured page size once the last visible row comes within the prefetch threshold of
 * the end, and the shared loading flag keeps a second page from starting while one is in flight.
 * The same listener pauses Picasso requests tagged "imageLoader" while the list settles, and shows
 * or hides the bars on scroll. A local "scrollTo" broadcast moves the list to a given position, or
 * to the top if this page is the visible one.
 */
package com.elvitec.msdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.adapters.NewsAdapter;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.data.NewsCache;
import com.elvitec.msdk.loader2.IndexedListLoader;
import com.elvitec.msdk.loader2.LoaderListener;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("NullableProblems")
public abstract class InfiniteListFragment<N extends News<C>, C extends Category> extends ActionBarFragment
    implements NewsAdapter.AdapterListener {
  protected RecyclerView recyclerView;
  protected NewsAdapter<N> adapter;
  /**
   * Set by prepareLoad and cleared by the loader listener; while true, scrolling near the end does
   * not start another page.
   */
  protected boolean loading;

  protected RecyclerView.LayoutManager layoutManager;
  private BroadcastReceiver receiver;
  /**
   * Number of rows from the end at which the next page is requested; read from AppConfig in
   * onCreate.
   */
  private int threshold = 0;
  /**
   * Running total of requested items, passed to createLoadTask; it grows by count on every
   * loadCategory call and is never reset here.
   */
  private int loadedCount;
  private C category;
  private String categoryKey;
  /**
   * Every item received so far; each page is appended and the whole list is passed to the adapter
   * again.
   */
  private List<N> items;
  private IndexedListLoader<N, C> loadTask;
  /**
   * Reset in onResume and set by the first scroll state change, so bar auto-hide ignores
   * onScrolled calls that come before the user actually scrolls.
   */
  private boolean userScrolled;
  private int lastFirstVisible;
  /**
   * Last value passed to setMenuVisibility; a "scrollTo" broadcast without extras only scrolls the
   * page that is currently visible.
   */
  private boolean menuVisible;

  public InfiniteListFragment() {
    super();

    // Gives the fragment an empty arguments Bundle at construction.
    setArguments(new Bundle());
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    // With extras, scrolls to the int under "position" (Bundle.getInt yields 0 when the key is
    // missing); without extras, scrolls to the top only while this page is visible.
    receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
          recyclerView.scrollToPosition(data.getInt("position"));
        } else {
          if (menuVisible) {
            recyclerView.scrollToPosition(0);
          }
        }
      }
    };
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("scrollTo"));
  }

  @Override public void onDetach() {
    super.onDetach();

    // Unregisters the receiver that onAttach registered, so the two calls must stay paired.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
  }

  @Override public void onPause() {
    super.onPause();

    // Clears the listener of the last started task.
    loadTask.setListener(null);
  }

  @Override public void onResume() {
    super.onResume();

    userScrolled = false;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    adapter.setListener(this);
    recyclerView.setAdapter(adapter);

    attachScrollListener();
    // The scroll listener casts the RecyclerView's layout manager to LinearLayoutManager and reads
    // counts from this field, so any replacement made in onPrepareViews must be a
    // LinearLayoutManager.
    layoutManager = new LinearLayoutManager(getActivity());

    // Hook that runs after the default layout manager is created and before it is set on the
    // RecyclerView, letting subclasses adjust views or swap layoutManager.
    onPrepareViews();

    recyclerView.setLayoutManager(layoutManager);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    adapter = AppContainer.getInstance().getAdapterFactory().createNewsAdapter(getActivity());
    items = new ArrayList<>();
    threshold = AppConfig.getInstance().getPrefetchThreshold();
  }

  @Override public void setMenuVisibility(boolean menuVisible) {
    // The screen is tracked only when the page becomes visible and a category has already been
    // loaded.
    if (menuVisible && category != null) {
      AnalyticsTracker.getInstance().trackScreen("category - " + category.getTitle());
    }
    this.menuVisible = menuVisible;
    super.setMenuVisibility(menuVisible);
  }

  protected void onPrepareViews() {
  }

  @Override public void openItem(int position) {
    Intent detail = createDetailIntent();
    detail.putExtra("news_item_index", String.valueOf(position));
    detail.putExtra("news_category_id", String.valueOf(category.getId()));
    // The adapter's current items are stored in NewsCache under the category id before the detail
    // activity starts; position and id travel as strings.
    NewsCache.getInstance().putNews(adapter.getItems(), category.getId());
    startActivity(detail);
  }

  protected abstract Intent createDetailIntent();

  /**
   * Always grows the count first and then starts the load, so the loader is built with the new
   * total; for example, with a page size of 20 the first call passes 20 and the second 40.
   */
  public void loadCategory(C category, String categoryKey, int count) {
    prepareLoad(category, categoryKey, count);
    startLoad(category, categoryKey);
  }

  protected abstract IndexedListLoader<N, C> createLoadTask(C category, String categoryKey, int count);

  protected void attachScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        Picasso picasso = Picasso.with(getActivity());

        // Image loading is paused while the list settles and resumed when idle or dragged
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
          picasso.resumeTag("imageLoader");
        } else {
          picasso.pauseTag("imageLoader");
        }
        // Any scroll state change marks the scroll as user-driven.
        userScrolled = true;
      }

      @Override public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // With no items there is nothing to page after and no position to compare.
        if (adapter == null || adapter.getItemCount() == 0) {
          return;
        }

        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();

        // For example, with 5 visible rows, first visible position 12, 20 items and a threshold of
        // 3, 5 + 12 = 17 reaches 20 − 3 = 17, so the next page is requested.
        if (visibleCount + firstVisibleItemPosition >= totalCount - threshold && !loading) {
          loadCategory(category, categoryKey, AppConfig.getInstance().getPageSize());
        }

        if (AppConfig.getInstance().isToolbarAutoHide() && userScrolled) {
          // Moving back up the list (the first visible position falls) shows the bars; moving down
          // hides them; an unchanged position leaves them alone.
          if (lastFirstVisible > firstVisibleItemPosition) {
            listener.showBars(true);
          } else if (lastFirstVisible < firstVisibleItemPosition) {
            listener.hideBars(true);
          }
          lastFirstVisible = firstVisibleItemPosition;
        }
      }
    });
  }

  private void startLoad(C category, String categoryKey) {
    // The task is built with the running total from loadedCount, not with a page size.
    loadTask = createLoadTask(category, categoryKey, loadedCount);
    loadTask.setListener(new LoaderListener<N>() {
      @Override public void onModels(List<N> data) {
        super.onModels(data);

        // A null result leaves the list unchanged, but loading is still cleared so scrolling can
        // request again.
        if (data != null) {
          items.addAll(data);
          InfiniteListFragment.this.adapter.setItems(items);
        }

        loading = false;
      }
    });
    loadTask.execute();
  }

  private void prepareLoad(C category, String categoryKey, int count) {
    this.category = category;
    this.categoryKey = categoryKey;
    loadedCount += count;
    loading = true;
  }
}
