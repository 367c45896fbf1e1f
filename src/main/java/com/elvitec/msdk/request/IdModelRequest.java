/*
 * Abstract request for a single news item by id: load sends the subclass's URL and the category to
 * the facade's loadNewsItem, and results are never cacheable. The id is kept for subclasses and
 * callers; load does not pass it.
 */
package com.elvitec.msdk.request;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.facade.ServiceFacade;

public abstract class IdModelRequest<T extends News> implements Request<T> {

    protected ServiceFacade dispatcher;
    protected final String name;
    protected final long id;
    protected final Category model;

    protected IdModelRequest(long id, Category model, String name) {
        this.id = id;
        this.model = model;
        this.name = name;
        // The facade is read once from AppContainer when the request is built.
        dispatcher = AppContainer.getInstance().getServiceFacade();
    }

    public Boolean isCacheable() {
        return false;
    }

    public void load(ResultCallback<T> callback) {
        dispatcher.loadNewsItem(getUrl(), model, callback);
    }

    public long getId() {
        return id;
    }

    public Category getModel() {
        return model;
    }

    public String getName() {
        return name;
    }
}
