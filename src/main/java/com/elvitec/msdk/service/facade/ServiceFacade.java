/*
 * Declares the four remote loads a facade offers; each takes a relative path, a category passed
 * through to parsing, and a callback for the categories, items or lists produced.
 */
package com.elvitec.msdk.service.facade;

import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;

public interface ServiceFacade<N extends News<C>, C extends Category> {
    void loadCategories(String url, C category, ResultCallback<C> callback);

    void searchNews(String url, C category, ResultCallback<N> callback);

    void loadNews(String url, C category, ResultCallback<N> callback);

    void loadNewsItem(String url, C category, ResultCallback<N> callback);
}
