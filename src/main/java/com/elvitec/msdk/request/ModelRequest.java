/*
 * Abstract request for a category list: load passes the subclass's getUrl and the model to the
 * facade's loadCategories, and results are never cacheable.
 */
package com.elvitec.msdk.request;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.facade.ServiceFacade;

public abstract class ModelRequest<T extends Category> implements Request<T> {

    protected final String url;
    protected final ServiceFacade dispatcher;
    protected final T model;

    public ModelRequest(T model, String url) {
        this.model = model;
        this.url = url;
        this.dispatcher = AppContainer.getInstance().getServiceFacade();
    }

    /**
     * Returns the url given to the constructor; load does not read it directly but calls getUrl.
     */
    public String getPath() {
        return url;
    }

    public Boolean isCacheable() {
        return false;
    }

    public T getModel() {
        return model;
    }

    public void load(ResultCallback<T> callback) {
        dispatcher.loadCategories(getUrl(), getModel(), callback);
    }
}
