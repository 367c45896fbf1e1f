/*
 * Background task that fetches the configured config URL as text and delivers the trimmed body to
 * a ResultListener. The request callback writes the result field during doInBackground, and
 * onPostExecute reads that field on the main thread.
 */
package com.elvitec.msdk.loader2;

import android.os.AsyncTask;

import com.elvitec.msdk.request.Request;
import com.elvitec.msdk.request.UrlStringRequest;
import com.elvitec.msdk.service.ResultCallback;

public class ConfigLoader extends AsyncTask<Void, Void, String> {

    private String result;
    private ResultListener listener;

    protected String fetch(Void... params) {

        Request<String> configRequest = new UrlStringRequest();
        configRequest.load(new ResultCallback<String>() {
            @Override
            public void onItem(String item) {
                storeResult(item);
            }

            public void storeResult(String data) {
                result = data.trim();
            }
        });

        return null;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    protected void deliver(String result) {
        super.onPostExecute(result);
        // Passes the field rather than the null argument; the listener has no null check, so
        // setListener must be called before the task completes.
        this.listener.onResult(this.result);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(String result) {
        deliver(result);
    }
}
