/*
 * Abstract request base for a category's news list. Subclasses supply getUrl and getBody, and load
 * sends the URL with the category to the service facade's loadNews.
 */
package com.elvitec.msdk.request;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.facade.ServiceFacade;

/**
 * News list request for one category. The id and older flag are only stored and exposed here; load
 * passes just the URL and model.
 */
public abstract class FlaggedModelRequest<T extends News, C extends Category> implements Request<T> {

    /**
     * Taken from AppContainer at construction, so the container must already hold a service facade
     * when a request is built.
     */
    protected ServiceFacade dispatcher;
    protected final C model;
    protected final String name;
    protected final long id;
    protected final boolean older;
    protected final Boolean cacheable;

    public FlaggedModelRequest(long id, boolean older, C model, String name, Boolean cacheable) {
        this.id = id;
        this.older = older;
        this.model = model;
        this.name = name;
        this.cacheable = cacheable;
        dispatcher = AppContainer.getInstance().getServiceFacade();
    }

    /**
     * Returns the constructor's Boolean unchanged, so it may be null.
     */
    public Boolean isCacheable() {
        return cacheable;
    }

    public void load(ResultCallback<T> callback) {
        // getUrl is evaluated at load time, not at construction.
        dispatcher.loadNews(getUrl(), model, callback);
    }

    public long getId() {
        return id;
    }

    public boolean isOlder() {
        return older;
    }

    public C getModel() {
        return model;
    }

    public String getName() {
        return name;
    }
}
