/*
 * Caches a grid cell's thumbnail ImageView so recycled cells skip the lookup by id.
 */
package com.mivorio.dev307571.app309071;

import android.widget.ImageView;

final class Gallery30050ViewHolder {
    ImageView thumbnail = null;

    Gallery30050ViewHolder() {
    }
}
