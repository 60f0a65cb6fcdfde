/*
 * Background loop for DrawableLoader that drains the shared request queue one request at a time. A
 * cached index is served through CachedResultRunnable. Otherwise the drawable at that index of the
 * loader's TypedArray is loaded, cached, and posted to the loader's handler in a
 * DrawableResultRunnable. When the queue is empty the loop leaves a fresh unstarted Thread and
 * exits.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class QueueWorker implements Runnable
{
	final DrawableLoader loader;
	QueueWorker(final DrawableLoader loader)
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
				final LoadRequest request;
				synchronized(loader)
				{
					// Checked under the lock that requests are added under, so a later request
					// starts the new thread left here.
					if(loader.queue.isEmpty())
					{
						loader.thread = new Thread(this);
						return;
					}
					request = loader.queue.remove(0);
				}
				if(request != null)
				{
					// Check the cache
					if(loader.cache.contains(request.resourceId) && (loader.cache.get(request.resourceId) != null))
					{
						loader.handler.post(new CachedResultRunnable(this, request));
					}
					else
					{
						Drawable drawable = null;
						final Context context = (loader.contextRef != null) ? loader.contextRef.get() : null;
						// The TypedArray is held weakly; if it has been cleared, updateResources
						// is called with the context's resources and the reference is read again.
						TypedArray typedArray = (loader.typedArrayRef != null) ? loader.typedArrayRef.get() : null;
						if((typedArray == null) && (context != null))
						{
							loader.updateResources(context.getResources());
							typedArray = (loader.typedArrayRef != null) ? loader.typedArrayRef.get() : null;
						}
						if((context != null) && (typedArray != null) && (request != null))
						{
							// An index below 0, at or above the array length, or at or above
							// 16777215 loads nothing, and so does a missing resource; no callback
							// is posted in either case.
							if((request.resourceId >= 0) && (request.resourceId < 16777215) && (request.resourceId < typedArray.length()))
							{
								try
								{
									drawable = typedArray.getDrawable(request.resourceId);
								}
								catch(Resources.NotFoundException exception)
								{
								}
							}
							if(drawable != null)
							{
								loader.cache.put(request.resourceId, drawable);
								loader.handler.post(new DrawableResultRunnable(this, request, drawable));
							}										
						}			
					}
				}
			}
		}
	}	
}
