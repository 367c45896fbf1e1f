/*
 * Keeps news lists in memory per category id, filling a missing or empty entry from that
 * category's news store and telling a single UpdateListener whenever an entry is put. The map and
 * listener belong to the raw singleton and take no lock.
 */
package com.elvitec.msdk.data;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.repository.factory.RepositoryFactory;
import com.elvitec.msdk.repository.news.NewsStore;
import com.elvitec.msdk.model.entity.News;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsCache<N extends News> {
    private static NewsCache instance;
    private Map<Integer, List<N>> newsByCategory;
    private UpdateListener listener;

    private NewsCache() {
        newsByCategory = new LinkedHashMap<>();
    }

    public static synchronized NewsCache getInstance() {
        if (instance == null) {
            instance = new NewsCache();
        }
        return instance;
    }

    private List<N> fetchNews(int categoryId) {
        RepositoryFactory factory = AppContainer.getInstance().getRepositoryFactory();
        // The category row is looked up by id first, because the news store is obtained per
        // category.
        NewsStore newsStore = factory.getCategoryRepository(factory.getRepository().findById(categoryId));
        return newsStore.findByCategory();
    }

    public List<N> getNews(int categoryId) {
        List<N> result = newsByCategory.get(categoryId);
        // An empty list counts as a miss, so a category with no news is read from the store again
        // on every call.
        if (result != null && result.size() != 0) {
            return result;
        } else {
            result = fetchNews(categoryId);
            putNews(result, categoryId);
            return result;
        }
    }

    public void setListener(UpdateListener value) {
        listener = value;
    }

    public void putNews(List<N> news, int categoryId) {
        newsByCategory.put(categoryId, news);
        if (listener != null) {
            listener.onUpdate();
        }
    }
}
