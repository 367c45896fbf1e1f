/*
 * Hands out category and news stores, building each through the subclass factory methods and
 * keeping the results so repeated calls reuse one instance. The category store is created once on
 * first request. News stores are kept in a map keyed by category id and count, while a null
 * category gets a freshly built store on each call. Request log stores are not cached.
 */
package com.elvitec.msdk.repository.factory;

import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.data.db.category.CategoryStore;
import com.elvitec.msdk.repository.log.RequestLogRepository;
import com.elvitec.msdk.repository.log.RequestLogStore;
import com.elvitec.msdk.repository.news.NewsStore;

import java.util.HashMap;
import java.util.Map;

public abstract class CachingRepositoryFactory<N extends News<C>, C extends Category>
        implements RepositoryFactory<N, C> {
    /**
     * News stores by cacheKey; the shown code only ever adds entries, so keys for earlier id and
     * count pairs stay in the map.
     */
    private Map<String, NewsStore<N>> repositories;
    private CategoryStore<C> repository;

    public CachingRepositoryFactory() {
        repositories = new HashMap<String, NewsStore<N>>();
    }

    /**
     * Joins id and count with a separator, e.g. id 7 and count 42 give "7|42", so a change in
     * count yields a new store.
     */
    private String cacheKey(C category) {
        return String.format("%d|%d", category.getId(), category.getCount());
    }

    @Override
    public CategoryStore<C> getRepository() {
        if (repository == null)
            repository = createRepository();

        return repository;
    }

    @Override
    public NewsStore<N> getCategoryRepository(C category) {
        if (category == null)
            return createCategoryRepository(null);

        // The key is recomputed from the category's current id and count on every call, and a
        // store is built only when no entry exists for it.
        if (repositories.get(cacheKey(category)) == null)
            repositories.put(cacheKey(category), createCategoryRepository(category));

        return repositories.get(cacheKey(category));
    }

    protected abstract NewsStore<N> createCategoryRepository(C category);

    @Override
    public RequestLogStore getRequestLogStore() {
        // A new instance on every call, so no state is shared between the stores returned.
        return new RequestLogRepository();
    }

    protected abstract CategoryStore<C> createRepository();
}
