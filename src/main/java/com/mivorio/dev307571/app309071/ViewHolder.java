package com.mivorio.dev307571.app309071;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Used to keep track of views as they are re-cycled to make things much faster.
 *
 */
final class ViewHolder
{
	TextView titleView = null;
	TextView subtitleView = null;
	/**
	 * Any of these stays null if the row layout lacks the matching id; getView checks each one.
	 */
	ImageView thumbnailView = null;
	int index = 0;
}
