package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The viewer's pager. While the shown page's image is zoomed in, drags go to the image, which
 * pans, instead of turning the page.
 */
public final class PhotoViewPager extends ViewPager {
    private ImageView shownImage = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages call this, through ImageVisibilityController, when their image is shown or hidden.
     */
    public final void setImageShown(ImageView image, boolean shown) {
        if (shown) {
            shownImage = image;
        } else if (shownImage == image) {
            shownImage = null;
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (shownImage instanceof ImageViewTouchBase && ((ImageViewTouchBase) shownImage).getScale() > 1.0f) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
