/*
 * Abstract background task that loads the news list for one category through NewsManager, using an
 * IndexedRequest built by the subclass, and delivers the list to a LoaderListener on the main
 * thread. The callback stores the list in the result field, which fetch returns once
 * loadNewsForCategory comes back. If no list has arrived by then, null is returned and delivered.
 */
package com.elvitec.msdk.loader2;

import android.os.AsyncTask;

import com.elvitec.msdk.data.NewsManager;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.request.IndexedRequest;
import com.elvitec.msdk.service.ResultCallback;

import java.util.List;

public abstract class IndexedListLoader<N extends News<C>, C extends Category> extends AsyncTask<Void, Void, List<N>>{

    protected int index;
    protected String name;
    protected C model;
    protected LoaderListener listener;
    /**
     * Set by the onList callback and read by fetch after the load call returns.
     */
    List<N> result;

    protected IndexedListLoader(C model, int index, String name) {
        this.model = model;
        this.index = index;
        this.name = name;
    }

    protected abstract IndexedRequest<C> createRequest();

    protected List<N> fetch(Void... params) {
        NewsManager<N, C> manager = new NewsManager<>();
        IndexedRequest<C> request = createRequest();
        manager.loadNewsForCategory(request, new ResultCallback<N>() {
            @Override
            public void onList(List<N> items) {
                super.onList(items);
                result = items;
            }
        });

        return result;
    }

    public void setListener(LoaderListener listener) {
        this.listener = listener;
    }

    protected void deliver(List<N> result) {
        super.onPostExecute(result);
        // With no listener set, the result is dropped silently.
        if (listener != null) listener.onModels(result);
    }

    @Override
    protected List<N> doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(List<N> result) {
        deliver(result);
    }
}
