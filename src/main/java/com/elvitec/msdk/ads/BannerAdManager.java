/*
 * Keeps one shared banner AdView and moves it into whichever FrameLayout is passed to
 * attachBanner. The AdView is built on the first attach and is moved into each later layout. An ad
 * request starts only when no ad is loaded and none is in flight. The listener records the load
 * outcome in three flags and animates the AdView's current parent in or out. Those flags then set
 * the visibility of layouts attached later.
 */
package com.elvitec.msdk.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvitec.msdk.R;

public class BannerAdManager {
    /**
     * Shared instance; getInstance keeps the context from its first call and ignores contexts
     * passed later.
     */
    private static BannerAdManager instance;

    private String placementId;
    private boolean loaded = false;
    private boolean loading = false;
    private boolean failed = false;
    private Context context;
    private String adUnitId;
    AdView adView;

    private BannerAdManager(Context context) {
        this.context = context;
    }

    public static synchronized BannerAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdManager(context);
        }
        return instance;
    }

    /**
     * adUnitId is read here, at creation, so setAdUnitId must run before the first attachBanner; a
     * later change doesn't reach the existing AdView.
     */
    private AdView createAdView() {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        return adView;
    }

    /**
     * Plays ad_in on the containing layout and makes it visible; hideBanner does the same with
     * ad_out and GONE.
     */
    private void showBanner(FrameLayout layout, AdView view) {
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_in));
        layout.setVisibility(View.VISIBLE);
    }

    private void hideBanner(FrameLayout layout, AdView view) {
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_out));
        layout.setVisibility(View.GONE);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void attachBanner(final FrameLayout layout) {
        // The AdView and its listener are built once, on the first attach. Load results animate
        // the layout that holds the AdView then, which is the one passed last.
        if (adView == null) {
            adView = createAdView();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loaded = false;
                    loading = false;
                    failed = true;
                    System.out.println("Banner Ads is failed with error - " + errorCode);
                    hideBanner((FrameLayout) adView.getParent(), adView);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loaded = true;
                    loading = false;
                    failed = false;
                    System.out.println("Banner Ads is loaded");
                    showBanner((FrameLayout) adView.getParent(), adView);
                }
            });
        }

        // Reapplies the last outcome to the new layout; while a load is in flight or none has
        // finished, its visibility is left unchanged.
        if (failed) {
            layout.setVisibility(View.GONE);
        } else if (loaded) {
            layout.setVisibility(View.VISIBLE);
        }

        // A View can have only one parent, and addView throws IllegalStateException for a child
        // that already has one, so the AdView is detached from its previous layout first.
        ViewGroup vg = (ViewGroup) adView.getParent();
        if(vg != null) {
            vg.removeView(adView);
        }

        layout.addView(adView);

        // After a failure both loaded and loading are false, so the next attach sends a fresh
        // request; while a request is pending, later attaches only move the view.
        if (!loaded && !loading) {
            loading = true;
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
    }
}
