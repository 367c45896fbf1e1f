/*
 * Shows a category's news in a RecyclerView that is fed by a LoaderManager loader keyed by the
 * category id, with swipe-to-refresh for newer items and scroll paging for older ones. Refresh and
 * paging both go through createLoadTask, with the created time of the first or last adapter item
 * as the cursor; their listeners only drive the refresh spinner and the footer progress bar, and
 * the adapter receives data in onLoadFinished, which also caches it and clears the loading flag.
 * The adapter is built in onAttach, before onCreate and onCreateView use it. Layout type, category
 * id and count go into saved state and are read back on recreation. Local broadcasts scroll the
 * list or, on a language change, clear it and reload.
 */
package com.elvitec.msdk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.Resources2;
import com.elvitec.msdk.adapters.NewsAdapter;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.data.NewsCache;
import com.elvitec.msdk.extensions.CoolLayoutManager;
import com.elvitec.msdk.loader.NewsLoader;
import com.elvitec.msdk.loader2.ListModelLoader;
import com.elvitec.msdk.loader2.LoaderListener;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;

import java.util.List;

@SuppressWarnings("NullableProblems")
public abstract class NewsListFragment<N extends News<C>, C extends Category> extends ActionBarFragment
    implements LoaderManager.LoaderCallbacks<List<N>>, SwipeRefreshLayout.OnRefreshListener, NewsAdapter.AdapterListener {
  protected RecyclerView recyclerView;
  protected NewsAdapter<N> adapter;
  /**
   * Set by loadMoreIfNeeded and cleared in onLoadFinished; while true, no further older page is
   * requested.
   */
  protected boolean loading;
  /**
   * Must be set through setCategory or restored in onCreate before onActivityCreated, since the
   * loader id and the saved state read its id.
   */
  protected C category;

  protected LayoutManagerType layoutType;
  protected SwipeRefreshLayout refreshLayout;
  protected RecyclerView.ItemDecoration itemDecoration;

  /**
   * Progress bar of the footer inflated in onViewCreated; shown while an older page loads.
   */
  private ProgressBar footerProgress;
  private int preloadThreshold = 0;
  private RecyclerView.LayoutManager layoutManager;

  private int lastFirstVisible;
  private BroadcastReceiver receiver;
  /**
   * False after onResume until the first scroll state change, so the bars react only to user
   * scrolling.
   */
  private boolean userScrolled;
  private boolean menuVisible;

  @Override public void setMenuVisibility(boolean menuVisible) {
    if (menuVisible && category != null) {
      AnalyticsTracker.getInstance().trackScreen("category - " + category.getTitle());
    }
    this.menuVisible = menuVisible;
    super.setMenuVisibility(menuVisible);
  }

  @Override public void onRefresh() {
    // A pull-to-refresh fetches items newer than the first one, with cacheable true.
    loadData(true);
  }

  protected abstract C createCategory(int id, int count);

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    adapter.setListener(this);
    recyclerView.setAdapter(adapter);

    attachScrollListener();
    // This manager is replaced by setLayoutType a few lines below; the default type comes from
    // initLayoutType unless saved state holds one.
    layoutManager = new CoolLayoutManager(getActivity());

    initLayoutType();

    if (savedInstanceState != null) {
      layoutType = (LayoutManagerType) savedInstanceState.getSerializable("layoutManager");
    }
    setLayoutType(layoutType);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void openItem(int position) {
    // Items without an author do not open a detail screen.
    if (adapter.getItem(position).getAuthor() != null) {
      Intent detail = createDetailIntent();
      detail.putExtra("news_item_index", String.valueOf(position));
      detail.putExtra("news_category_id", String.valueOf(category.getId()));
      startActivity(detail);
    }
  }

  protected abstract Intent createDetailIntent();

  @Override public void onLoaderReset(Loader<List<N>> loader) {
    // Drops the adapter's items when the loader is reset.
    adapter.setItems(null);
  }

  @Override public Loader<List<N>> onCreateLoader(int id, Bundle args) {
    return new NewsLoader<>(getActivity(), category);
  }

  @Override public void onLoadFinished(Loader<List<N>> loader, List<N> data) {
    int oldCount = adapter.getItemCount();

    // Each delivered list is cached under the category id before it reaches the adapter.
    NewsCache.getInstance().putNews(data, category.getId());
    adapter.setItems(data);

    // Only a delivery into an empty adapter while no older page is loading triggers the
    // auto-update refresh.
    if (!loading && oldCount == 0) {
      refreshIfAutoUpdate();
    }

    loading = false;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The loader id is the category's id, which is unique (the categories' primary key); the
    // drawer's loader takes the root's 0.
    getActivity().getSupportLoaderManager().initLoader(category.getId(), null, this);
  }

  public void setLayoutType(LayoutManagerType layoutType) {
    int index = 0;
    // The first fully visible position is captured from the current manager so the same item is in
    // view after the switch; on the first call there is no manager yet and index stays 0.
    if (recyclerView.getLayoutManager() != null) {
      index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
    switch (layoutType) {
      case GRID_LAYOUT_MANAGER:
        // Grid mode uses two columns.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        this.layoutType = LayoutManagerType.GRID_LAYOUT_MANAGER;
        break;
      case LINEAR_LAYOUT_MANAGER:
        layoutManager = new CoolLayoutManager(getActivity());
        this.layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        break;
      // Any other value falls back to the linear layout.
      default:
        layoutManager = new CoolLayoutManager(getActivity());
        this.layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.scrollToPosition(index);
  }


  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The adapter and prefetch threshold are set up here, before onCreate and onCreateView need
    // them.
    initAdapter();

    receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        // One receiver serves both actions: a language change clears the adapter and reloads,
        // while "scrollTo" scrolls to the int under "position" if extras are present, or to the
        // top only if this page is visible.
        if (intent.getAction().equals("languageIsChanged")) {
          adapter.setItems(null);
          adapter.clear();
          loadData(true);
        } else {
          Bundle data = intent.getExtras();
          if (data != null) {
            recyclerView.scrollToPosition(data.getInt("position"));
          } else {
            if (menuVisible) {
              recyclerView.scrollToPosition(0);
            }
          }
        }
      }
    };
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("scrollTo"));
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("languageIsChanged"));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Rebuilds the category from the two ints written by onSaveInstanceState; the second is the
      // category's count, stored under the "category_parent_id" key.
      category = createCategory(savedInstanceState.getInt("category_id"),
          savedInstanceState.getInt("category_parent_id"));
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The footer is inflated without a parent only to keep a reference to its progress bar.
    View footer = View.inflate(getActivity(), Resources2.LayoutResources.list_footer, null);
    //noinspection ConstantConditions
    footerProgress = (ProgressBar) footer.findViewById(Resources2.IdResources.list_footer_progress);
  }

  @Override public void onDetach() {
    super.onDetach();

    // Unregisters the receiver that onAttach registered for both actions.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt("category_id", category.getId());
    outState.putInt("category_parent_id", category.getCount());
    // Stored as Serializable, which is what onCreateView reads back under the same key.
    outState.putSerializable("layoutManager", layoutType);
  }

  @Override public void onResume() {
    super.onResume();

    // Runs the auto-update refresh when the adapter already holds items.
    refreshIfEmpty();

    userScrolled = false;
  }

  public void setCategory(C category) {
    this.category = category;
  }

  protected void loadData(final boolean cacheable) {
    // Requests items newer than the first item's created time (older is false); the listener only
    // toggles the refresh spinner.
    ListModelLoader<N, C> task = createLoadTask(getFirstItemId(), false, cacheable);
    task.setListener(new LoaderListener<N>() {
      @Override public void onStart() {
        refreshLayout.setRefreshing(true);
      }

      @Override public void onModels(List<N> data) {
        super.onModels(data);
        refreshLayout.setRefreshing(false);
      }
    });
    task.execute();
  }

  protected void initLayoutType() {
    // Default layout, applied unless saved state holds another; subclasses may override it.
    layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
  }

  protected abstract ListModelLoader<N, C> createLoadTask(long itemId, boolean older, boolean cacheable);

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
        userScrolled = true;
      }

      @Override public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        if (adapter == null || adapter.getItemCount() == 0) {
          return;
        }

        // Counts come from the layoutManager field, which setLayoutType keeps in step with the
        // RecyclerView's manager.
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();

        // Pull-to-refresh is allowed only at the very top: position 0 is first and its top edge is
        // at or below the action bar height.
        if (firstVisibleItemPosition == 0) {
          View firstChild = view.getChildAt(0);
          if (firstChild != null && firstChild.getTop() >= getActionBarSize()) {
            refreshLayout.setEnabled(true);
          } else {
            refreshLayout.setEnabled(false);
          }
        } else {
          refreshLayout.setEnabled(false);
          // Paging is checked only when the list is scrolled past the first item.
          loadMoreIfNeeded(firstVisibleItemPosition, visibleCount, totalCount);
        }

        if (AppConfig.getInstance().isToolbarAutoHide() && userScrolled) {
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

  private void loadMoreIfNeeded(int firstVisibleItemPosition, int visibleCount, int totalCount) {
    // For example, first visible 30, 6 visible rows, 40 items and a threshold of 4: 30 + 6 = 36
    // reaches 40 − 4 = 36, so an older page is requested.
    if (firstVisibleItemPosition + visibleCount >= totalCount - preloadThreshold && !loading) {
      // Set before the task starts, so scroll callbacks in the meantime do not start a second
      // page.
      loading = true;
      footerProgress.setVisibility(View.VISIBLE);
      // The created time of the last item is the cursor for the next page. The task is flagged
      // older.
      ListModelLoader<N, C> task = createLoadTask(getLastItemId(), true, true);
      task.setListener(new LoaderListener<N>() {
        @Override public void onModels(List<N> data) {
          super.onModels(data);

          footerProgress.setVisibility(View.INVISIBLE);
        }
      });
      task.execute();
    }
  }

  private void initAdapter() {
    adapter = AppContainer.getInstance().getAdapterFactory().createNewsAdapter(getActivity());
    // Number of rows from the end at which the next older page is requested.
    preloadThreshold = AppConfig.getInstance().getPrefetchThreshold();
  }

  private void refreshIfEmpty() {
    // Refreshes only when the adapter is not empty.
    if (adapter.getItemCount() > 0) {
      refreshIfAutoUpdate();
    }
  }

  private void refreshIfAutoUpdate() {
    // getResources and getContext need an attached fragment, so a detached fragment returns early.
    if (!isAdded()) {
      return;
    }
    Resources resources = getResources();
    String autoUpdate = resources.getString(Resources2.StringResources.pref_news_auto_update_key);
    // The auto-update preference is treated as on when it has never been set.
    if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(autoUpdate, true)) {
      // Posting defers loadData, which turns on the refresh spinner, until after the current
      // callback returns.
      refreshLayout.post(new Runnable() {
        @Override public void run() {
          loadData(false);
        }
      });
    }
  }

  protected long getFirstItemId() {
    // Returns 0 for an empty adapter, otherwise the created time of the first item.
    return adapter.getItemCount() == 0 ? 0 : adapter.getItem(0).getCreatedTime();
  }

  protected long getLastItemId() {
    // Expects a non-empty adapter; the scroll listener returns before loadMoreIfNeeded when the
    // item count is 0.
    return adapter.getItem(adapter.getItemCount() - 1).getCreatedTime();
  }

  /**
   * Saved in instance state and read back in onCreateView.
   */
  public enum LayoutManagerType {
    GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
  }
}
