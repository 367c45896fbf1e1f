/*
 * Slides a subclass-supplied content view up out of sight and back by setting its vertical
 * translation, either at once or over 180 ms, and answers the action bar fragment's show and hide
 * requests that way. A flag stops repeat calls in one direction. On each resume it attaches the
 * shared banner to the content-id container when that view exists, and hands the footer view to
 * the visibility controller.
 */
package com.elvitec.msdk.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.elvitec.msdk.ads.BannerAdManager;
import com.elvitec.msdk.ads.ViewVisibilityController;
import com.elvitec.msdk.fragment.ActionBarFragment;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public abstract class AnimatedToolbarActivity extends AppCompatActivity implements ActionBarFragment.ActionBarListener {

    /**
     * Set only once hideToolbar has moved the view; it starts false, so an early showToolbar does
     * nothing.
     */
    private boolean hidden;

    @Override
    public void showBars(boolean animate) {
        showToolbar(animate);
    }

    @Override
    public void hideBars(boolean animate) {
        hideToolbar(animate);
    }

    protected abstract View getContentView();

    public void showToolbar(boolean animated) {
        if (!hidden) {
            return;
        }
        if (animated) {
            ViewPropertyAnimator.animate(getContentView()).cancel();
            ViewPropertyAnimator.animate(getContentView()).translationY(0.0F).setDuration(180L).start();
        } else {
            ViewHelper.setTranslationY(getContentView(), 0.0F);
        }
        hidden = false;
    }

    public void hideToolbar(boolean animated) {
        if (hidden) {
            return;
        }
        float transY = ViewHelper.getTranslationY(getContentView());
        // For a view 120 px tall this is -120, lifting its full height above its top; if the view
        // already sits there, nothing moves and the flag stays false.
        float hiddenTranslationY = -getContentView().getHeight();
        if (transY != hiddenTranslationY) {
            if (animated) {
                ViewPropertyAnimator.animate(getContentView()).cancel();
                ViewPropertyAnimator.animate(getContentView()).translationY(hiddenTranslationY).setDuration(180L).start();
            } else {
                ViewHelper.setTranslationY(getContentView(), hiddenTranslationY);
            }

            hidden = true;
        }
    }

    protected abstract int getContentId();

    protected int getFooterId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        FrameLayout adContainerView = (FrameLayout) findViewById(getContentId());

        if (adContainerView != null) {
            BannerAdManager.getInstance(getApplicationContext()).attachBanner(adContainerView);
        }

        ViewVisibilityController.getInstance().showIfEnabled(findViewById(getFooterId()));
    }
}
