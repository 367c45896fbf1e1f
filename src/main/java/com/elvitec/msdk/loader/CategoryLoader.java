package com.elvitec.msdk.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.data.db.category.CategoryStore;

import java.util.List;

/**
 * Loader that loads the list of Categories for the given category id
 * from the category store.
 */
public class CategoryLoader<C extends Category> extends AsyncTaskLoader {

    private List<C> items;
    private int categoryId;
    private final Loader<List<C>>.ForceLoadContentObserver observer;

    public CategoryLoader(Context context, int categoryId) {
        super(context);
        this.categoryId = categoryId;
        // Created once per loader and handed to the store before every query in loadItems.
        observer = new ForceLoadContentObserver();
    }

    private void onItemsChanged(List<C> items) { }

    @Override
    public void onCanceled(Object data) {
        deliverItems((List) data);
    }

    /**
     * While super.isReset() is true, the list only goes to onItemsChanged and is never stored.
     * Otherwise it replaces the stored list and goes to super.deliverResult only while
     * super.isStarted() is true. The previous list then goes to onItemsChanged.
     */
    public void setItems(List<C> items) {
        if (super.isReset()) {
            onItemsChanged(items);
        } else {
            List<C> values = this.items;
            this.items = items;
            if (super.isStarted()) {
                super.deliverResult(items);
            }
            // This is an identity check, so setting the same list again does not report it as
            // changed.
            if (values != null && values != items) {
                onItemsChanged(values);
            }
        }
    }

    @Override
    public void deliverResult(Object data) {
        setItems((List) data);
    }

    public void deliverItems(List<C> items) {
        super.onCanceled(items);
        onItemsChanged(items);
    }

    @Override
    public Object loadInBackground() {
        return loadItems();
    }

    @Override
    protected void onStartLoading() {
        // A cached list is redelivered first. forceLoad() still runs when takeContentChanged() is
        // true or nothing non-empty is cached, so an empty result is always requested again.
        if (items != null) {
            setItems(items);
        }

        if (takeContentChanged() || items == null || items.size() == 0) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        super.cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // The cached list is handed to onItemsChanged and cleared, so the next onStartLoading() calls forceLoad().
        onStopLoading();
        if (items != null) {
            onItemsChanged(items);
            items = null;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public List<C> loadItems() {
        CategoryStore store = AppContainer.getInstance().getRepositoryFactory().getRepository();
        store.setObserver(observer);
        return store.findByParent(categoryId);
    }

}
