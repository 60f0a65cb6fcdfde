package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that sets the background of each item according to its position in the list.
 */
public final class ListItemBackgroundAdapter extends DashboardAdapter {
	/**
	 * When true, only the first item differs, and the last item gets the middle background like
	 * the rest, with no bottom piece.
	 */
	private boolean stretchedLayout;
	// Left at zero, the positional backgrounds are disabled.
	private int backgroundEnabled = 0;
	/**
	 * A style of zero also selects the default background for every item, whatever
	 * backgroundEnabled holds.
	 */
	private int backgroundStyle = 3;
	private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
	private int topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
	private int middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
	private int singleItemBackground = R.drawable.selector_panel_list_single_000;
	private int topBackground = R.drawable.selector_panel_list_top_000;
	private int middleBackground = R.drawable.selector_panel_list_middle_000;
	private int bottomBackground = R.drawable.selector_panel_list_bottom_000;

	public ListItemBackgroundAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null view from the base adapter is returned as is, with no background applied.
		View v = super.getView(position, convertView, parent);
		if (v != null) {
            if (backgroundEnabled == 0 || backgroundStyle == 0) {
            	// Same background for every item
            	v.setBackgroundResource(defaultBackground);
            } else {                       
	            if (stretchedLayout) {
	    			// Stretched layout: top background for the first item,
	            	// middle background for all others
	            	if (position == 0) {
	                	v.setBackgroundResource(topStretchedBackground);
	            	} else {
	            		v.setBackgroundResource(middleStretchedBackground);
	            	}           		
	            } else {
	            	// Standard layout: top, middle and bottom backgrounds by
	            	// position; a lone item gets the single background.
	            	if (position == 0) {
	            		// With a count of one, position 0 is both first and last, so it takes the
	            		// single background; this test must come before the bottom case.
	            		if (super.getCount() == 1) {
	                    	v.setBackgroundResource(singleItemBackground);	            			
	            		} else {
	            			v.setBackgroundResource(topBackground);
	            		}
	            	} else if (position == super.getCount() - 1) {
	                	// Reached only when the count is above one. For example, a count of 3
	                	// gives top, middle and bottom.
	                	v.setBackgroundResource(bottomBackground);
	            	} else {
	                	v.setBackgroundResource(middleBackground);
	            	}
	            }
            }
		}
		
		return v;
	}
}
