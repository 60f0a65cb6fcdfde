package com.mivorio.dev307571.app309071;

import android.widget.ImageView;

/**
 * 
 * The GalleryViewHolder is used to speed up list processing by providing
 * the recyclable objects used in each item.
 * 
 *
 */
final class GalleryViewHolder {
	/**
	 * Set once per inflated view and reused when the view is recycled.
	 */
	ImageView thumbnail = null;
};
