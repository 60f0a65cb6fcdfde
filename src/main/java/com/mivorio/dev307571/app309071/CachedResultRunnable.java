/*
 * Posted by QueueWorker when a requested index is already cached; on the handler's thread it
 * fetches the drawable again and passes it to the callback if still present.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.Drawable;

final class CachedResultRunnable implements Runnable
{
	final QueueWorker worker;
	final LoadRequest request;
	CachedResultRunnable(final QueueWorker worker, final LoadRequest request)
	{
		super();
		this.worker = worker;
		this.request = request;
	}
	@Override
	public final void run()
	{
		if(request.callback != null)
		{
			Drawable drawable = worker.loader.cache.get(request.resourceId);
			if(drawable != null)
			{
				request.callback.onDrawableLoaded(drawable);
			}
		}	
	}
}
