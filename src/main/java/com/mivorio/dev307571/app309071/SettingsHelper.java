package com.mivorio.dev307571.app309071;

import android.app.Activity;

/**
 * App settings for the "set as" flow, and the dialog shown when no app takes the chooser.
 */
public final class SettingsHelper {
    private static final boolean attachDataSupported = true;
    private static final boolean attachFallback = false;

    public static boolean isAttachDataSupported() {
        return attachDataSupported;
    }

    public static boolean hasAttachFallback() {
        return attachFallback;
    }

    /**
     * Shows dialog 0, which each screen's onCreateDialog builds with DialogFactory.
     */
    public static void showAttachFallback(Activity activity) {
        activity.showDialog(0);
    }
}
