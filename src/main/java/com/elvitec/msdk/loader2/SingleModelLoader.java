/*
 * Abstract background task that loads one news item through NewsManager.loadTopNews, using an
 * IdModelRequest built by the subclass, and passes it to the listener's onModel on the main
 * thread. The callback's onItem stores the item in the result field, which fetch returns. Null is
 * returned if no item has arrived when the load call returns.
 */
package com.elvitec.msdk.loader2;

import android.os.AsyncTask;

import com.elvitec.msdk.data.NewsManager;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.request.IdModelRequest;
import com.elvitec.msdk.service.ResultCallback;

public abstract class SingleModelLoader<N extends News<C>, C extends Category> extends AsyncTask<Void, Void, N> {
    protected long id;
    protected C model;
    protected LoaderListener listener;
    private N result;

    public SingleModelLoader(long id, C model) {
        this.id = id;
        this.model = model;
    }

    protected abstract IdModelRequest<N> createRequest();

    protected N fetch(Void... params) {
        NewsManager<N, C> manager = new NewsManager<>();
        IdModelRequest<N> request = createRequest();
        manager.loadTopNews(request, new ResultCallback<N>() {
            @Override
            public void onItem(N item) {
                super.onItem(item);
                result = item;
            }
        });

        return result;
    }

    public void setListener(LoaderListener listener) {
        this.listener = listener;
    }

    protected void deliver(N result) {
        super.onPostExecute(result);
        // Calls onModel, not onModels, because this task yields a single item.
        if (listener != null) listener.onModel(result);
    }

    @Override
    protected N doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(N result) {
        deliver(result);
    }
}
