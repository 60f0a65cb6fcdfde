package com.mivorio.dev307571.app309071;

import android.view.View;

/**
 * Stand-in for the AdMob network, whose SDK this build does not have: its banner is a plain
 * placeholder layout with the word "Ad", which AbstractBanner.tryShowAd adds and slides out.
 */
public final class AdMobBanner extends AbstractBanner {

    @Override
    protected final int getLayoutId() {
        // The layout that createAdView inflates
        return R.layout.ad_banner;
    }

    @Override
    protected final boolean setUpView(View adView) {
        return true;
    }

    @Override
    protected final boolean isAdReady() {
        return true;
    }
}
