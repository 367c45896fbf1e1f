/*
 * Abstract background task that loads a list of categories through CategoryManager, using a
 * ModelRequest built by the subclass, and hands it to a ModelListener on the main thread. The
 * callback writes the list into the result field, which doInBackground returns as the task result.
 */
package com.elvitec.msdk.loader2;

import android.os.AsyncTask;

import com.elvitec.msdk.data.CategoryManager;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.request.ModelRequest;
import com.elvitec.msdk.service.ResultCallback;

import java.util.List;

public abstract class ModelLoader<C extends Category> extends AsyncTask<Void, Void, List<C>> {
    protected C model;
    protected ModelListener listener;
    /**
     * Written by the callback inside fetch, on the background thread.
     */
    private List<C> result;

    public ModelLoader(C model) {
        this.model = model;
    }

    protected abstract ModelRequest<C> createRequest();

    protected List<C> fetch(Void... params) {

        CategoryManager<C> manager = new CategoryManager<>();
        ModelRequest<C> request = createRequest();
        // Loading is handed to CategoryManager. The service client is synchronous, so the list
        // arrives before loadCategories returns; a skipped request leaves it null.
        manager.loadCategories(request, new ResultCallback<C>() {
            @Override
            public void onList(List<C> list) {
                result = list;
            }
        });

        return result;
    }

    public void setListener(ModelListener listener) {
        this.listener = listener;
    }

    protected void deliver(List<C> result) {
        super.onPostExecute(result);
        // With no listener set, the loaded list is discarded; a null list is passed through
        // unchanged.
        if (listener != null) listener.onLoaded(result);
    }

    @Override
    protected List<C> doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(List<C> result) {
        deliver(result);
    }
}
