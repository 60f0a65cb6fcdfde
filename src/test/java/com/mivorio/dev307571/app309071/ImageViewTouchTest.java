package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pinch, double tap, drag and fling on a 320x470 view showing a 120x160 photo, which fits at
 * 320x426.7 (8/3 view pixels per photo pixel) and may zoom to 4.
 */
@RunWith(RobolectricTestRunner.class)
// The app's animations read System.currentTimeMillis(); instrumenting the app's classes puts that
// on Robolectric's clock, so the tests can step it.
@Config(instrumentedPackages = "com.mivorio.dev307571.app309071")
public class ImageViewTouchTest {

    static final float FIT = 320F / 120F;
    static final int SECOND_DOWN = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT;
    static final int SECOND_UP = ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT;

    ImageViewTouch view;
    long t0;

    @Before
    public void layOut() {
        view = new ImageViewTouch(RuntimeEnvironment.getApplication());
        // Before layout the bitmap waits for onLayout.
        view.setImageBitmapReset(Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 320, 470);
        t0 = SystemClock.uptimeMillis();
    }

    float[] matrix() {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    float scale() {
        return matrix()[Matrix.MSCALE_X] / FIT;
    }

    /** Sends a touch at t0 + ms with one pointer per (x, y) pair. */
    void touch(int action, long ms, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(t0, t0 + ms, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /** Runs the main looper's tasks 10 ms apart, so self-reposting animation frames see time pass. */
    static void runFrames() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.getNextScheduledTaskTime().isZero(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            looper.runOneTask();
        }
    }

    @Test
    public void pinchZoomsInByTheSpanRatioUpToTheMaximum() {
        touch(ACTION_DOWN, 0, 110, 235);
        touch(SECOND_DOWN, 0, 110, 235, 210, 235);
        touch(ACTION_MOVE, 20, 60, 235, 260, 235);
        assertEquals(2, scale(), 1e-4);
        touch(ACTION_MOVE, 40, -440, 235, 760, 235);
        touch(SECOND_UP, 60, -440, 235, 760, 235);
        touch(ACTION_UP, 80, -440, 235);
        assertEquals(4, view.getMaxZoom(), 0);
        assertEquals(4, scale(), 1e-4);
    }

    @Test
    public void doubleTapZoomsInOverTheAnimation() {
        touch(ACTION_DOWN, 0, 100, 200);
        touch(ACTION_UP, 50, 100, 200);
        touch(ACTION_DOWN, 150, 100, 200);
        touch(ACTION_UP, 200, 100, 200);
        assertEquals(1, scale(), 1e-4);
        runFrames();
        assertEquals(2, scale(), 1e-4);
    }

    @Test
    public void dragPansOnlyAZoomedImage() {
        float[] fitted = matrix();
        drag();
        assertEquals(fitted[Matrix.MTRANS_X], matrix()[Matrix.MTRANS_X], 0);
        view.zoomTo(2, 160, 235);
        // Zoomed to 640 wide about the centre, the image's left edge is at -160.
        assertEquals(-160, matrix()[Matrix.MTRANS_X], 1e-3);
        drag();
        assertEquals(-260, matrix()[Matrix.MTRANS_X], 1e-3);
    }

    /** 100 pixels left; the finger rests before lifting, so it is no fling. */
    void drag() {
        touch(ACTION_DOWN, 0, 160, 235);
        touch(ACTION_MOVE, 20, 100, 235);
        touch(ACTION_MOVE, 40, 60, 235);
        touch(ACTION_UP, 1000, 60, 235);
    }

    @Test
    public void flingEasesOutThenEndsInsideTheView() {
        view.zoomTo(4, 160, 235);
        float height = 160 * FIT * 4;
        float left = matrix()[Matrix.MTRANS_X];
        float top = matrix()[Matrix.MTRANS_Y];
        view.flingBy(-300, -1000);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        assertEquals(left, matrix()[Matrix.MTRANS_X], 1e-3);
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        looper.runOneTask();
        assertEquals(left - 0.875F * 300, matrix()[Matrix.MTRANS_X], 1e-3);
        assertEquals(top - 0.875F * 1000, matrix()[Matrix.MTRANS_Y], 1e-2);
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        looper.runOneTask();
        assertEquals(left - 300, matrix()[Matrix.MTRANS_X], 1e-3);
        // 1000 down would leave a gap under the image, so its bottom is pulled back to the view's.
        assertEquals(470 - height, matrix()[Matrix.MTRANS_Y], 1e-2);
        assertEquals(true, looper.getNextScheduledTaskTime().isZero());
    }

    @Test
    public void zoomIsClampedAndASmallImageCentred() {
        view.zoomTo(100, 0, 0);
        assertEquals(view.getMaxZoom(), scale(), 1e-4);
        view.zoomTo(0.1F, 0, 0);
        assertEquals(0.9F, scale(), 1e-4);
        // 288 x 384 in 320 x 470: centred, whatever the zoom centre was.
        assertEquals(16, matrix()[Matrix.MTRANS_X], 1e-3);
        assertEquals(43, matrix()[Matrix.MTRANS_Y], 1e-3);
        view.panImageBy(-30, 10);
        RectF back = view.getCenter();
        assertEquals(30, back.left, 1e-3);
        assertEquals(-10, back.top, 1e-3);
    }
}
