/*
 * Shows a success toast for a broadcast only while the gallery's wallpaperRequested flag is set,
 * then clears the flag so later broadcasts stay silent until it is set again.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class GalleryWallpaperReceiver extends BroadcastReceiver
{
	final Gallery30047 gallery;
	GalleryWallpaperReceiver(final Gallery30047 gallery)
	{
		super();
		this.gallery = gallery;
	}
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if(gallery.wallpaperRequested)
		{
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.wallpaperRequested = false;
		}
	}
};
