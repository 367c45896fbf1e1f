/*
 * Web page screen built on NYSBaseWebActivity. onCreate inflates its layout, assigns the inherited
 * webView and progressBar fields and sets the toolbar, so these are in place before setupWebView
 * and loadUrlFromIntent run. The home arrow navigates up to the article detail screen.
 */
package net.ralderex.censornet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elvitec.msdk.activities.NYSBaseWebActivity;

import net.ralderex.censornet.release.R;

public class CensorWebActivity extends NYSBaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_censor_web);

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.web_load_progress_bar);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        setupWebView();
        loadUrlFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = new Intent(this, CensorItemDetailActivity.class);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
