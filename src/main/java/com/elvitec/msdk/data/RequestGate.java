/*
 * Decides whether a request goes out and records when it last succeeded. fetch asks shouldFetch,
 * which looks the request body up in the request log; on a load it forwards every event and stamps
 * the log after each item or list, never after an error. A skipped request gets only onFinish,
 * with no onStart. The log store is taken from AppContainer when the singleton is first built, so
 * the container must be ready before the first getInstance call.
 */
package com.elvitec.msdk.data;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.repository.log.RequestLogStore;
import com.elvitec.msdk.service.ResultCallback;
import com.elvitec.msdk.model.entity.NamedStamp;
import com.elvitec.msdk.request.Request;

import java.util.List;

public class RequestGate {
    private static RequestGate instance;
    private RequestLogStore requestLog;

    private RequestGate() {
        requestLog = AppContainer.getInstance().getRepositoryFactory().getRequestLogStore();
    }

    public static synchronized RequestGate getInstance() {
        if (instance == null) {
            instance = new RequestGate();
        }
        return instance;
    }

    private void recordRequest(Request request) {
        if (request.getBody() != null) {
            requestLog.save(new NamedStamp(request.getBody(), System.currentTimeMillis()));
        }
    }

    // A logged request is repeated only after minInterval minutes have passed
    protected Boolean shouldFetch(Request request, int minInterval) {
        // Cacheable requests and requests without a body bypass the log and always load.
        if (request.isCacheable() || request.getBody() == null) {
            return true;
        } else {
            NamedStamp lastCached = requestLog.findByKey(request.getBody());
            if (lastCached == null) {
                return true;
            }

            double diffMillis = System.currentTimeMillis() - lastCached.getTimestamp();
            // Seconds since the stamp are compared with minutes times 60: with minInterval 5, a
            // request stamped 240 s ago gives 240 > 300, false, so it is skipped; with 0 it loads
            // once any time has passed.
            return diffMillis * .001 > minInterval * 60;
        }
    }

    public void fetch(final Request request, int minInterval, final ResultCallback callback) {
        if (shouldFetch(request, minInterval)) {
            callback.onStart();

            request.load(new ResultCallback() {
                @Override
                public void onItem(Object item) {
                    super.onItem(item);
                    recordRequest(request);
                    callback.onItem(item);
                }

                @Override
                public void onList(List list) {
                    super.onList(list);
                    recordRequest(request);
                    callback.onList(list);
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    callback.onError(message);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    callback.onFinish();
                }
            });
        } else {
            callback.onFinish();
        }
    }
}
