/*
 * Shows a success toast when a broadcast arrives, but only if the owning Gallery30052 screen has
 * set wallpaperPending. It then clears that flag, so later broadcasts stay silent.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery30052WallpaperReceiver extends BroadcastReceiver {
    final Gallery30052 gallery;

    Gallery30052WallpaperReceiver(Gallery30052 gallery) {
    	this.gallery = gallery;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
		    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.wallpaperPending = false;
		}
	}
}
