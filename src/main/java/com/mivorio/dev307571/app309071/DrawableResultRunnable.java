/*
 * Carries a freshly loaded drawable from QueueWorker's background thread to the loader's handler,
 * which delivers it to the request's callback when one is set.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.Drawable;

final class DrawableResultRunnable implements Runnable
{
	final QueueWorker worker;
	final LoadRequest request;
	final Drawable drawable;
	DrawableResultRunnable(final QueueWorker worker, final LoadRequest request, final Drawable drawable)
	{
		super();
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}
	@Override
	public final void run()
	{
		if(request.callback != null)
		{
			request.callback.onDrawableLoaded(drawable);
		}	
	}
}
