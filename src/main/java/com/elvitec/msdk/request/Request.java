/*
 * Contract for a loadable request: target URL, body, cacheability and callback-based loading.
 */
package com.elvitec.msdk.request;

import com.elvitec.msdk.service.ResultCallback;

public interface Request<T> {
    String getUrl();
    String getBody();
    void load(ResultCallback<T> callback);
    Boolean isCacheable();
}
