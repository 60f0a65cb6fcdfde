package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that fits its bitmap into the view and lets it be zoomed and panned. The base matrix
 * fits the bitmap, turned by its rotation, centred with its aspect kept; the supp matrix holds the
 * user's zoom and pan on top of it, in view coordinates. The image matrix is base then supp.
 */
public class ImageViewTouchBase extends ImageView {
    /** The least zoom, relative to the fitted size. */
    static final float MIN_ZOOM = 0.9F;
    /** The largest zoom, relative to the fitted size. */
    static final float MAX_ZOOM = 4.0F;

    /** Runs the zoom and pan animations on the UI thread. */
    final Handler handler = new Handler();
    final Matrix baseMatrix = new Matrix();
    final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
    /** Sets a bitmap that arrived before the view had a size; run from onLayout. */
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows bitmap turned by rotation degrees and fitted to the view. With reset the user's zoom
     * and pan are dropped (zoom 1); without it they are kept and the image re-centred.
     */
    public void setBitmap(Bitmap bitmap, int rotation, boolean reset) {
        setImageBitmap(bitmap);
        bitmapDisplayed = new RotatedBitmap(bitmap, rotation);
        if (reset) {
            suppMatrix.reset();
        }
        updateBaseMatrix();
        center();
    }

    /**
     * Shows bitmap unrotated at zoom 1. Before the view has a size, this waits for its layout.
     */
    public void setImageBitmapReset(Bitmap bitmap) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new ImageViewTouchBaseSetRunnable(this, new RotatedBitmap(bitmap, 0), true);
            return;
        }
        onLayoutRunnable = null;
        setBitmap(bitmap, 0, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = onLayoutRunnable;
        if (pending != null) {
            onLayoutRunnable = null;
            pending.run();
        } else if (changed) {
            updateBaseMatrix();
            center();
        }
    }

    /**
     * Turns the bitmap about its centre, scales it to fit the view and puts its centre on the
     * view's centre.
     */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        Bitmap bitmap = bitmapDisplayed.bitmap;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        baseMatrix.postTranslate(-bitmap.getWidth() / 2.0F, -bitmap.getHeight() / 2.0F);
        baseMatrix.postRotate(bitmapDisplayed.getRotation());
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        baseMatrix.mapRect(bounds);
        float fitScale = Math.min(viewWidth / bounds.width(), viewHeight / bounds.height());
        baseMatrix.postScale(fitScale, fitScale);
        baseMatrix.postTranslate(viewWidth / 2.0F, viewHeight / 2.0F);
    }

    /** Base then supp; the returned matrix is reused by the next call. */
    Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The current zoom relative to the fitted size: 1 when the whole photo fits the view, above 1
     * when zoomed in. A page host can take getScale() > 1 to mean the image is zoomed in and its
     * drags pan the image.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zooms to scale (clamped to between MIN_ZOOM and getMaxZoom()) about (centerX, centerY) in
     * view coordinates, then re-centres the image as getCenter says.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(getMaxZoom(), Math.max(scale, MIN_ZOOM));
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        center();
    }

    /**
     * Zooms to scale about (centerX, centerY) linearly over durationMs, one step per message on
     * the handler.
     */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        if (durationMs <= 0) {
            zoomTo(scale, centerX, centerY);
            return;
        }
        float oldScale = getScale();
        scale = Math.min(getMaxZoom(), Math.max(scale, MIN_ZOOM));
        handler.post(new ScrollAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale, (scale - oldScale) / durationMs, centerX, centerY));
    }

    /** Moves the image by (dx, dy) view pixels, even past the view's edges. */
    void panImageBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image by (dx, dy), then brings it back as getCenter says. */
    void scrollImageBy(float dx, float dy) {
        panImageBy(dx, dy);
        center();
    }

    /**
     * The shift, in left (x) and top (y), that brings the image back: along an axis where it is
     * smaller than the view it is centred, otherwise a gap at either edge is closed. Zero when no
     * bitmap is shown.
     */
    public RectF getCenter() {
        Bitmap bitmap = bitmapDisplayed.bitmap;
        if (bitmap == null) {
            return new RectF(0, 0, 0, 0);
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        return new RectF(centerDelta(rect.left, rect.right, getWidth()), centerDelta(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    /** Along one axis: the shift that centres [start, end] in [0, size] or closes a gap at an edge. */
    private static float centerDelta(float start, float end, float size) {
        if (end - start < size) {
            return (size - (end - start)) / 2.0F - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /** Applies getCenter's shift and shows the result. */
    private void center() {
        RectF delta = getCenter();
        suppMatrix.postTranslate(delta.left, delta.top);
        setImageMatrix(getImageViewMatrix());
    }
}
