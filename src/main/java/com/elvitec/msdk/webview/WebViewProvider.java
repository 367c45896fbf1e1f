/*
 * Singleton pool of preloaded CategorizedWebViews. On first use it builds the configured number of
 * views, each with JavaScript and app cache on and the start page loaded, then hands out free ones
 * by category. A view counts as free when it has no parent, so removing it from its layout returns
 * it to the pool.
 */
package com.elvitec.msdk.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

import com.elvitec.msdk.AppConfig;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class WebViewProvider {

    private Context context;
    private List<CategorizedWebView> webViews;

    /**
     * Created by the first getInstance call; the context passed on later calls is ignored.
     */
    private static WebViewProvider instance;

    private WebViewProvider(Context context) {
        this.context = context;
        initWebViews();
    }

    private CategorizedWebView createWebView(String name) {

        CategorizedWebView webView = new CategorizedWebView(context);
        webView.setName(name);
        webView.getSettings().setJavaScriptEnabled(true);

        String appCachePath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        String url = AppConfig.getInstance().getWebViewUrl();
        // An empty configured URL falls back to the bundled index.html asset.
        if (url.isEmpty()) {
            url = "file:///android_asset/index.html";
        }
        webView.loadUrl(url);

        return webView;
    }

    public static synchronized WebViewProvider getInstance(Context context) {
        if (instance == null) {
            instance = new WebViewProvider(context);
        }

        return instance;
    }

    private void initWebViews() {
        int webViewsNumber = AppConfig.getInstance().getWebViewCount();
        webViews = new ArrayList<>(webViewsNumber);
        for (int i = 0; i < webViewsNumber; ++i) {
            // Views are named #1, #2 and so on, and the name appears in log lines.
            CategorizedWebView webview = createWebView("#" + (i + 1));
            webViews.add(webview);
        }
    }

    public CategorizedWebView obtainWebView(int categoryId) {
        Logger logger = AppContainer.getInstance().getLogger();

        for (int i = 0; i < webViews.size(); ++i) {
            CategorizedWebView webView = webViews.get(i);
            if (webView.getParent() == null) {
                logger.debug("WebViewProvider", "WebView %s provided for category: %s ", webView.getName(), categoryId);
                webView.setCategoryId(categoryId);
                return webView;
            }
        }

        logger.debug("WebViewProvider", "EXTRA WebView created for category: %s", categoryId);
        // Extra views are not added to the pool: with a count of 3 and all three attached, every
        // call builds a new view named NEW.
        return createWebView("NEW");
    }
}
