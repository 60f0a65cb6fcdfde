package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ImageViewTouchBase driven by touch: pinches zoom, drags pan a zoomed image, flings pan it with
 * easing, double taps step the zoom, and a long press performs a long click.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** A double tap zooming in multiplies the zoom by this. */
    static final float DOUBLE_TAP_STEP = 2.0F;
    /** Zooms end within float rounding of their target: a zoom this near the maximum is at it. */
    static final float ROUNDING = 0.001F;

    /**
     * Set when a long press has performed a long click, cleared by the next touch down. Until
     * then a second finger does not pinch, so the photo under an opened menu keeps its zoom. It
     * is static because its setter is; one gesture runs at a time on a screen.
     */
    static boolean longPressed;

    /** The zoom pinches scale from; follows getScale() through zooms and new bitmaps. */
    float currentScale = 1.0F;
    /** Whether the gesture in progress has pinched; a long press then does nothing. */
    boolean userScaled;
    /** 1 when the next double tap zooms in, -1 when it zooms back out to 1. */
    int zoomDirection = 1;
    TwoFingerGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new TwoFingerGestureDetector(context, new ScaleGestureListener(new ImageViewTouchScaleListener(this)));
        gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
    }

    /**
     * Feeds the pinch detector, then the tap, drag and fling detector, which drops a pending tap
     * when a second finger goes down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            userScaled = false;
            longPressed = false;
        }
        if (!longPressed) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setBitmap(Bitmap bitmap, int rotation, boolean reset) {
        super.setBitmap(bitmap, rotation, reset);
        currentScale = getScale();
        if (reset) {
            zoomDirection = 1;
        }
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        currentScale = getScale();
    }

    /** zoomTo over durationMs; each step keeps currentScale in step. */
    public void zoomToAnimated(float scale, float x, float y, float durationMs) {
        zoomTo(scale, x, y, durationMs);
    }

    /**
     * The zoom a double tap goes to from scale. Zooming in, each tap doubles the zoom, stopping
     * at maxZoom; the tap that reaches maxZoom turns the direction, and the next tap goes back to
     * 1. So with a maximum of 4: 1, 2, 4, 1. A tap at maxZoom already goes back to 1.
     */
    float nextDoubleTapScale(float scale, float maxZoom) {
        if (zoomDirection == 1 && scale < maxZoom - ROUNDING) {
            float next = scale * DOUBLE_TAP_STEP;
            if (next >= maxZoom - ROUNDING) {
                zoomDirection = -1;
                return maxZoom;
            }
            return next;
        }
        zoomDirection = 1;
        return 1.0F;
    }

    /**
     * Pans by (dx, dy) over 500 ms with cubic easing, then brings the image back inside the
     * view. An image not zoomed in fits the view and is not flung.
     */
    void flingBy(float dx, float dy) {
        if (getScale() <= 1.0F) {
            return;
        }
        handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /** Called after a long press has performed a long click: see longPressed. */
    static void afterLongPress() {
        longPressed = true;
    }
}
