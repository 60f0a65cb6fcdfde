package com.mivorio.dev307571.app309071;

import android.app.Activity;

/**
 * Decides once whether home should act as up, then keeps that answer.
 */
public final class HomeUpPolicy {
	private boolean homeAsUpResolved;
	private boolean homeAsUpEnabled;

	public final boolean shouldUseHomeAsUp(Activity activity, String action) {
		// Resolved on the first call only. Later calls return that answer even for another
		// activity or action.
		if (homeAsUpResolved == false) {
	        // Any action other than "none" enables it. With "none", an up target is required.
	        homeAsUpEnabled = !"none".equals(action) || ActionBarUtils.getUpTarget(activity) != null;
	        homeAsUpResolved = true;
		}
        return homeAsUpEnabled;
    }
}
