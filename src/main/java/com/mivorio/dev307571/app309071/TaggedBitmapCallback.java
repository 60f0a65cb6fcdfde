/*
 * Passes a loaded bitmap to an image view only while the view's tag is a String equal, ignoring
 * case, to the one given at construction. The view is held by a soft reference, so a pending load
 * doesn't keep it strongly reachable.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Tag matching callback
 * <p/>
 * Sets the image bitmap if the view's tag still matches the expected tag.
 */
public final class TaggedBitmapCallback implements ImageLoadCallback {
    private final SoftReference<ImageViewTouch> viewRef;
    private final String expectedTag;

    public TaggedBitmapCallback(ImageViewTouch image, String tag) {
        this.viewRef = new SoftReference<>(image);
        this.expectedTag = tag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bitmapDrawable) {
        ImageViewTouch image = this.viewRef.get();
        if (image != null) {
            Object tag = image.getTag();
            if (tag != null && tag instanceof String) {
                String tagString = (String) tag;
                if (tagString != null ? tagString.equalsIgnoreCase(this.expectedTag) : true) {
                    image.setImageBitmapReset(bitmapDrawable.getBitmap());
                    // Clearing the tag means a later callback expecting the same tag finds null
                    // and does nothing.
                    image.setTag(null);
                }
            }

        }
    }
}
