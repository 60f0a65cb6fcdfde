/*
 * Holder stored as a grid cell's tag, so a recycled cell can find its ImageView again.
 */
package com.mivorio.dev307571.app309071;

import android.widget.ImageView;

final class Gallery30051ThumbnailHolder {

    ImageView thumbnail = null;
}
