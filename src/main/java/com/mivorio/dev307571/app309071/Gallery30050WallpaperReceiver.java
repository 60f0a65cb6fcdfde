/*
 * Shows a long toast saying the wallpaper was set when a broadcast arrives, but only while the
 * gallery's wallpaperBusy flag is raised. It then lowers the flag, so repeated broadcasts stay
 * silent until it is raised again.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery30050WallpaperReceiver extends BroadcastReceiver {
    final Gallery30050 gallery;

    Gallery30050WallpaperReceiver(Gallery30050 caller) {
        this.gallery = caller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.gallery.wallpaperBusy) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            this.gallery.wallpaperBusy = false;
        }
    }
}
