package com.mivorio.dev307571.app309071;

import android.graphics.drawable.Drawable;

/**
 * Keyed by list position; callers treat a null get as a miss.
 */
public interface DrawableCache
{
	public Drawable get(final int id);
	public void put(final int id, final Drawable drawable);
	public boolean contains(final int id);
}
