/*
 * Search results screen driven by ACTION_SEARCH intents, both when it is created and when a new
 * search arrives while it is on top. Each search passes the query to the result fragment with the
 * category from CategoryCache and 0, shows the quoted query as the action bar title and records a
 * screen view. A swipe from the left edge closes the screen, and the home arrow navigates up to
 * the main screen.
 */
package net.ralderex.censornet;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.activities.SwipeBackActivity;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.data.CategoryCache;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import net.ralderex.censornet.fragments.CensorSearchableFragment;
import net.ralderex.censornet.release.R;

public class CensorSearchableActivity extends SwipeBackActivity {

    private TextView queryTitle;
    private View header;

    private void handleSearchIntent(Intent intent) {
        // Other actions are ignored, so the screen keeps its current results.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The fragment is looked up from the layout, so setContentView must already have run.
            CensorSearchableFragment fragment = (CensorSearchableFragment) getSupportFragmentManager().findFragmentById(R.id.search_result);
            fragment.loadCategory(CategoryCache.getInstance().getCategory(), query, 0);
            setQueryTitle(query);
            AnalyticsTracker.getInstance().trackScreen("search for - " + query);
        }
    }

    public void setQueryTitle(String query) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(false);
            // The TextView is created once and reused for later queries.
            if (queryTitle == null) {
                queryTitle = new TextView(this);
                queryTitle.setTextSize(19);
                queryTitle.setTypeface(AppContext.Fonts.titleTypeface);
                queryTitle.setTextColor(Color.WHITE);
                actionBar.setCustomView(queryTitle);
            }
            // Example: the query news is shown as "news", wrapped in double quotes.
            queryTitle.setText("\"" + query + "\"");
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public View getContentView() {
        return header;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchable);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);

        handleSearchIntent(getIntent());
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        header = findViewById(R.id.header);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super.onNewIntent does not replace getIntent, so the new intent is passed on directly.
        super.onNewIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = new Intent(this, CensorMainActivity.class);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
