/*
 * Shows a list of categories as pages of a view pager tied to a navigation drawer. onCreate starts
 * the ads SDK, runs the subclass's setupViews, then checks that the pager, drawer and content view
 * were set. Loaded items rebuild the pager only when the load is forced. After that, a drawer
 * choice moves the pager, and a swipe moves the drawer's selection. Both paths store currentItem
 * and call onCategoryShown. Only the drawer path logs a screen view.
 */
package com.elvitec.msdk.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.R;
import com.elvitec.msdk.adapters.BaseCategoryPagerAdapter;
import com.elvitec.msdk.ads.BannerAdManager;
import com.elvitec.msdk.analytics.AnalyticsTracker;
import com.elvitec.msdk.fragment.ActionBarFragment;
import com.elvitec.msdk.fragment.NavigationFragment;
import com.elvitec.msdk.model.entity.Category;

import java.util.List;

public abstract class CategoryPagerActivity<C extends Category> extends AnimatedToolbarActivity implements ActionBarFragment.ActionBarListener, NavigationFragment.NavigationCallbacks<C> {
    protected ViewPager viewPager;

    protected NavigationFragment menu;

    protected C currentItem;

    protected List<C> items;

    protected View contentView;

    /**
     * Set by a first back press with the drawer closed and cleared by a delayed task 2000 ms
     * later; while it is set, the next back press runs the default behaviour.
     */
    private boolean exitPending;

    protected void checkComponents() {
        // Subclasses must assign all three in setupViews; any one left null throws during
        // creation, before a page change or back press can reach it.
        if (viewPager == null || menu == null || contentView == null) {
            throw new RuntimeException("UI Components are not initialised");
        }
    }

    @Override
    public void onCategoryChanged(C category) {
        currentItem = category;
        // The index comes from the list given to the last forced load, so the category must be one
        // of those items.
        viewPager.setCurrentItem(items.indexOf(category), true);
        onCategoryShown();
        showToolbar(true);
        // The screen name is the title with a prefix, so a title of News gives category-News.
        AnalyticsTracker.getInstance().trackScreen("category-" + currentItem.getTitle());
    }

    protected abstract void onCategoryShown();

    @Override
    public void onCategoryRequested(C category) {

    }

    @Override
    public void onItemsLoaded(List items, boolean forced) {
        // Unforced loads are ignored, leaving the current pager and list in place.
        if (forced) {
            this.items = items;
            setupPager(items);
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware menu key toggles the drawer once a press, on its release, and is consumed,
        // so it never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                toggleMenu();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ads SDK starts with the banner manager's placement id before any subclass view is
        // built.
        MobileAds.initialize(this, BannerAdManager.getInstance(getApplicationContext()).getPlacementId());

        setupViews();
        checkComponents();
    }

    protected abstract void setupViews();

    public void toggleMenu() {
        if (!menu.isDrawerOpen()) {
            menu.openDrawer();
        } else {
            menu.closeDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        if (menu.isDrawerOpen()) {
            menu.closeDrawer();
        } else {
            // A second back press within two seconds exits
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.exit_string), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    protected void setupPager(final List<C> categories) {
        BaseCategoryPagerAdapter adapter = AppContainer.getInstance().getAdapterFactory().createCategoryPagerAdapter(getSupportFragmentManager(), categories);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe keeps the drawer's highlighted row in step with the page; the toolbar is
                // revealed separately by the scroll-state callback below.
                currentItem = categories.get(position);
                menu.selectPosition(position);
                onCategoryShown();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                showToolbar(true);
            }
        });
    }
}
