package com.mivorio.dev307571.app309071;

import android.view.View;

/**
 * Base of the stand-ins for the ad networks whose SDKs this build does not have: like
 * NoOpAdProvider*, such a network is never ready and shows nothing.
 */
public abstract class SilentBanner extends AbstractBanner {

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean setUpView(View adView) {
        return false;
    }

    @Override
    protected final boolean isAdReady() {
        return false;
    }
}
