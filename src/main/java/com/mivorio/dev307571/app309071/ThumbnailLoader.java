package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThumbnailLoader
{
	static final String TAG = ThumbnailLoader.class.getName();

	final Handler handler = new Handler();
	final BitmapCache cache;
	final ArrayList<LoadTask> pending;
	Thread thread;
	private final LoadRunnable loadRunnable;
	WeakReference<Context> contextRef = null;
	
	private ThumbnailLoader(final BitmapCache cache, final Context context)
	{
		super();
		loadRunnable = new LoadRunnable(this);
		this.thread = new Thread(loadRunnable);
		this.cache = cache;
		this.pending = new ArrayList<>();
		contextRef = new WeakReference<>(context);		
	}
	public static ThumbnailLoader create(final Context context)
	{
		return new ThumbnailLoader(new SoftBitmapCache(), context);
	}

	/**
	 * Returns the cached drawable at once, or null after queuing a background load whose result
	 * arrives through the callback.
	 */
	public final synchronized BitmapDrawable load(final String url, final ImageLoadCallback callback)
	{
		if(cache.contains(url))
		{
			final Bitmap bmp = cache.get(url);
			if(bmp != null)
			{
				return new BitmapDrawable(bmp);
			}
		}
		
		LoadTask task = new LoadTask(this, url, callback);
		pending.add(task);
		
		// If the thread is already running, its loop picks the new task up from pending without
		// another start; a loop that found pending empty has left a new thread under this lock.
		if (thread.getState() == Thread.State.NEW)
		{
			thread.start();
		}
		else if(thread.getState() == Thread.State.TERMINATED)
		{
			//Cannot start a thread that has finished so we need the following:
			thread = new Thread(loadRunnable);
			thread.start();
		}
		return null;
	}
}
