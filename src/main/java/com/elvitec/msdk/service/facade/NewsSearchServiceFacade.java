/*
 * Adds news search on top of plain news loading: a GET to a path under the base URL whose JSON
 * object body is read as a feed with parseNewsFeed. It reuses the inherited parser and the
 * onLoadSuccess, onParseFailed, onLoadFailed and onLoadFinished hooks, so a subclass that
 * overrides them changes search logging as well. The error text passed to the callback is the same
 * fixed message used for news loading.
 */
package com.elvitec.msdk.service.facade;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.core.Logger;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.ServiceClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewsSearchServiceFacade<N extends News<C>, C extends Category>
        extends NewsServiceFacade<N, C> implements ServiceFacade<N, C> {

    /**
     * Prefixes the relative path with the configured base URL and a slash.
     */
    private String buildUrl(final String url) {
        return String.format("%s/%s", AppConfig.getInstance().getBaseUrl(), url);
    }

    @Override
    public void searchNews(final String url, final C category, final ResultCallback<N> handler) {
        final Logger logger = AppContainer.getInstance().getLogger();

        // describeCategory gives "Empty" for a null category, so a search without one still logs.
        logger.debug("BaseExtraNewsServiceFacade",
                "News search started for category: %s | Url: %s", describeCategory(category), url);

        ServiceClient.getInstance().get(buildUrl(url), new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The hook runs before the callback's onFinish, so subclass logging sees the end
                // of the request first.
                onLoadFinished(logger, category, url);
                handler.onFinish();
            }

            // Only a JSON object body is a feed; any other body, and every failure, gives onError.
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    onLoadSuccess(logger, category, url);
                    // The feed parser is used here, while loadNews uses parseNewsList for the same
                    // body type.
                    List<N> list = newsParser.parseNewsFeed(response, category);
                    handler.onList(list);
                } catch (JSONException e) {
                    onParseFailed(e, logger);
                    handler.onError("News loading failed");
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A missing JSON error body is logged as an empty string.
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, category, url);

                handler.onError("News loading failed");
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, category, url);
                handler.onError("News loading failed");
            }

            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                onLoadFailed(statusCode, string, logger, category, url);
                handler.onError("News loading failed");
            }

            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // An array body is reported as an error without parsing and without any log entry;
                // the text body below is treated the same way.
                handler.onError("News loading failed");
            }

            public void onSuccess(int statusCode, Header[] headers, String string) {
                handler.onError("News loading failed");
            }
        });
    }
}
