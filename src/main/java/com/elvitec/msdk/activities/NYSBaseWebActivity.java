/*
 * Web page activity with a left-edge swipe-back: subclasses assign webView and progressBar, call
 * setupWebView, then loadUrlFromIntent, which shows the progress bar and opens the url extra; the
 * bar is hidden when a page finishes.
 */
package com.elvitec.msdk.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class NYSBaseWebActivity extends SwipeBackActivity {

    protected WebView webView;

    protected ProgressBar progressBar;

    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, later in-page navigations included, so the bar
                // stays hidden after the first load.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void loadUrlFromIntent() {
        // The intent must carry extras with a string under url.
        final String url = getIntent().getExtras().getString("url");
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }
}
