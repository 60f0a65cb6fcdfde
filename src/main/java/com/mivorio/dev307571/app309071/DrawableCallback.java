package com.mivorio.dev307571.app309071;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
	/**
	 * Called through the loader's Handler, on the thread that created the DrawableLoader.
	 */
	public void onDrawableLoaded(final Drawable drawable);
}
