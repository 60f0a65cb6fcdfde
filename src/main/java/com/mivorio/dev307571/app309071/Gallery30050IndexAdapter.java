/*
 * Builds the index grid's cells as squares sized by the gallery's galleryItemSize. It recycles
 * them through a view holder stored in each cell's tag. The index file array is read once, when
 * the adapter is built. For each cell, getView asks the thumbnail loader for a drawable and passes
 * it a callback bound to the cell's ImageView. While a load may still be pending, the ImageView's
 * own tag holds the requested path.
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

/**
 * Grid adapter for the gallery index. Each entry of photo_index_files gets one cell, showing a
 * thumbnail from the loader given by ThumbnailLoader.create.
 */
public final class Gallery30050IndexAdapter extends BaseAdapter {
    private Context context;
    final Gallery30050 gallery;
    private final LayoutInflater inflater;
    String[] indexFiles;
    int photoIndexFilesId = R.array.Gallery30050_photo_index_files;
    Resources resources;
    private ThumbnailLoader thumbnailLoader = null;

    public Gallery30050IndexAdapter(Gallery30050 gallery, Context context) {
        this.gallery = gallery;
        // resources depend on the gallery, so they are read once it is set
        this.resources = this.gallery.getResources();
        // Read once; getCount and getView both index this same array for the adapter's lifetime.
        this.indexFiles = this.resources.getStringArray(this.photoIndexFilesId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbnailLoader = ThumbnailLoader.create(context);
    }

    @Override
    public final int getCount() {
        return this.indexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        // Cells carry no data object, so this returns null and getItemId uses the position itself
        // as the id.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // A negative position yields no view at all.
        if (position < 0) {
            return null;
        }
        // A fresh cell is inflated without being attached to parent, gets a holder, and has its
        // thumbnail forced into a galleryItemSize square. A recycled convertView already has both,
        // so it must be a cell this adapter made, because its tag is cast to the holder.
        if (convertView == null) {
            if (this.inflater != null) {
                v = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
                if (v != null) {
                    Gallery30050ViewHolder holder = new Gallery30050ViewHolder();
                    holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                    holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(this.gallery.galleryItemSize, this.gallery.galleryItemSize));
                    v.setTag(holder);
                }
            }
        } else {
            v = convertView;
        }
        if (v != null) {
            Gallery30050ViewHolder holder2 = (Gallery30050ViewHolder) v.getTag();
            if (!(holder2 == null || holder2.thumbnail == null)) {
                // For index entry x.jpg the path is
                // Gallery30050/gallery_309071_307571_30050/x.jpg. The tag marks this path as
                // requested before loading starts. If load returns a drawable at once, it is shown
                // and the tag is reset to null. Otherwise this method leaves the ImageView's
                // current drawable as it is.
                String filename = "Gallery30050/gallery_309071_307571_30050/" + this.indexFiles[position];
                ImageViewLoadCallback loadCallback = new ImageViewLoadCallback(holder2.thumbnail, filename);
                holder2.thumbnail.setTag(filename);
                BitmapDrawable bitmapDrawable = this.thumbnailLoader.load(filename, loadCallback);
                if (bitmapDrawable != null) {
                    holder2.thumbnail.setImageDrawable(bitmapDrawable);
                    holder2.thumbnail.setTag(null);
                }
            }
        }
        return v;
    }
}
