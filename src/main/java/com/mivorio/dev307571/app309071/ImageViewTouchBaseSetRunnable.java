package com.mivorio.dev307571.app309071;

/**
 * Task that applies the rotated bitmap and its rotation to the view when run.
 */
final class ImageViewTouchBaseSetRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmap rotatedBitmap;
    final boolean reset;

    ImageViewTouchBaseSetRunnable(ImageViewTouchBase view, RotatedBitmap rotatedBitmap, boolean reset) {
        this.base = view;
        this.rotatedBitmap = rotatedBitmap;
        this.reset = reset;
    }

    @Override
    public final void run() {
        base.setBitmap(rotatedBitmap.bitmap, rotatedBitmap.getRotation(), reset);
    }
}
