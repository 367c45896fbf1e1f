/*
 * Fetches child categories through RequestGate, throttled by the configured category cache
 * minutes, then replaces the stored children of the requested category and passes the list on to
 * the caller.
 */
package com.elvitec.msdk.data;

import android.util.Log;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.data.db.category.CategoryStore;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.request.ModelRequest;

import java.util.List;

public class CategoryManager<C extends Category> {
    private C category;

    public void loadCategories(ModelRequest<C> request, final ResultCallback<C> callback) {
        // Kept in a field because the anonymous callback reads its id only when the list arrives,
        // so a second call before then changes which parent's children get replaced.
        category = request.getModel();
        int minInterval = AppConfig.getInstance().getCategoryCacheMinutes();

        RequestGate.getInstance().fetch(request, minInterval, new ResultCallback<C>() {
            @Override
            public void onError(String error) {
                super.onError(error);
                // Errors are only logged here, and the caller's callback gets no onError.
                Log.e("DataManager", String.format("Categories loading failed: %s", error));
            }

            @Override
            public void onList(List<C> list) {
                CategoryStore<C> categoryRepository = AppContainer.getInstance().getRepositoryFactory().getRepository();
                categoryRepository.replaceAll(list, CategoryManager.this.category.getId());
                callback.onList(list);
            }
        });
    }
}
