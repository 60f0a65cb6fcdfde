package com.mivorio.dev307571.app309071;

/**
 * Task that applies the zoom state's bitmap and rotation to the view when run.
 */
final class ImageViewTouchBaseSetRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmap zoomState;
    final boolean animate;

    ImageViewTouchBaseSetRunnable(ImageViewTouchBase view, RotatedBitmap param, boolean required) {
        this.base = view;
        this.zoomState = param;
        this.animate = required;
    }

    @Override
    public final void run() {
        base.setBitmap(zoomState.bitmap, zoomState.getRotation(), animate);
    }
}
