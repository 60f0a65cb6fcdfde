/*
 * Shows a success toast when a broadcast arrives, but only if the owning Gallery30052_Content has
 * set wallpaperRequested. It then clears that flag, so later broadcasts stay silent until another
 * request sets it again.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery30052ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery30052_Content content;

    Gallery30052ContentWallpaperReceiver(Gallery30052_Content content) {
    	this.content = content;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (content.wallpaperRequested) {
		    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.wallpaperRequested = false;
		}
	}
}
