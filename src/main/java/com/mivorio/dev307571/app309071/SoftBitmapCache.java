/*
 * Holds bitmaps behind soft references that the runtime may clear under memory pressure, so
 * contains, which only checks that a key was stored, can be true while get returns null.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache
{
	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<>();
	@Override
	public final Bitmap get(final String url)
	{
		return cache.get(url).get();
	}
	@Override
	public final void put(final String url, final Bitmap bitmap)
	{
		cache.put(url, new SoftReference<>(bitmap));
	}
	@Override
	public final boolean contains(final String url)
	{
		return cache.containsKey(url);
	}
}
