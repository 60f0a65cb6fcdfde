package com.mivorio.dev307571.app309071;

import android.app.Activity;

public final class BannerUtils {
    private static final boolean autoHide = true;

    /**
     * App setting: whether a shown banner slides out after its delay.
     */
    public static boolean shouldAutoHide(Activity activity) {
        return autoHide;
    }
}
