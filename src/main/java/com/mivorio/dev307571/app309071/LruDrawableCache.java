/*
 * Adapts Picasso's string-keyed bitmap LruCache to DrawableCache's int keys by using the decimal
 * string of each id. Drawables are stored as bitmaps. They come back as new BitmapDrawables built
 * with the resources of a context held through a weak reference.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	private WeakReference<Context> contextRef = null;
	
	public LruDrawableCache(final Context context)
	{
		lruCache = new LruCache(context);
		contextRef = new WeakReference<>(context);
	}
	
	@Override
	public final Drawable get (final int id)
	{
		Drawable drawable = null;
		final Bitmap returnedBitmap = lruCache.get(Integer.toString(id));
		// If the context has been collected, get returns null while the bitmap stays cached, so
		// contains can be true while get gives null.
		final Context context = (contextRef != null) ? contextRef.get() : null;
		final Resources resources = (context != null) ? context.getResources() : null;
		if((returnedBitmap != null) && (resources != null))
		{
			drawable = new BitmapDrawable(resources, returnedBitmap);
		}
		return drawable;
	}
	@Override
	public final void put (final int id, final Drawable drawable)
	{
		Bitmap bitmap = null;
		if(drawable instanceof BitmapDrawable)
		{
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		}
		else
		{
			// Drawables that are not bitmaps are drawn into a new ARGB bitmap at their intrinsic
			// size, and a size of 0 or -1 becomes 1; for example, a 48 by -1 drawable is drawn at
			// 48x1.
			final int intrinsicWidth = drawable.getIntrinsicWidth();
			int width = (intrinsicWidth > 0) ? intrinsicWidth : 1;
			final int intrinsicHeight = drawable.getIntrinsicHeight();
			int height = (intrinsicHeight > 0) ? intrinsicHeight : 1;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);			
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		if(bitmap != null)
		{
			lruCache.set(Integer.toString(id), bitmap);
		}
	}
	@Override
	public final boolean contains (final int id)
	{
		return (lruCache.get(Integer.toString(id)) != null);
	}	
}
