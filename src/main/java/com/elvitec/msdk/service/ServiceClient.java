/*
 * Holds one lazily created HTTP client shared by the whole process and sends GET requests that
 * complete on the calling thread. Before each request the headers from the app's params provider
 * are copied onto the shared client, so any header added through addHeaders stays in place for
 * every later request.
 */
package com.elvitec.msdk.service;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.config.ParamsProvider;

import java.util.Map;

public class ServiceClient {

    private static ServiceClient instance;

    private AsyncHttpClient client;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ServiceClient getInstance() {
        if (instance == null)
            instance = new ServiceClient();

        return instance;
    }

    private AsyncHttpClient getClient() {
        if (client == null) {
            // SyncHttpClient runs each request on the calling thread, so get returns only after
            // the response handler has run.
            client = new SyncHttpClient();
            client.setMaxConnections(5);
            client.setMaxRetriesAndTimeout(3, 1500);
            client.setMaxConnections(6);
            client.setTimeout(30000);
        }

        return client;
    }

    private void applyGlobalHeaders() {
        final ParamsProvider provider = AppContainer.getInstance().getParamsProvider();
        if (provider != null)
            addHeaders(provider.getParams());
    }

    public void get(String url, ResponseHandlerInterface responseHandler) {
        // Synchronous mode makes the handler run its callbacks on the request thread instead of
        // posting them to a Looper.
        responseHandler.setUseSynchronousMode(true);
        applyGlobalHeaders();
        getClient().get(url, responseHandler);
    }

    public void addHeaders(final Map<String, String> headers) {
        // A null map is ignored, so callers with no params need no check.
        if (headers == null)
            return;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            getClient().addHeader(entry.getKey(), entry.getValue());
        }
    }

}
