/*
 * Loads news through RequestGate and, for category lists, writes results into the per-category
 * news store before handing them to the caller. Top news and indexed category loads pass a zero
 * interval, so RequestGate loads them again once any time has passed since their last logged
 * success; the category list uses the configured news cache minutes. Each method wraps the
 * caller's callback in an anonymous one that forwards only some events.
 */
package com.elvitec.msdk.data;

import android.util.Log;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.repository.news.NewsStore;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.request.FlaggedModelRequest;
import com.elvitec.msdk.request.IdModelRequest;
import com.elvitec.msdk.request.IndexedRequest;

import java.util.List;

public class NewsManager<N extends News<C>, C extends Category> {
    /**
     * older is the request's older flag. When it is set, nothing is deleted and the list is only
     * added to the stored news.
     */
    private void cacheNews(NewsStore<N> store, List<N> newsList, boolean older) {
        int minSize = AppConfig.getInstance().getPageSize();
        int capacity = AppConfig.getInstance().getMaxNewsCount();

        // A full page replaces the stored news; otherwise the store is trimmed to its capacity
        if (!older) {
            // Example with page size 20 and capacity 100: a 20-item list clears the store before
            // saving; a 5-item list with 130 stored calls deleteOldest(100) and then adds the 5.
            // The trim runs before the save, so the count can end above capacity.
            if (newsList == null || newsList.size() < minSize) {
                long storedCount = store.countNews();
                if (storedCount > capacity) {
                    store.deleteOldest(capacity);
                }
            } else {
                store.deleteAll();
            }
        }

        // The save result is only logged; a failed save does not reach the caller.
        boolean result = store.saveAll(newsList);
        AppContainer.getInstance().getLogger().info("DataManager", "News caching result: " + result);
    }

    public void loadTopNews(IdModelRequest<N> request, final ResultCallback<N> callback) {
        RequestGate.getInstance().fetch(request, 0, new ResultCallback<N>() {
            @Override
            public void onItem(N item) {
                super.onItem(item);
                callback.onItem(item);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }

    public void loadNewsList(final FlaggedModelRequest<N, C> request, final ResultCallback<N> listener) {
        int minInterval = AppConfig.getInstance().getNewsCacheMinutes();

        RequestGate.getInstance().fetch(request, minInterval, new ResultCallback<N>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Errors are logged and not forwarded to the listener.
                Log.e("DataManager", String.format("News loading failed: %s", error));
            }

            @Override
            public void onList(List<N> list) {
                NewsStore<N> newsRepository = AppContainer.getInstance().getRepositoryFactory().getCategoryRepository(request.getModel());
                // Empty or null lists leave the store untouched but are still passed to the
                // listener.
                if (list != null && list.size() > 0) {
                    cacheNews(newsRepository, list, request.isOlder());
                }
                if (listener != null) {
                    listener.onList(list);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    public void loadNewsForCategory(IndexedRequest<C> request, final ResultCallback<N> callback) {
        // Only errors and lists are forwarded, and nothing is cached for these results.
        RequestGate.getInstance().fetch(request, 0, new ResultCallback<N>() {
            @Override
            public void onError(String error) {
                super.onError(error);
                callback.onError(error);
            }

            @Override
            public void onList(List<N> list) {
                super.onList(list);
                callback.onList(list);
            }
        });
    }
}
