/*
 * Posted by LoadRunnable to the loader's handler when a task's bitmap is already cached; it
 * re-reads the cache on that thread and wraps the bitmap for the callback.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapRunnable implements Runnable 
{			
	final LoadRunnable loadRunnable;
	final LoadTask task;
	CachedBitmapRunnable(final LoadRunnable loadRunnable, final LoadTask task)
	{
		super();
		this.loadRunnable = loadRunnable;
		this.task = task;
	}
	@Override
	public final void run()
	{
		if(task.callback != null)
		{
			Bitmap bmp = loadRunnable.loader.cache.get(task.url);
			// The entry may have been cleared since LoadRunnable checked it; the callback is then
			// not called.
			if(bmp != null)
			{
				task.callback.onImageLoaded(new BitmapDrawable(bmp));
			}
		}	
	}
}
