/*
 * Main screen that shows categories in a pager beside a navigation drawer, built on
 * CategoryPagerActivity. setupViews inflates the layout, fills the inherited menu, viewPager and
 * contentView fields, then wires the drawer fragment to the drawer layout. Each time a category is
 * shown, the action bar gets, once, a custom view: a logo that toggles the drawer and a title that
 * broadcasts "scrollTo". After that only the title text is updated to the current item. The
 * options menu adds a collapsible search view aimed at CensorSearchableActivity; losing focus
 * collapses it, and opening it closes the drawer.
 */
package net.ralderex.censornet;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.activities.CategoryPagerActivity;
import com.elvitec.msdk.settings.SettingsActivity;

import net.ralderex.censornet.data.model.Category;
import net.ralderex.censornet.fragments.CensorNavigationFragment;
import net.ralderex.censornet.release.R;

public class CensorMainActivity extends CategoryPagerActivity<Category> implements View.OnFocusChangeListener {

    private MenuItem searchMenuItem;
    private TextView categoryTitle;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The fragment must be found before setUp and before the inherited code uses menu; the
        // cast expects the layout to declare a CensorNavigationFragment.
        menu = (CensorNavigationFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        viewPager = (ViewPager) findViewById(R.id.categories_pager);
        contentView = findViewById(R.id.header);
        menu.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    @Override
    protected void onCategoryShown() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(false);
            // With no current item, the title is neither built nor updated.
            if (currentItem != null) {
                // categoryTitle also marks that the custom view has been built, so later calls
                // only change the text.
                if (categoryTitle == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View logoAndTextView = inflater.inflate(R.layout.action_bar_logo_and_text_item, null);
                    ImageView logoImageView = (ImageView) logoAndTextView.findViewById(R.id.logo_image_view);
                    logoImageView.setClickable(true);
                    logoImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleMenu();
                        }
                    });

                    categoryTitle = (TextView) logoAndTextView.findViewById(R.id.category_title);
                    categoryTitle.setClickable(true);
                    categoryTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No extras are sent: receivers of "scrollTo" act on the action alone.
                            Intent intent = new Intent("scrollTo");
                            LocalBroadcastManager.getInstance(CensorMainActivity.this).sendBroadcast(intent);
                        }
                    });
                    actionBar.setCustomView(logoAndTextView);
                    actionBar.setDisplayShowCustomEnabled(true);
                    categoryTitle.setTypeface(AppContext.Fonts.titleTypeface);
                }
                categoryTitle.setText(currentItem.getTitle());
            }
        }
    }

    @Override
    protected int getContentId() {
        return R.id.ad_container;
    }

    @Override
    protected int getFooterId() {
        return R.id.app_version_notification_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is created in code, so searchMenuItem is its only handle, and onFocusChange
        // uses it to collapse the view.
        searchMenuItem = menu.add("Search");
        searchMenuItem.setIcon(getResources().getDrawable(R.drawable.search_icon));
        // COLLAPSE_ACTION_VIEW shows the item as an icon that expands into the search view and
        // collapses back.
        MenuItemCompat.setShowAsAction(searchMenuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        final SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextFocusChangeListener(this);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The searchable info comes from CensorSearchableActivity, so submitted queries go to that
        // activity as ACTION_SEARCH intents.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(new ComponentName(this, CensorSearchableActivity.class));
        searchView.setSearchableInfo(searchableInfo);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CensorMainActivity.this.menu.isDrawerOpen())
                    CensorMainActivity.this.menu.closeDrawer();
            }
        });
        MenuItemCompat.setActionView(searchMenuItem, searchView);

        // Calls onCategoryShown again so the title is set once the action bar and menu are in
        // place.
        onCategoryShown();
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only loss of focus collapses the search item; gaining focus leaves it expanded.
        if (!hasFocus) {
            MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens or closes the drawer instead of the options menu, and the
		// event is consumed.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Public with a View parameter so it can be bound from a layout through android:onClick.
     */
    public void onSettingsClicked(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
