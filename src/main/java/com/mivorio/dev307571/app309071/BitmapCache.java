/*
 * Stores, fetches and checks decoded bitmaps keyed by a URL string.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;

public interface BitmapCache
{
	public Bitmap get(final String url);
	public void put(final String url, final Bitmap bitmap);
	public boolean contains(final String url);
}
