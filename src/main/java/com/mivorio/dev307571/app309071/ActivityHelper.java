package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where each screen's lifecycle reaches the ad networks and the analytics session.
 */
public final class ActivityHelper {

    /**
     * Shows the picked ad network's banner in container; when nothing is shown, the manager
     * tries its fallback networks.
     */
    public static void onActivityCreate(Activity activity, ViewGroup container) {
        AdNetworkManager.dispatchActivityCreate(activity);
        AdNetworkManager manager = new AdNetworkManager();
        AbstractBanner network = manager.pickAdNetwork();
        if (network == null || !network.tryShowAd(activity, container, AdRequest.DOWN)) {
            manager.loadFallbackAd(container);
        }
    }

    public static void onActivityStart() {
        TrackerHelper.session("start");
    }

    public static void onActivityResume(Activity activity) {
        TrackerHelper.session("resume");
    }

    public static void beforePause() {
        TrackerHelper.session("pause");
    }

    public static void onActivityPause(Activity activity) {
        AdNetworkManager.dispatchActivityPause(activity);
    }

    public static void onActivityStop() {
        TrackerHelper.session("stop");
    }

    public static void onActivityDestroy(Activity activity) {
        AdNetworkManager.dispatchActivityDestroy(activity);
    }

    public static void onActivityBackPressed(Activity activity) {
        TrackerHelper.session("back");
    }
}
