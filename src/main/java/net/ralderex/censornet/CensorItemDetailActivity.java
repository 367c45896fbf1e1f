/*
 * Article detail screen that pages through news items in a ViewPager and supplies what
 * NewsPagerActivity asks for: the pager, the header view, the ad container id, and an
 * ArticleRefreshTask as the loader for each page request. onCreate sets the layout and toolbar
 * before setupPager, because the pager and header are looked up from that layout. The logo in the
 * action bar and the home arrow both navigate up to the main screen.
 */
package net.ralderex.censornet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.elvitec.msdk.activities.NewsPagerActivity;
import com.elvitec.msdk.loader2.ListModelLoader;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.data.model.NewsItem;
import net.ralderex.censornet.tasks.ArticleRefreshTask;
import net.ralderex.censornet.release.R;

public class CensorItemDetailActivity extends NewsPagerActivity<NewsItem, Category> {

    private View header;

    /**
     * Replaces the title with an inflated logo view whose image leads back to the main screen;
     * nothing happens when there is no action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View logoView = inflater.inflate(R.layout.action_bar_logo_view_item, null);
            ImageView logoImageView = (ImageView)logoView.findViewById(R.id.logo_image_view);
            logoImageView.setClickable(true);
            logoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToMain();
                }
            });
            actionBar.setCustomView(logoView);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    private void navigateToMain() {
        Intent upIntent = new Intent(this, CensorMainActivity.class);
        // navigateUpTo starts the main activity with CLEAR_TOP, so an existing instance in the
        // task is reused, and finishes this screen.
        NavUtils.navigateUpTo(this, upIntent);
    }

    @Override
    protected ListModelLoader<NewsItem, Category> createNewsLoader(long timestamp, boolean older, Category category, boolean cacheable) {
        // All four arguments pass through unchanged to the task.
        return new ArticleRefreshTask(timestamp, older, category, cacheable);
    }

    @Override
    public View getContentView() {
        return header;
    }

    @Override
    protected ViewPager getViewPager() {
        return (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected int getContentId() {
        return R.id.ad_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        header = findViewById(R.id.header);

        // setDisplayOptions replaces every option, so the title flag is cleared too;
        // setupActionBar then adds the custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);

        setupPager();
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToMain();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
