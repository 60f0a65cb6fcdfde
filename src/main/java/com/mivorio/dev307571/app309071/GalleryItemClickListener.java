package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * A GalleryItemClickListener is used to handle clicks on Gallery items 
 * 
 * Upon click, it will use the click position in the index to display the
 * slide in the Gallery_Content activity.
 *
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery30047 gallery;
	GalleryItemClickListener(final Gallery30047 gallery)
	{
		super();
		this.gallery = gallery;
	}

	/**
     * Handles clicks on the the Gallery index list items.
     *
     *
     */
	@Override
	public final void onItemClick(AdapterView parentView, View itemView, int position, long id)
	{
		// The content class is looked up by name at runtime; if it is absent, the click does
		// nothing.
		try
		{
			// Get the name for the corresponding Gallery activity class
			Class<?> galleryContent = Class.forName("com.mivorio.dev307571.app309071.Gallery30047_Content");
			// Create an Intent for this class
			Intent showContent = new Intent(gallery, galleryContent);
            // If the content activity is already in the task, the activities above it are closed
            // and it is brought forward instead of stacked again.
            showContent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Pass in the position of the click as 'index_position' which will be used to show the correct 'photo slide' to start with
			showContent.putExtra("index_position", position);
			// Start the activity with the fully prepared Intent
			gallery.startActivity(showContent);
		}
		catch (final ClassNotFoundException e)
		{
		}
	}
};
