/*
 * Shows one news item in a web view taken from a shared provider by category, optionally
 * overlaying a subclass-made detail view below the action bar. The item comes either from setItem
 * or from the arguments written by setNewsArguments, which onCreate resolves through the news
 * cache by index; onCreateView then obtains, attaches and fills the web view. shouldOverrideUrl
 * routes links tapped in the page: item links open a nested detail fragment, from cache or a
 * remote loader; images go to openImage; the rest leave for another app. Scrolling hides or shows
 * the host's bars, and a script bridge lets page scripts start videos and report loading.
 */
package com.elvitec.msdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.R;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.data.NewsCache;
import com.elvitec.msdk.loader2.LoaderListener;
import com.elvitec.msdk.loader2.SingleModelLoader;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.webview.CategorizedWebView;
import com.elvitec.msdk.webview.WebViewProvider;

/**
 * Base fragment showing a single item in a web view.
 */
public abstract class ItemDetailFragment<N extends News<C>, C extends Category> extends ActionBarFragment implements CategorizedWebView.ScrollListener, CategorizedWebView.WebViewEventsListener {

    /**
     * Scroll offset at the last bar toggle; onScrollChanged measures movement from here, not from
     * the previous scroll event.
     */
    private int scrollY;

    protected CategorizedWebView webView;
    protected N item;
    /**
     * Index into the category's cached news list and the category id, both read from the arguments
     * in onCreate.
     */
    private int itemIndex;
    private int categoryId;
    /**
     * Overlay that addDetailView adds into the web view; kept so removeDetailView can take it out
     * again.
     */
    private View detailView;

    protected abstract boolean isDetailViewEnabled();

    protected abstract SingleModelLoader<N, C> createItemLoader(long newsId, C category);

    protected abstract C getCategoryFromUrl(String url);

    protected abstract long getItemIdFromUrl(String url);

    protected abstract void openImage(String url);

    protected abstract void onItemShown(N item, Boolean isNew);

    protected abstract View createDetailView(N item);

    protected abstract ItemDetailFragment<N, C> createDetailFragment();

    protected abstract String getItemShareText(N item);


