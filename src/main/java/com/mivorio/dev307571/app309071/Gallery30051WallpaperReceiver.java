/*
 * Shows a success toast when a broadcast arrives, but only if the owning Gallery30051 screen has
 * set wallpaperRequested. It then clears the flag, so later broadcasts stay silent.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery30051WallpaperReceiver extends BroadcastReceiver {
    final Gallery30051 gallery;

    Gallery30051WallpaperReceiver(Gallery30051 gallery) {
    	this.gallery = gallery;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperRequested) {
		    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.wallpaperRequested = false;
		}
	}
}
