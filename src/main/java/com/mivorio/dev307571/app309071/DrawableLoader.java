package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the home screen's row icons, by position in the activity_000_icons array, on a
 * background thread; QueueWorker drains the queue and posts results through the handler.
 */
final class DrawableLoader
{
	final Handler handler = new Handler();
	final DrawableCache cache;
	final ArrayList<LoadRequest> queue = new ArrayList<>();
	final QueueWorker worker;
	Thread thread;
	WeakReference<Context> contextRef;
	WeakReference<TypedArray> typedArrayRef = null;

	DrawableLoader(final DrawableCache cache, final Context context)
	{
		super();
		this.cache = cache;
		this.contextRef = new WeakReference<>(context);
		this.worker = new QueueWorker(this);
		this.thread = new Thread(worker);
	}

	/**
	 * Reads the row icon array from resources, replacing the one held before.
	 */
	final void updateResources(final Resources resources)
	{
		release();
		typedArrayRef = new WeakReference<>(resources.obtainTypedArray(R.array.activity_000_icons));
	}

	/**
	 * Recycles the icon array; a later request reads it again.
	 */
	final void release()
	{
		final TypedArray typedArray = (typedArrayRef != null) ? typedArrayRef.get() : null;
		if(typedArray != null)
		{
			typedArray.recycle();
		}
		typedArrayRef = null;
	}
}