    protected View createItemView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_item_detail, container, false);
    }

    /**
     * Looks the id up through the category repository built with a null argument and casts the
     * result to the item type; a null result sends shouldOverrideUrl to the remote loader.
     */
    protected N getCachedItem(long newsId) {
        return (N) AppContainer.getInstance().getRepositoryFactory().getCategoryRepository(null).findById(newsId);
    }

    private void loadItemRemote(long newsId, final C category) {
        SingleModelLoader<N, C> loader = createItemLoader(newsId, category);
        loader.setListener(new LoaderListener<N>() {
            @Override
            public void onModel(N item) {
                super.onModel(item);
                // A null model, or a fragment that is no longer added, shows nothing.
                if (item != null && isAdded()) {
                    showDetail(item);
                }
            }
        });
        loader.execute();
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        url = url.replace("file://", AppConfig.getInstance().getBaseUrl());
        getListener().showBars(true);

        long newsId = getItemIdFromUrl(url);
        // An id of zero means the URL is not an item link.
        if (newsId != 0) {
            N news = getCachedItem(newsId);
            if (news == null) {
                C category = getCategoryFromUrl(url);
                loadItemRemote(newsId, category);
            } else {
                showDetail(news);
            }
        } else if (url.contains(".jpg") || url.contains(".png")) {
            openImage(url);
        } else {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        // Returning true keeps the web view from loading any of these URLs itself.
        return true;
    }

    /**
     * Detaches the overlay and the web view from this fragment's layout, then replaces the
     * container's content with a fresh detail fragment for the tapped item; commit schedules the
     * transaction rather than running it at once.
     */
    protected void showDetail(N news) {
        removeDetailView();

        ItemDetailFragment<N, C> detailFragment = createDetailFragment();
        detailFragment.setItem(news);
        getChildFragmentManager().beginTransaction().replace(R.id.item_detail_container, detailFragment).commit();
    }

    private void addDetailIfNeeded(N news, View rootView) {
        if (isDetailViewEnabled()) {
            addDetailView(news);
        }
    }

    /**
     * createDetailView may return null, in which case nothing is overlaid and detailView stays
     * null.
     */
    private void addDetailView(N news) {
        detailView = createDetailView(news);
        if (detailView == null) {
            return;
        }

        // View.setY does not exist before Honeycomb, so older versions place the overlay with
        // AbsoluteLayout params at y equal to the action bar height; either way it sits just below
        // the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 0, getActionBarSize());
            webView.addView(detailView, layoutParams);
        } else {
            detailView.setY(getActionBarSize());
            webView.addView(detailView);
        }
    }

    protected void setupWebView(CategorizedWebView webView, View rootView) {
        // Page scripts reach JavascriptBridge under the name JSInterface; on API 17 and above only
        // its @JavascriptInterface methods are exposed.
        webView.addJavascriptInterface(new JavascriptBridge(getActivity()), "JSInterface");
        attachWebView(webView, rootView);
        // Remote inspection of the pages and the script bridge is for debuggable builds only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            CategorizedWebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Fills the item_detail_container of the given root with the web view, so the root layout must
     * contain that id.
     */
    protected void attachWebView(CategorizedWebView webView, View rootView) {
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        ((ViewGroup) rootView.findViewById(R.id.item_detail_container)).addView(webView);
    }

    private void removeDetailView() {
        // The getParent check skips an overlay that was never attached, and detailView is cleared
        // only after it has been removed.
        if (detailView != null && detailView.getParent() != null) {
            webView.removeView(detailView);
            detailView = null;
        }
        // Detaching the web view lets it be added to another layout later, since a view can have
        // only one parent.
        ViewGroup viewGroup = (ViewGroup) webView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(webView);
            System.out.println(String.format("WebView %s is removed: ", webView.getName()));
        }
    }

    /**
     * Reports the item as new to onItemShown and scrolls the page back to its top.
     */
    private void showItem(N newsItem, View rootView) {
        addDetailIfNeeded(newsItem, rootView);
        onItemShown(newsItem, true);
        webView.scrollTo(0, 0);
    }

    /**
     * Builds a plain-text share intent whose text is the title, a blank line and the subclass
     * share text, and whose subject is prefixed with the app label, or "Application" when there is
     * no activity.
     */
    private Intent createShareIntent(N newsItem) {
        CharSequence label;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, newsItem.getTitle() + "\n\n" + getItemShareText(newsItem));
        if (getActivity() != null) {
            int nameIdRes = getActivity().getApplicationInfo().labelRes;
            label = getActivity().getString(nameIdRes);
        } else {
            label = "Application";
        }

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, label + ": " + item.getTitle());
        return sendIntent;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Becoming visible records a screen view named from category and title; becoming hidden
        // pauses any element with id video in the page.
        if (menuVisible) {
            if (item != null) {
                AnalyticsTracker.getInstance().trackScreen(
                        "news - " + item.getCategory().getTitle() +
                                " - " + item.getTitle());
            }
        } else {
            if (null != webView) {
                webView.executeScript(
                        "var video = document.getElementById('video'); if(video){ video.pause(); }");
            }
        }

        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arguments are strings written by setNewsArguments; Integer.valueOf throws a
        // NumberFormatException if either is not a number.
        if (getArguments() != null && getArguments().containsKey("news_item_index")) {
            itemIndex = Integer.valueOf(getArguments().getString("news_item_index"));
            categoryId = Integer.valueOf(getArguments().getString("news_category_id"));
            // The item is resolved here, before onCreateView reads it, and only then is the share
            // menu enabled.
            loadItemByIndex(itemIndex, categoryId);
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);

        MenuItem shareMenuItem = menu.findItem(R.id.menu_item_share);
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);
        // The share intent is built from item, which is set when the menu has been enabled through
        // the arguments in onCreate.
        mShareActionProvider.setShareIntent(createShareIntent(item));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A fragment restored without its item gets an empty page.
        int categoryId = item != null ? item.getCategory().getId() : 0;
        // The web view and its scroll and event callbacks are set up before the root view is
        // inflated, even when item is null; filling the page below needs an item.
        webView = WebViewProvider.getInstance(getActivity()).
                obtainWebView(categoryId);
        webView.setOnScrollChangedCallback(this);
        webView.setWebViewEventsListener(this);

        View rootView = createItemView(inflater, container);

        // Without an item, the root layout is returned with no web view attached.
        if (item != null) {
            setupWebView(webView, rootView);
            showItem(item, rootView);
        }

        return rootView;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        if (!AppConfig.getInstance().isHideBarsOnScrollEnabled()) {
            return;
        }

        // Only moves of more than 50 pixels count. For example, with the last toggle at 100, t =
        // 180 gives dy = 80 and hides the bars if 180 exceeds the action bar height, while t = 120
        // gives dy = 20 and changes nothing.
        int dy = t - scrollY;
        if (dy > 50) {
            if (t > getActionBarSize()) {
                getListener().hideBars(true);
            }
        } else if (dy < -50) {
            getListener().showBars(true);
        } else {
            // Small moves return before scrollY is updated, so slow scrolling adds up until it
            // passes 50 from the last toggle.
            return;
        }

        scrollY = t;
    }

    @Override
    public void onPageStarted(String url) {
    }

    protected void onPageFinished() {
    }

    @Override
    public void onPageLoadFinished() {
    }

    public void setItem(N newsItem) {
        item = newsItem;
    }

    /**
     * Stores the index and the category id as strings, the form onCreate reads back, so it must be
     * called before the fragment is created.
     */
    public void setNewsArguments(String newsItemIndex, int categoryId) {
        Bundle arguments = new Bundle();
        arguments.putString("news_item_index", newsItemIndex);
        arguments.putString("news_category_id", String.valueOf(categoryId));
        setArguments(arguments);
    }

    /**
     * Casts the entry at that index of the category's cached news to the item type.
     */
    private void loadItemByIndex(int itemIndex, int categoryId) {
        this.item = (N) NewsCache.getInstance().getNews(categoryId).get(itemIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the overlay and the shared web view from this hierarchy once the views are
        // destroyed.
        removeDetailView();
    }

    /**
     * Page scripts call these methods off the UI thread, so each one posts its work to the
     * activity's UI thread and does nothing when the fragment has no activity.
     */
    public class JavascriptBridge {

        Context context;

        JavascriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void startVideo(final String url) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/*");
                        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle());
                        startActivity(intent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onPlay() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pauses the web view and any element with id video in the page.
                        webView.onPause();
                        webView.executeScript(
                                "var video = document.getElementById('video'); if(video){ video.pause(); }");
                    }
                });
            }
        }

        @JavascriptInterface
        public void pageFinishedLoading() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPageFinished();
                    }
                });
            }
        }
    }
}
