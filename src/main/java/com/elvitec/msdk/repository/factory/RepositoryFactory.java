/*
 * Declares how callers obtain the category store, a news store for one category, and the request
 * log store; CachingRepositoryFactory supplies a caching implementation.
 */
package com.elvitec.msdk.repository.factory;

import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.data.db.category.CategoryStore;
import com.elvitec.msdk.repository.log.RequestLogStore;
import com.elvitec.msdk.repository.news.NewsStore;

public interface RepositoryFactory<N extends News, C extends Category> {
    CategoryStore<C> getRepository();
    NewsStore<N> getCategoryRepository(C category);
    RequestLogStore getRequestLogStore();
}
