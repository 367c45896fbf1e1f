package com.elvitec.msdk.service;

import com.b.a.a.a_2;
import com.b.a.a.c;
import com.b.a.a.p;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.config.ParamsProvider;

import java.util.Map;

/**
 * Process-wide wrapper whose underlying client is created lazily and then reused.
 */
public class ServiceClient {

    private static ServiceClient instance;

    private a_2 client;

    public static synchronized ServiceClient getInstance() {
        if (instance == null)
            instance = new ServiceClient();

        return instance;
    }

    private a_2 getClient() {
        // The client and its settings are applied once, on first use.
        if (client == null) {
            client = new p();
            client.a(5);
            client.a(3, 1500);
            client.a(6);
            client.b(30000);
        }

        return client;
    }

    private void applyGlobalHeaders() {
        final ParamsProvider provider = AppContainer.getInstance().getParamsProvider();
        if (provider != null)
            addHeaders(provider.getParams());
    }

    public void get(String url, c responseHandler) {
        // Set on every handler before the request is sent.
        responseHandler.a(true);
        // Provider headers are re-added on each request. A null provider adds nothing.
        applyGlobalHeaders();
        getClient().a(url, responseHandler);
    }

    public void addHeaders(final Map<String, String> headers) {
        // A null map is ignored.
        if (headers == null)
            return;

        for (Map.Entry<String, String> anEntrySet : headers.entrySet()) {
            getClient().a(anEntrySet.getKey(), anEntrySet.getValue());
        }
    }

}
