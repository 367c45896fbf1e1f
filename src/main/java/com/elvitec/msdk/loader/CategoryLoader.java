package com.elvitec.msdk.loader;

import android.content.Context;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.data.db.category.CategoryStore;

import java.util.List;

/**
 * Loader that loads the list of Categories for the given category id
 * from the category store.
 */
public class CategoryLoader<C extends Category> extends android.support.v4.a.a_2 {

    private List<C> items;
    private int categoryId;
    private final android.support.v4.a.c<List<C>>.a_2 observer;

    public CategoryLoader(Context context, int categoryId) {
        super(context);
        this.categoryId = categoryId;
        // Created once per loader and handed to the store before every query in loadItems.
        observer = new android.support.v4.a.c.a_2();
    }

    private void onItemsChanged(List<C> items) { }

    @Override
    public void a(Object data) {
        deliverItems((List) data);
    }

    /**
     * While super.j() is true, the list only goes to onItemsChanged and is never stored. Otherwise
     * it replaces the stored list and goes to super.b only while super.h() is true. The previous
     * list then goes to onItemsChanged.
     */
    public void setItems(List<C> items) {
        if (super.j()) {
            onItemsChanged(items);
        } else {
            List<C> values = this.items;
            this.items = items;
            if (super.h()) {
                super.b(items);
            }
            // This is an identity check, so setting the same list again does not report it as
            // changed.
            if (values != null && values != items) {
                onItemsChanged(values);
            }
        }
    }

    @Override
    public void b(Object data) {
        setItems((List) data);
    }

    public void deliverItems(List<C> items) {
        super.a(items);
        onItemsChanged(items);
    }

    @Override
    public Object d() {
        return loadItems();
    }

    @Override
    protected void l() {
        // A cached list is redelivered first. n() still runs when s() is true or nothing non-empty
        // is cached, so an empty result is always requested again.
        if (items != null) {
            setItems(items);
        }

        if (s() || items == null || items.size() == 0) {
            n();
        }
    }

    @Override
    protected void p() {
        super.p();
        super.m();
    }

    @Override
    protected void r() {
        super.r();
        // The cached list is handed to onItemsChanged and cleared, so the next l() calls n().
        p();
        if (items != null) {
            onItemsChanged(items);
            items = null;
        }
    }

    @Override
    public void v() {
        super.v();
    }

    public List<C> loadItems() {
        CategoryStore store = AppContainer.getInstance().getRepositoryProvider().getCategoryStore();
        store.setObserver(observer);
        return store.findByParent(categoryId);
    }

}
