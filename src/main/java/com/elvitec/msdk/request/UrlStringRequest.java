/*
 * GET request for the configured config URL that reports the response body as a string through the
 * callback's onItem. Failures report the error message through onError, and onFinish is forwarded
 * after either outcome.
 */
package com.elvitec.msdk.request;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.service.ServiceClient;

public class UrlStringRequest implements Request<String> {

    @Override
    public void load(final ResultCallback<String> callback) {
        ServiceClient.getInstance().get(getUrl(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The bytes are decoded with the platform default charset.
                callback.onItem(new String(bytes));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                // The throwable's message can be null, and that null is passed on as is.
                callback.onError(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }

    @Override
    public String getUrl() {
        return AppConfig.getInstance().getConfigUrl();
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public Boolean isCacheable() {
        return false;
    }
}
