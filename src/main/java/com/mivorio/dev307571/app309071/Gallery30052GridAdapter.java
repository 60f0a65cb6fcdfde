/*
 * Feeds a grid of square thumbnails, one cell per entry in the Gallery30052_photo_index_files
 * string array. getView inflates a cell only when no recycled view is given, and keeps the cell's
 * ImageView in a holder stored as the view's tag. For every bound cell it asks ThumbnailLoader for
 * the image under a fixed asset folder prefix. A cached drawable is shown at once; otherwise the
 * ImageView stays tagged with the path, so ImageViewLoadCallback applies the late result only if
 * the cell still waits for that path.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery30052GridAdapter extends BaseAdapter {

	private ThumbnailLoader imageLoader = null;

    int indexArrayId =0;
    Resources resources;
    String[] indexFiles;

    private final LayoutInflater inflater;
    private Context context;
    
    final Gallery30052 gallery;

    public Gallery30052GridAdapter(Gallery30052 gallery, Context context) {

    	this.gallery = gallery;
    	
		indexArrayId = R.array.Gallery30052_photo_index_files;
		resources = gallery.getResources();

        indexFiles = resources.getStringArray(indexArrayId);

		this.context = context;
        inflater = LayoutInflater.from(context);

        imageLoader = ThumbnailLoader.create(context);
    }

    public final int getCount() {
        return indexFiles.length;
    }

    /**
     * Items carry no data object, so callers work from the position, which getItemId also returns.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        if (position >= 0) {
            Gallery30052ThumbnailHolder holder = null;
            if (convertView == null) {
                if (inflater != null) {
                    result = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (result != null) {
                    	holder = new Gallery30052ThumbnailHolder();
                        holder.thumbnail = (ImageView)result.findViewById(R.id.thumbnail);
                        // Cells are square, with galleryItemSize on each side.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));
                        result.setTag(holder);
                    }
                }
            } else {
                result = convertView;
            }
            
            if (result != null) {
                // The holder is read back from the tag for both new and recycled views, so a
                // recycled cell reuses its ImageView.
                holder = (Gallery30052ThumbnailHolder) result.getTag();
                if (holder != null && holder.thumbnail != null) {
                	String thumbName = "Gallery30052/gallery_309071_307571_30052/" + indexFiles[position];
                    ImageViewLoadCallback callback = new ImageViewLoadCallback(holder.thumbnail, thumbName);
                    // Tagging before the load records which path this view now waits for;
                    // rebinding a recycled cell overwrites the tag, so a stale callback sees a
                    // mismatch and does nothing.
                    holder.thumbnail.setTag(thumbName);
                    
                    BitmapDrawable drawable = imageLoader.load(thumbName, callback);
                    if (drawable != null) {
                    	// On a cache hit the tag is cleared, so a pending callback from an earlier
                    	// binding cannot replace this image.
                    	holder.thumbnail.setImageDrawable(drawable);
                    	holder.thumbnail.setTag(null);
                    }
                }
            }
        }
        
        return result;
    }
}
