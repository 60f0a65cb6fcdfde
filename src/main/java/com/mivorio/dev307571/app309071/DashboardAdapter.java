package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists titles and subtitles from string arrays, with thumbnails loaded by list position through a
 * DrawableLoader.
 */
public class DashboardAdapter extends BaseAdapter {
    
	protected final LayoutInflater inflater;
	private DrawableLoader loader = null;
	private Bitmap placeholder = null;
	protected int rowLayoutId;
	protected int thumbnailId;
	protected int titleId;
	protected int subtitleId;
	private String[] titles;
	private String[] subtitles;
	private final boolean showSubtitles;
	private int secondaryColor;
	private TypedArray typedArray;
	private final Context context;

	public DashboardAdapter(final Context context)
	{
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rowLayoutId = R.layout.mivorio_dashboard_list_row;
		this.thumbnailId = R.id.dashboard_thumbnail;
		this.titleId = R.id.dashboard_title;
		this.subtitleId = R.id.dashboard_subtitle;
		this.showSubtitles = true;
		
		Resources resources = context.getResources();
		
		// titles, subtitles and loader are set only when resources is non-null; getCount and
		// getView assume all three exist and that subtitles is at least as long as titles.
		boolean success = false;
		if(resources != null)
		{
			titles = resources.getStringArray(R.array.activity_000_titles);
			subtitles = resources.getStringArray(R.array.activity_000_subtitles);
			
			// Thumbnail cache keys and load requests both use the row position as the id.
			loader = new DrawableLoader(new LruDrawableCache(context), context);
			try
			{
				secondaryColor = resources.getColor(R.color.secondary_color);
				success = true;
			}
			catch(Resources.NotFoundException exception)
			{
			}
		}
		/* Use a default color in case of failure */
		if(!success)
		{
			// Fallback used when resources is null or the colour lookup throws.
			secondaryColor = 0xFF0084C1;
		}
	}
	/**
	 * Call this when the adapter is no longer used, so the loader can release its resources.
	 */
	public final void release()
	{
		if(typedArray != null)
		{
			typedArray.recycle();
		}
		if(loader != null)
		{
			loader.release();
		}
	}	

	/**
	 * Forwards the context's Resources to the loader; does nothing when the context, loader or
	 * resources is null.
	 */
	public final void updateResources(final Context context)
	{
		if(context != null)
		{
			if(loader != null)
			{
				Resources resources = context.getResources();
				if(resources != null)
				{
					loader.updateResources(resources);
				}
			}
		}
	}
    /**
     * The number of items in the list is determined by the number of titles
     * in our array.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Since the data comes from an array, just returning null.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = inflater.inflate(rowLayoutId, parent, false);
            if(convertView != null)
            {
	            // Creates a ViewHolder and store references to the three children views
	            // we want to bind data to.
	            holder = new ViewHolder();
	            holder.titleView = (TextView) convertView.findViewById(titleId);
	            holder.subtitleView = (TextView) convertView.findViewById(subtitleId);
	            holder.thumbnailView = (ImageView) convertView.findViewById(thumbnailId);
	            convertView.setTag(holder);
            }
        }

        // Bind the data efficiently with the holder.
        if(convertView != null)
        {
	        holder = (ViewHolder) convertView.getTag();
	        if(holder != null)
	        {
	        	if(holder.thumbnailView != null)
	        	{

	        		// Create a callback to load the thumbnail image for the current item.
	        		final PositionImageCallback callback = new PositionImageCallback(holder.thumbnailView, position);
	        		
	        		// Set the ImageView's tag to be the current 'position' value in the list to track current view. 
	        		holder.thumbnailView.setTag(position);        		
	        		
	        		// Use the cached drawable if there is one, otherwise queue it to be loaded in the background.
	        		// A cached drawable is shown immediately; otherwise a load request is queued
	        		// for this position.
	        		Drawable cachedDrawable = null;
	        		if(loader.cache.contains(position))
	        		{
	        			cachedDrawable = loader.cache.get(position);
	        		}
	        		if(cachedDrawable == null)
	        		{
	        			final LoadRequest request = new LoadRequest(loader);
	        			request.resourceId = position;
	        			request.callback = callback;
	        			synchronized(loader)
	        			{
	        				// The request joins the shared queue; if the worker is running, it picks
	        				// the request up without a new start.
	        				loader.queue.add(request);
	        				// Thread.start throws if called twice, so a thread is started only when
	        				// NEW, and is replaced when TERMINATED.
	        				if(loader.thread.getState() == Thread.State.NEW)
	        				{
	        					loader.thread.start();
	        				}
	        				else if(loader.thread.getState() == Thread.State.TERMINATED)
	        				{
	        					// A finished thread cannot be restarted, so a new one is created.
	        					loader.thread = new Thread(loader.worker);
	        					loader.thread.start();
	        				}
	        			}
	        		}
	        		if(cachedDrawable != null)
	        		{
	        			holder.thumbnailView.setImageDrawable(cachedDrawable);
	        			// The tag is cleared once the image comes from the cache, so the view no
	        			// longer records a pending position.
	        			holder.thumbnailView.setTag(null);
	        		}
	        		else
	        		{
	        			// A recycled row is blanked until its own thumbnail arrives, so the
	        			// previous row's image is not shown.
	        			holder.thumbnailView.setImageBitmap(null);			        			
	        		}			        		
	        	}

	        	if(holder.subtitleView != null)
	        	{
	        		String subtitle = subtitles[position];
		            holder.subtitleView.setText(subtitle);
		            // Empty subtitles use GONE, so the view takes no space in the row.
		            if((showSubtitles) && (!subtitle.equals("")))
		            {
		            	holder.subtitleView.setVisibility(View.VISIBLE);
		            }
		            else
		            {
		            	holder.subtitleView.setVisibility(View.GONE);		            	
		            }
	        	}
	            
	        	if(holder.titleView != null)
	        	{
		            // Bind the title.
		            holder.titleView.setText(titles[position]);
	        	}
	        }
        }
        return convertView;
    }
    @Override
    public boolean hasStableIds() {
        // getItemId returns the position, and the arrays are only assigned in the constructor, so
        // ids do not change.
        return true;
    }
}
