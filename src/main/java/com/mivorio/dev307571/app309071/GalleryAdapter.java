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

/**
 * A grid of gallery thumbnails, one per file name in the photo index array, decoded from assets in
 * the background.
 */
public final class GalleryAdapter extends BaseAdapter
{
	private ThumbnailLoader thumbnailLoader = null;
	final Gallery30047 gallery;
	int photoIndexId;
	Resources resources;
	String[] photoIndexFiles;
	private final LayoutInflater inflater;
	private Context context;
	
	public GalleryAdapter(final Gallery30047 gallery, final Context context)
	{
		super();
		this.gallery = gallery;
		photoIndexId = R.array.Gallery30047_photo_index_files;
		resources = gallery.getResources();		
		// The file list is read once; getCount and getView both index into it by position.
		photoIndexFiles = resources.getStringArray(photoIndexId);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		thumbnailLoader = ThumbnailLoader.create(context);
	}
	@Override
	public final int getCount() 
	{
		return photoIndexFiles.length;
	}
	@Override
	public final Object getItem(final int position) 
	{
		return null;
	}
	@Override
	public final long getItemId(final int position) 
	{
        return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) 
	{
    	GalleryViewHolder holder;

        View result = null;
		// Negative positions return null without reading the array.
		if(position < 0) return result;
        
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
		if (convertView == null)
		{
			if (inflater != null)
			{
				result = inflater.inflate(R.layout.index_grid_entry, parent, false);
				if(result != null)
				{
					// Creates a ViewHolder and store a reference to the thumbnail view
			        // we want to bind data to.
			        holder = new GalleryViewHolder();
					holder.thumbnail = (ImageView)result.findViewById(R.id.thumbnail);
					// Requires a thumbnail view in index_grid_entry; it is sized as a square with
					// sides of gallery.thumbnailSize.
					holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize,gallery.thumbnailSize));
			        result.setTag(holder);
				}
	        } 
		}
        else 
        {
	        result = convertView;
        }
		if(result == null)
		{
			return result;
		}
        
        // Bind the data efficiently with the holder.
        holder = (GalleryViewHolder) result.getTag();
        if(holder != null)
        {
        	if(holder.thumbnail != null)
        	{
        		// Create a callback to load the thumbnail image for the current item.
        		String fullFile = "Gallery30047/gallery_309071_307571_30047/" + photoIndexFiles[position];
        		// fullFile is a path under the assets root, as LoadRunnable opens it, and it also
        		// serves as both the cache key and the tag.
        		final ImageViewLoadCallback callback = new ImageViewLoadCallback(holder.thumbnail, fullFile);
        		
        		// Set the ImageView's tag to be the current file path to track current view. 
        		holder.thumbnail.setTag(fullFile);        		
        		
        		// Lookup the corresponding image drawable from the current file and load it into the thumbnail ImageView.
        		final BitmapDrawable cachedDrawable = thumbnailLoader.load(fullFile, callback);
        		// On a cache miss, load returns null and the view keeps its current image until
        		// the callback supplies the new one.
        		if(cachedDrawable != null)
        		{
        			holder.thumbnail.setImageDrawable(cachedDrawable);
        			// The tag is cleared once the cached image is set, so the path no longer marks
        			// the view as pending.
        			holder.thumbnail.setTag(null);
        		}
        	}
        }
        return result;
    }
};
