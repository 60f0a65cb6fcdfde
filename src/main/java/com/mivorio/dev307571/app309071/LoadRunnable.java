/*
 * Background loop for ThumbnailLoader that takes tasks one at a time from the shared pending list.
 * A cached bitmap is handed on through CachedBitmapRunnable. Otherwise the asset at the task's
 * path is decoded, the bitmap is cached, and a LoadedDrawableRunnable is posted to the loader's
 * handler. When pending is empty the loop leaves a fresh unstarted Thread for load to start and
 * exits.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoadRunnable implements Runnable
{
	final ThumbnailLoader loader;
	LoadRunnable(final ThumbnailLoader loader)
	{
		super();
		this.loader = loader;
	}
	@Override
	public final void run()
	{
		synchronized(this)
		{
			for(;;)
			{
				final LoadTask task;
				synchronized(loader)
				{
					// Checked under the lock that load adds under, so a task added later starts
					// the new thread left here.
					if(loader.pending.isEmpty())
					{
						loader.thread = new Thread(this);
						return;
					}
					task = loader.pending.remove(0);
				}
				if(task == null)
				{
					return;
				}
				if(loader.cache.contains(task.url) && (loader.cache.get(task.url) != null))
				{
					loader.handler.post(new CachedBitmapRunnable(this, task));
				}
				else
				{
					Context context = (loader.contextRef != null) ? loader.contextRef.get() : null;
					try 
					{
						// A cleared context reference skips the task silently, and an IOException
						// drops only this task and never calls its callback; the loop then
						// continues with the next one.
						final InputStream is = (context != null) ? context.getResources().getAssets().open(task.url) : null;
						if(is != null)
						{
							try
							{
								final Bitmap bmp = ImageUtils.decodeSampledBitmap(is);
								if(bmp != null)
								{
									loader.cache.put(task.url, bmp);
									final BitmapDrawable bmpdrawable = new BitmapDrawable(context.getResources(), bmp);
									loader.handler.post(new LoadedDrawableRunnable(this, task, bmpdrawable));
								}
							} 
							finally
							{
								is.close();
							}
						}
					} catch (final IOException e) {
					}
				}
			}			
		}
	}	
}
