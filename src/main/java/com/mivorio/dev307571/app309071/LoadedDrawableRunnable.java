/*
 * Posted by LoadRunnable after a successful decode, it runs on the loader's handler thread and
 * passes the already built drawable to the task's callback, if there is one.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.BitmapDrawable;

final class LoadedDrawableRunnable implements Runnable 
{			
	final LoadRunnable loadRunnable;
	final LoadTask task;
	final BitmapDrawable drawable;
	LoadedDrawableRunnable(final LoadRunnable loadRunnable, final LoadTask task, final BitmapDrawable drawable)
	{
		super();
		this.loadRunnable = loadRunnable;
		this.task = task;
		this.drawable = drawable;
	}
	@Override
	public final void run()
	{
		if(task.callback != null)
		{
			task.callback.onImageLoaded(drawable);
		}	
	}
}
