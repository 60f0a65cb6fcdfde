/*
 * Shows a long toast saying the wallpaper was set when a broadcast arrives, but only while the
 * content screen's wallpaperBusy flag is raised. It then lowers the flag, so later broadcasts stay
 * silent until something raises it again.
 */
package com.mivorio.dev307571.app309071;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery30049ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery30049_Content content;

    Gallery30049ContentWallpaperReceiver(Gallery30049_Content content) {
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.content.wallpaperBusy) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            this.content.wallpaperBusy = false;
        }
    }
}
