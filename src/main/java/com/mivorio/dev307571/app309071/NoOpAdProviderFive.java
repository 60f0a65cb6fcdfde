package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * No-op ad network
 * 
 */
public final class NoOpAdProviderFive extends AbstractBanner {
    /**
     * Zero is what AdNetworkManager hands to AdViewUtils.findAdView when this provider is used as
     * a fallback.
     */
    @Override
    protected final int getLayoutId() {
        // No layout
        return 0;
    }

    @Override
    protected final boolean setUpView(View adView) {
        // No inner views
        return false;
    }

    @Override
    protected final boolean isAdReady() {
        // Nothing is ever ready
        return false;
    }

    /**
     * With no view and every show refused, this provider never displays an ad, whatever activity
     * or request it gets.
     */
    @Override
    public final boolean tryShowAd(Activity activity, ViewGroup parent, AdRequest adRequest) {
        // Requests to show ad are rejected
        return false;
    }

    @Override
    public final View createAdView(LayoutInflater inflater) {
        // No ad view
        return null;
    }
}
