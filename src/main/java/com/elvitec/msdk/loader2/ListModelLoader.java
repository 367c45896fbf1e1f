/*
 * Abstract background task that loads one category's news list through NewsManager with a
 * FlaggedModelRequest from the subclass. The request's start and finish callbacks become progress
 * updates true and false. The list comes back through onList into the result field, which
 * doInBackground returns for delivery to the LoaderListener.
 */
package com.elvitec.msdk.loader2;

import android.os.AsyncTask;

import com.elvitec.msdk.data.NewsManager;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.request.FlaggedModelRequest;
import com.elvitec.msdk.service.ResultCallback;

import java.util.List;

public abstract class ListModelLoader<N extends News<C>, C extends Category> extends AsyncTask<Void, Boolean, List<N>> {
    /**
     * id, older and cacheable are only stored here, for subclasses to use in the request they
     * create.
     */
    protected long id;
    protected boolean older;
    protected Boolean cacheable;
    protected C model;
    protected LoaderListener listener;
    private List<N> result;

    public ListModelLoader(long id, boolean older, C model, Boolean cacheable) {
        this.id = id;
        this.older = older;
        this.cacheable = cacheable;
        this.model = model;
    }

    protected abstract FlaggedModelRequest<N, C> createRequest();

    protected List<N> fetch(Void... params) {

        NewsManager<N, C> manager = new NewsManager<>();
        FlaggedModelRequest<N, C> request = createRequest();

        ResultCallback<N> loadListener = new ResultCallback<N>(){
            @Override
            public void onStart() {
                // publishProgress hands the flag to onProgressUpdate on the main thread, where
                // reportProgress handles it.
                publishProgress(true);
            }

            @Override
            public void onFinish() {
                publishProgress(false);
            }

            @Override
            public void onList(List<N> list) {
                // The service client is synchronous, so the list arrives before loadNewsList
                // returns. A skipped request leaves it null.
                result = list;
            }
        };
        manager.loadNewsList(request, loadListener);

        return result;
    }

    public void setListener(LoaderListener listener) {
        this.listener = listener;
    }

    protected void deliver(List<N> result) {
        super.onPostExecute(result);
        if (listener != null) listener.onModels(result);
    }

    protected void reportProgress(Boolean... flag) {
        super.onProgressUpdate(flag);
        Boolean started = flag[0];
        // Only a true flag reaches the listener: a load that starts and finishes publishes true
        // then false, giving exactly one onStart call, while the false flag stops at the super
        // call.
        if (listener != null && started) listener.onStart();
    }

    @Override
    protected List<N> doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(List<N> result) {
        deliver(result);
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        reportProgress(values);
    }
}
