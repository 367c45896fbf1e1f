/*
 * Abstract search request for a category: load sends the subclass's URL and the stored model to
 * the facade's searchNews, and results are never cacheable. The name, tag and index are only
 * stored and exposed through getters for subclasses and callers.
 */
package com.elvitec.msdk.request;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.facade.ServiceFacade;

public abstract class IndexedRequest<T extends Category> implements Request<T> {

    protected ServiceFacade dispatcher;
    protected final T model;
    protected final String name;
    protected final int index;
    protected final String tag;

    protected IndexedRequest(T model, String name, String tag, int index) {
        this.model = model;
        this.name = name;
        this.index = index;
        this.tag = tag;
        // The facade is fixed at construction, so AppContainer must be set up first.
        dispatcher = AppContainer.getInstance().getServiceFacade();
    }

    public Boolean isCacheable() {
        return false;
    }

    public void load(ResultCallback<T> callback) {
        dispatcher.searchNews(getUrl(), getModel(), callback);
    }

    public String getName() {
        return name;
    }

    public T getModel() {
        return model;
    }

    public int getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }
}
