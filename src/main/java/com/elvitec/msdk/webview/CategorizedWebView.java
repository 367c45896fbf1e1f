/*
 * WebView that holds back JavaScript until the loaded page reports readiness through a JavaScript
 * bridge, and forwards page and scroll events to optional listeners. The page calls
 * pageLoadFinished on the object exposed as AndroidWebView, which sets pageLoaded on the main
 * thread and drains the queued scripts in send order. Each new page start clears the flag, so
 * scripts sent while that page loads are queued again. Its own WebViewClient is fixed, and
 * setWebViewClient throws.
 */
package com.elvitec.msdk.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.core.Logger;

import java.util.LinkedList;

public class CategorizedWebView extends WebView {

    private int categoryId;
    private String name;
    // Scripts held back until the page reports that it has finished loading
    private LinkedList<String> pendingScripts;
    /**
     * False from construction, and from each page start, until the bridge callback sets it.
     */
    private boolean pageLoaded;
    private WebViewEventsListener eventsListener;
    private ScrollListener scrollListener;

    public CategorizedWebView(Context context) {
        super(context);
        // Field initializers run right after super(context), so client is ready here; super is
        // called because this class's setWebViewClient throws.
        super.setWebViewClient(client);
        pendingScripts = new LinkedList<>();
        // Page script reaches JsBridge under the name AndroidWebView; until the page calls its
        // pageLoadFinished, scripts stay queued.
        this.addJavascriptInterface(new JsBridge(context), "AndroidWebView");
    }

    private final WebViewClient client = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Clearing the flag on every navigation makes later scripts wait for the new page's
            // readiness call.
            pageLoaded = false;

            if (eventsListener != null) {
                eventsListener.onPageStarted(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (eventsListener != null) {
                // When a listener is set, its answer replaces the default decision entirely.
                return eventsListener.shouldOverrideUrl(url);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private void runPendingScripts() {
        // pageLoaded is already true here, so each executeScript call runs at once instead of
        // queuing again, and the loop drains the queue in the order the scripts were sent.
        while (pendingScripts.size() > 0) {
            String script = pendingScripts.pollFirst();
            if (script != null) {
                executeScript(script);
            }
        }
    }

    public void executeScript(String script) {
        Logger logger = AppContainer.getInstance().getLogger();
        // Keeps at most 15 characters for the log: a 40-character script logs its first 15, while
        // a 6-character one logs all 6.
        String scriptStart = script.substring(0, script.length() < 15 ? script.length() : 15);
        if (pageLoaded) {
            // Runs the script by loading a javascript: URL in the current page.
            loadUrl("javascript: " + script);
            logger.debug("CategorizedWebView", "WebView %s: JavaScript '%s...' executed", getName(), scriptStart);
        } else {
            pendingScripts.add(script);
            logger.debug("CategorizedWebView", "WebView %s: JavaScript '%s...' is pending and will be executed after page is loaded", getName(), scriptStart);
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnScrollChangedCallback(ScrollListener callback) {
        scrollListener = callback;
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // Blocks replacing the internal client, which tracks page starts and routes URL overrides.
        throw new UnsupportedOperationException("It is not allowed to set WebViewClient for CategorizedWebView");
    }

    public void setWebViewEventsListener(WebViewEventsListener listener) {
        eventsListener = listener;
    }

    @SuppressWarnings("unused")
    public class JsBridge  {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void pageLoadFinished() {
            // Bridge methods are called off the main thread, so the flag, the queue and the
            // listener are handled on the main looper instead.
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pageLoaded = true;
                    runPendingScripts();
                    if (eventsListener != null) {
                        eventsListener.onPageLoadFinished();
                    }
                }
            });
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int x, int y);
    }

    public interface WebViewEventsListener {
        boolean shouldOverrideUrl(String url);
        void onPageStarted(String url);
        void onPageLoadFinished();
    }
}
