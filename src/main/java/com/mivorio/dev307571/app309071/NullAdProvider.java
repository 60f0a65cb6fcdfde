package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner that shows nothing. It is never available, has zero height, adds no view, loads no ad,
 * and createAdView returns null.
 */
public final class NullAdProvider extends AbstractBanner {
	
	@Override
	protected final boolean setUpView(View topLevelLayout) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean isAdReady() {
		return false;
	}

	@Override
	public final boolean tryShowAd(Activity activity, ViewGroup relativeLayout,
			AdRequest request) {
		
		return false;
	}

	@Override
	public final View createAdView(LayoutInflater inflater) {
		return null;
	}
}
