package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, whose SDK this build does not have: it only logs the
 * screens and session events it is given.
 */
public final class TrackerHelper {
    static final String TAG = "TrackerHelper";

    public static void track(Activity activity) {
        Log.d(TAG, "screen: " + activity.getClass().getSimpleName());
    }

    public static void session(String event) {
        Log.d(TAG, "session: " + event);
    }
}
