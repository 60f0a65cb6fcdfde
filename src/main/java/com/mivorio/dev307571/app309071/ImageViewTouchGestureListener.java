/*
 * Turns gestures on an ImageViewTouch into zoom and pan. A double tap animates to the view's next
 * double-tap scale around the tap point. Fling and scroll move the image, a long press fires a
 * long click only when the user has not pinch-scaled, and a confirmed single tap performs a click.
 * Fling and scroll step aside while the view's scale detector reports a pinch in progress.
 */
package com.mivorio.dev307571.app309071;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touchView;
    
    ImageViewTouchGestureListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        float targetScale = touchView.nextDoubleTapScale(touchView.getScale(), touchView.getMaxZoom());
        // The target is clamped between MIN_ZOOM and the max zoom, and currentScale is set before
        // the 200 ms animation starts, so a following pinch scales from the target.
        targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, ImageViewTouchBase.MIN_ZOOM));
        touchView.currentScale = targetScale;
        touchView.zoomToAnimated(targetScale, event.getX(), event.getY(), 200.0F);
        touchView.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float vX, float vY) {
        // A fling whose down event is missing is ignored, as a scroll is. Multi-finger gestures,
        // and gestures made during a pinch, are left to the scale detector.
        if (event1 == null || event1.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (this.touchView.scaleDetector.isInProgress()) {
        	return false;
        }
        // Velocity is divided by three, so a 900 px/s fling passes 300 to flingBy.
        touchView.flingBy(vX / 3.0F, vY / 3.0F);
        touchView.invalidate();
        return super.onFling(event1, event2, vX, vY);
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        if (!this.touchView.userScaled) {
            this.touchView.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (event1 == null || event2 == null) {
            return false;
        }
        if (event1.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (this.touchView.scaleDetector.isInProgress()) {
        	return false;
        }
        // At a scale of exactly 1.0, scrolling is refused and the event is left unconsumed.
        if (touchView.getScale() == 1.0f) {
        	return false;
        }
        // Scroll distances run opposite to the finger's travel, so they are negated to move the
        // image with the finger.
        touchView.scrollImageBy(-distanceX, -distanceY);
        touchView.invalidate();
        return super.onScroll(event1, event2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return touchView.performClick() ? true : super.onSingleTapConfirmed(event);
    }
}
