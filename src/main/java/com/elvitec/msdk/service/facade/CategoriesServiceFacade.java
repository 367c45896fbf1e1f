/*
 * Fetches categories from a path under the configured base URL and hands the parsed list, or an
 * error text, to a ResultCallback. Because it extends the search facade, which extends the news
 * facade, one object serves every ServiceFacade method. Whatever body type a response has, JSON
 * array, JSON object or plain text, goes to the matching parseCategories overload together with
 * the given category. Each failure is logged through the protected hooks and reported with the
 * same fixed text, and the handler's finish is forwarded to the callback's onFinish.
 */
package com.elvitec.msdk.service.facade;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.json.CategoryParser;
import com.elvitec.msdk.core.Logger;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.ServiceClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds category loading. Categories are parsed by the CategoryParser returned from
 * createCategoryParser.
 */
public abstract class CategoriesServiceFacade<N extends News<C>, C extends Category>
        extends NewsSearchServiceFacade<N, C> implements ServiceFacade<N, C> {

    /**
     * Set once in the constructor and shared by every request this facade starts.
     */
    private CategoryParser<C> categoryParser;

    /**
     * createCategoryParser runs in this constructor, after the inherited newsParser field
     * initializer has run.
     */
    protected CategoriesServiceFacade() {
        categoryParser = createCategoryParser();
    }

    /**
     * Joins the configured base URL and the relative path with one slash, e.g. base B and path
     * "categories" give "B/categories".
     */
    private String buildUrl(final String url) {
        return String.format("%s/%s", AppConfig.getInstance().getBaseUrl(), url);
    }

    protected abstract CategoryParser<C> createCategoryParser();

    protected void onLoadSuccess(Logger logger, String url) {
        logger.debug("BaseCategoriesServiceFacade", "Categories loaded successfuly for Url: %s", url);
    }

    protected void onCategoriesParseFailed(Exception exc, Logger logger) {
        logger.error("BaseCategoriesServiceFacade", "Categories loading failed due to parsing error", exc);
    }

    /**
     * errorResponse is either the raw text body or the string form of the JSON error body, and is
     * empty when no JSON body was received.
     */
    protected void onLoadFailed(int statusCode, String errorResponse, Logger logger, String url) {
        logger.error("BaseCategoriesServiceFacade", "Categories loading failed | URL: %s. Status code is: %d. Response is: %s",
                url, statusCode, errorResponse);
    }

    protected void onLoadCancelled(Logger logger, String url) {
        logger.warn("BaseCategoriesServiceFacade", "Categories loading cancelled for category: URL: %s", url);
    }

    /**
     * The category is passed unchanged to every parseCategories call, and the url is taken
     * relative to the base URL.
     */
    public void loadCategories(final String url, final C category, final ResultCallback<C> handler) {
        final Logger logger = AppContainer.getInstance().getLogger();

        logger.debug("BaseCategoriesServiceFacade", "Categories loading started for url: %s", url);

        ServiceClient.getInstance().get(buildUrl(url), new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                onLoadCancelled(logger, url);
                // Forwarded in every case, so callers can end any progress state whatever the
                // outcome.
                handler.onFinish();
            }

            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // onLoadSuccess logs before parsing, so a body that fails to parse is logged
                    // first as loaded and then as a parse failure.
                    onLoadSuccess(logger, url);
                    List<C> list = categoryParser.parseCategories(response, category);
                    handler.onList(list);
                } catch (JSONException e) {
                    onCategoriesParseFailed(e, logger);
                    // Callers get only this fixed text; the cause appears only in the log.
                    handler.onError("Categories loading failed");
                }
            }

            // Reached for a plain-text error body or a transport failure; the raw text is what
            // gets logged as the response.
            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                onLoadFailed(statusCode, string, logger, url);
                handler.onError("Categories loading failed");
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // A missing JSON error body is logged as an empty string.
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, url);

                handler.onError("Categories loading failed");
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, url);

                handler.onError("Categories loading failed");
            }

            // For a plain string or JSON object body, any parsing Exception becomes onError. The
            // JSON array body catches only JSONException.
            public void onSuccess(int statusCode, Header[] headers, String string) {
                try {
                    onLoadSuccess(logger, url);
                    List<C> list = categoryParser.parseCategories(string, category);
                    handler.onList(list);
                } catch (Exception exc) {
                    onCategoriesParseFailed(exc, logger);
                    handler.onError("Categories loading failed");
                }
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    onLoadSuccess(logger, url);
                    List<C> list = categoryParser.parseCategories(response, category);
                    handler.onList(list);
                } catch (Exception e) {
                    onCategoriesParseFailed(e, logger);
                    handler.onError("Categories loading failed");
                }
            }
        });
    }
}
