package com.elvitec.msdk.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.core.Logger;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.repository.news.NewsStore;

import java.util.List;

/**
 * Loader that loads the list of News of a category from its news store.
 */
public class NewsLoader<N extends News<C>, C extends Category> extends AsyncTaskLoader {

    private List<N> items;
    private C category;
    private NewsStore<N> store;
    private final Loader<List<N>>.ForceLoadContentObserver observer;

    public NewsLoader(Context context, C category) {
        super(context);
        this.category = category;
        observer = new ForceLoadContentObserver();
    }

    private void onItemsChanged(List<N> items) {
    }

    /**
     * Gets the store for this category and attaches the observer. A null store is only logged and
     * leaves the field null, so loadItems has nothing to read.
     */
    @SuppressWarnings("unchecked")
    private void fetchFromStore() {
        AppContainer container = AppContainer.getInstance();
        Logger log = container.getLogger();
        try {
            store = container.getRepositoryFactory().getCategoryRepository(category);
            log.debug("NewsLoader","Repository instance %s created for category %s", store, category);
            if(store != null) {
                store.setObserver(observer);
            } else {
                log.error("NewsLoader","Repository is null for category: %s", category);
            }
        } catch (NullPointerException ex) {
            // The exception is logged and rethrown, so onStartLoading() stops before forceLoad() runs.
            log.logException("NewsLoader", ex, String.format("Loading failed with error %s", ex.getMessage()));
            throw ex;
        }
    }

    @Override
    public void onCanceled(Object data) {
        deliverItems((List) data);
    }

    public void setItems(List<N> items) {
        if (super.isReset()) {
            onItemsChanged(items);
        } else {
            List<N> values = this.items;
            this.items = items;
            if (super.isStarted()) {
                super.deliverResult(items);
            }
            if (values != null && values != items) {
                onItemsChanged(values);
            }
        }
    }

    @Override
    public void deliverResult(Object data) {
        setItems((List) data);
    }

    public void deliverItems(List<N> items) {
        super.onCanceled(items);
        onItemsChanged(items);
    }

    @Override
    public Object loadInBackground() {
        return loadItems();
    }

    @Override
    protected void onStartLoading() {
        if (items != null) {
            setItems(items);
        }

        // Runs on every onStartLoading(), after the cached list is redelivered and before
        // forceLoad(). This way loadItems sees a store fetched for this start.
        fetchFromStore();

        if (takeContentChanged() || items == null || items.size() == 0) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Unlike CategoryLoader, this does not call super.onStopLoading(); only super.cancelLoad() runs.
        super.cancelLoad();
    }

    @Override
    protected void onReset() {
        // super.onReset() is not called here. The cached list is handed to onItemsChanged and cleared.
        onStopLoading();

        if (items != null) {
            onItemsChanged(items);
            items = null;
        }

        // The store is dropped so the next onStartLoading() fetches it again.
        if(store != null) {
            store = null;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    /**
     * Reads the store that fetchFromStore set; without one there are no items (null).
     */
    public List<N> loadItems() {
        return store == null ? null : store.findByCategory();
    }

}
