/*
 * Receives a thumbnail drawable once it is loaded or found cached.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.BitmapDrawable;

public interface ImageLoadCallback
{
	public void onImageLoaded(final BitmapDrawable imageDrawable);
}
