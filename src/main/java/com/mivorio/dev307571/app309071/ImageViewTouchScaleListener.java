/*
 * Applies each pinch step as a multiplier on the view's currentScale, clamped between MIN_ZOOM and
 * the max zoom, and zooms about the pinch midpoint. It also marks the view as user-scaled, which
 * stops long presses from firing a long click; for example, a scale of 2 with factor 1.5 asks for
 * 3, capped at the max zoom.
 */
package com.mivorio.dev307571.app309071;

final class ImageViewTouchScaleListener implements ScaleChangeListener {
    final ImageViewTouch touchView;
    
    ImageViewTouchScaleListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public final boolean onScale(float factor, float midPointX, float midPointY) {
        touchView.userScaled = true;
        float targetScale = touchView.currentScale * factor;
        targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, ImageViewTouchBase.MIN_ZOOM));
        touchView.zoomTo(targetScale, midPointX, midPointY);
        touchView.currentScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, ImageViewTouchBase.MIN_ZOOM));
        touchView.zoomDirection = 1;
        touchView.invalidate();
        return true;
    }
}
