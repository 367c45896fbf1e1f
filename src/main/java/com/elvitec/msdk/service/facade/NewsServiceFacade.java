/*
 * Base of the facade chain: loads a news list or a single item from a path under the configured
 * base URL and reports the parsed result, or an error text, to a ResultCallback. Requests go
 * through the shared ServiceClient in synchronous mode, so each load method returns after the
 * handler callbacks have run. Parsing is delegated to the NewsParser from createNewsParser, and
 * the empty protected hooks let subclasses log successes, parse errors, failures and completion
 * without changing the flow.
 */
package com.elvitec.msdk.service.facade;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.json.NewsParser;
import com.elvitec.msdk.core.Logger;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.ServiceClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewsServiceFacade<N extends News<C>, C extends Category> implements ServiceFacade<N, C> {

    /**
     * Runs as a field initializer before any subclass constructor body, so createNewsParser must
     * not rely on subclass fields.
     */
    protected NewsParser<N, C> newsParser = createNewsParser();

    /**
     * Prefixes the relative path with the configured base URL and a slash.
     */
    private String buildUrl(final String url) {
        return String.format("%s/%s", AppConfig.getInstance().getBaseUrl(), url);
    }

    protected abstract NewsParser<N, C> createNewsParser();

    /**
     * onLoadSuccess runs before parsing in every success callback, so when parsing fails
     * onParseFailed follows it.
     */
    protected void onLoadSuccess(Logger logger, C category, String url) {
    }

    protected void onParseFailed(Exception exc, Logger logger) {
    }

    protected void onLoadFailed(int statusCode, String errorResponse, Logger logger, C category, String url) {
    }

    /**
     * Label for log messages that accepts null: "Empty" for a null category, otherwise its title.
     */
    protected String describeCategory(C category) {
        return category == null ? "Empty" : category.getTitle();
    }

    /**
     * Called from each request's onFinish, before the callback is told; overriding subclasses get
     * the logger, category and url.
     */
    protected void onLoadFinished(Logger logger, C category, String url) {
        describeCategory(category);
    }

    /**
     * A JSON array, JSON object or plain-text body each goes to the matching parseNewsList
     * overload, and every failure ends in onError with a fixed message.
     */
    public void loadNews(final String url, final C category, final ResultCallback<N> handler) {
        final Logger logger = AppContainer.getInstance().getLogger();

        logger.debug("BaseNewsServiceFacade", " News loading started for category: %s | Url: %s",
                describeCategory(category), url);

        ServiceClient.getInstance().get(buildUrl(url), new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The hook runs before the callback's onFinish, so subclass logging sees
                // completion first.
                onLoadFinished(logger, category, url);
                handler.onFinish();
            }

            // For an array body any parsing Exception becomes onError; for an object body only a
            // JSONException does, and other exceptions from the parser propagate.
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    onLoadSuccess(logger, category, url);

                    List<N> list = newsParser.parseNewsList(response, category);
                    handler.onList(list);
                } catch (Exception e) {
                    onParseFailed(e, logger);
                    handler.onError("News loading failed");
                }
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    onLoadSuccess(logger, category, url);
                    List<N> list = newsParser.parseNewsList(response, category);
                    handler.onList(list);
                } catch (JSONException e) {
                    onParseFailed(e, logger);
                    handler.onError("News loading failed");
                }
            }

            // Plain-text error bodies and transport failures land here, and the raw body is passed
            // on for logging.
            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                onLoadFailed(statusCode, string, logger, category, url);
                handler.onError("News loading failed");
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A missing JSON error body is logged as an empty string.
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, category, url);
                handler.onError("News loading failed");
            }

            public void onSuccess(int statusCode, Header[] headers, String string) {
                try {
                    onLoadSuccess(logger, category, url);
                    List<N> list = newsParser.parseNewsList(string, category);
                    handler.onList(list);
                } catch (Exception exc) {
                    onParseFailed(exc, logger);
                    handler.onError("News loading failed");
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, category, url);
                handler.onError("News loading failed");
            }
        });
    }

    /**
     * Reports one item through onItem. A JSON object body is parsed as a single item; a JSON array
     * body is parsed as a list and only its first element is reported. A plain-text success body
     * or a JSON array error body calls neither onItem nor onError, only onFinish.
     */
    public void loadNewsItem(final String url, final C category, final ResultCallback<N> handler) {
        final Logger logger = AppContainer.getInstance().getLogger();

        logger.debug("BaseNewsServiceFacade", "One news item loading started for category: %s | Url: %s",
                describeCategory(category), url);

        ServiceClient.getInstance().get(buildUrl(url), new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                onLoadFinished(logger, category, url);
                handler.onFinish();
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    onLoadSuccess(logger, category, url);

                    // parseNewsItem reads the whole object as one item, and a JSONException from
                    // it becomes onError.
                    N item = newsParser.parseNewsItem(response, category);
                    handler.onItem(item);
                } catch (JSONException e) {
                    onParseFailed(e, logger);
                    handler.onError("News loading failed");
                }
            }

            public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                onLoadFailed(statusCode, string, logger, category, url);
                // Unlike loadNews, the error text passed on is the exception's message rather than
                // a fixed string.
                handler.onError(throwable.getMessage());
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                String errorBody = errorResponse == null ? "" : errorResponse.toString();
                onLoadFailed(statusCode, errorBody, logger, category, url);
                handler.onError(throwable.getMessage());
            }

            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    onLoadSuccess(logger, category, url);

                    List<N> list = newsParser.parseNewsList(response, category);

                    // An empty array calls neither onItem nor onError; the callback sees only
                    // onFinish.
                    if (list.size() > 0)
                        handler.onItem(list.get(0));
                } catch (Exception e) {
                    onParseFailed(e, logger);
                    handler.onError("News loading failed");
                }
            }
        });
    }
}
