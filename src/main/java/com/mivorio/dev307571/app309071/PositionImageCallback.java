package com.mivorio.dev307571.app309071;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Puts a loaded row icon on its view only if the view is still waiting for that position.
 */
final class PositionImageCallback implements DrawableCallback
{
	private final SoftReference<ImageView> viewRef;
	private final int position;

	PositionImageCallback(final ImageView image, final int position)
	{
		super();
		this.viewRef = new SoftReference<>(image);
		this.position = position;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable)
	{
		final ImageView imgView = viewRef.get();
		if((imgView != null) && Integer.valueOf(position).equals(imgView.getTag()))
		{
			imgView.setImageDrawable(drawable);
			imgView.setTag(null);
		}
	}
}
