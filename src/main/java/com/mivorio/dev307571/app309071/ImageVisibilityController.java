/*
 * Shows or hides one image view through a photo pager and holds the image only weakly. Each call
 * does nothing when the pager is null or the image has been cleared or collected.
 */
package com.mivorio.dev307571.app309071;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageVisibilityController {
    PhotoViewPager pager = null;
    private WeakReference<ImageView> imageRef = null;

    public ImageVisibilityController(PhotoViewPager pager) {
        this.pager = pager;
        // Wraps null, so imageRef is never null after construction, and show and hide do nothing
        // until an image is set.
        this.setImageView(null);
    }

    private ImageView getImageView() {
        return this.imageRef != null ? this.imageRef.get() : null;
    }

    public final void showImage() {
        ImageView imageView = this.getImageView();
        if (imageView != null && this.pager != null) {
            this.pager.setImageShown(imageView, true);
        }

    }

    public final void setImageView(ImageView imageView) {
        this.imageRef = new WeakReference<>(imageView);
    }

    public final void hideImage() {
        ImageView imageView = this.getImageView();
        if (imageView != null && this.pager != null) {
            this.pager.setImageShown(imageView, false);
        }

    }
}
