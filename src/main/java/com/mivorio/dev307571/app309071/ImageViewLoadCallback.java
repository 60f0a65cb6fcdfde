/*
 * Applies a loaded thumbnail to an ImageView only while the view is still tagged with the path the
 * load was started for, compared without regard to case, and then clears the tag. The view is held
 * through a SoftReference, so a collected view is skipped.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewLoadCallback implements ImageLoadCallback {
    
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;
    
    public ImageViewLoadCallback(ImageView image, String expectedTag) {
        this.viewRef = new SoftReference<>(image);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bitmap) {
        ImageView imgView = this.viewRef.get();
        if (imgView != null) {
            Object tag = imgView.getTag();
            if (tag != null && (tag instanceof String)) {
                String strTag = (String) tag;
                if (strTag == null || strTag.equalsIgnoreCase(this.expectedTag)) {
                    imgView.setImageDrawable(bitmap);
                    imgView.setTag(null);
                }
            }
        }
    }   
}
