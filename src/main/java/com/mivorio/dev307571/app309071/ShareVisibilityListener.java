package com.mivorio.dev307571.app309071;

public interface ShareVisibilityListener {
	/**
	 * While this returns false, ShareIntentFactory.intentForItem gives no intent.
	 */
	public boolean isShareVisible();
}
