package com.mivorio.dev307571.app309071;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pinch, double tap, drag and fling on the first photo of the orange gallery's viewer, a 120x160
 * photo fitted into the page, which may zoom from 0.9 to 4.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    static final int SECOND_DOWN = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT;
    static final int SECOND_UP = ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT;

    SherlockFragmentActivity viewer;
    ImageViewTouch view;
    /** View pixels per photo pixel at zoom 1. */
    float fit;
    long t0;

    @Before
    public void openViewer() throws Exception {
        viewer = ViewerTest.open("30051", 0);
        Screens.await(() -> ViewerTest.image(viewer, 0).getDrawable() != null);
        view = ViewerTest.image(viewer, 0);
        fit = matrix()[Matrix.MSCALE_X];
        t0 = SystemClock.uptimeMillis();
    }

    float[] matrix() {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    float scale() {
        return matrix()[Matrix.MSCALE_X] / fit;
    }

    /** Sends the pager a touch at t0 + ms with one pointer per (x, y) pair. */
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
        ViewerTest.pager(viewer).dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the double-tap time pass, so a pending tap would reach the viewer. */
    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pinchZoomsBetweenTheLimitsAndDoesNotTap() {
        touch(ACTION_DOWN, 0, 160, 200);
        touch(SECOND_DOWN, 0, 160, 200, 160, 300);
        touch(ACTION_MOVE, 20, 160, 150, 160, 350);
        assertEquals(2, scale(), 1e-4);
        touch(ACTION_MOVE, 40, 160, -300, 160, 800);
        touch(SECOND_UP, 60, 160, -300, 160, 800);
        touch(ACTION_UP, 80, 160, -300);
        settle();
        assertTrue("a pinch is no tap", viewer.getSupportActionBar().isShowing());
        assertTrue(ViewerTest.panelShown(viewer, 0));
        assertEquals(4, scale(), 1e-4);

        touch(ACTION_DOWN, 2000, 160, 40);
        touch(SECOND_DOWN, 2000, 160, 40, 160, 340);
        touch(ACTION_MOVE, 2020, 160, 180, 160, 200);
        touch(SECOND_UP, 2040, 160, 180, 160, 200);
        touch(ACTION_UP, 2060, 160, 180);
        settle();
        assertEquals(0.9F, scale(), 1e-4);
        // 0.9 times the fitted size is smaller than the view: centred, whatever the pinch's centre.
        assertEquals((view.getWidth() - 120 * fit * 0.9F) / 2, matrix()[Matrix.MTRANS_X], 1e-3);
        assertEquals((view.getHeight() - 160 * fit * 0.9F) / 2, matrix()[Matrix.MTRANS_Y], 1e-3);
    }

    /** Two taps at the view's centre from t0 + ms, then the zoom animation. */
    void doubleTap(long ms) {
        touch(ACTION_DOWN, ms, 160, 190);
        touch(ACTION_UP, ms + 50, 160, 190);
        touch(ACTION_DOWN, ms + 150, 160, 190);
        touch(ACTION_UP, ms + 200, 160, 190);
        settle();
    }

    @Test
    public void doubleTapZoomsToTwoThenFourThenBackToOne() {
        doubleTap(0);
        assertEquals(2, scale(), 1e-4);
        doubleTap(2000);
        assertEquals(4, scale(), 1e-4);
        doubleTap(4000);
        assertEquals(1, scale(), 1e-4);
        assertTrue("a double tap is no tap", viewer.getSupportActionBar().isShowing());
    }

    @Test
    public void fastDragPansAZoomedPhotoThenFlingsItAThirdOfItsSpeedInsideTheView() {
        doubleTap(0);
        doubleTap(2000);
        float left = matrix()[Matrix.MTRANS_X];
        // 9 pixels left and 30 down every 10 ms: 900 and 3000 pixels a second.
        touch(ACTION_DOWN, 4000, 200, 100);
        for (int step = 1; step <= 10; step++) {
            touch(ACTION_MOVE, 4000 + 10 * step, 200 - 9 * step, 100 + 30 * step);
        }
        touch(ACTION_UP, 4100, 110, 400);
        settle();
        assertEquals(left - 90 - 900 / 3, matrix()[Matrix.MTRANS_X], 0.5);
        // 300 + 1000 down would leave a gap above the photo, so its top is pulled back to the view's.
        assertEquals(0, matrix()[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void fastDragWhoseDownEventWasMissedLeavesAZoomedPhoto() {
        view.zoomTo(2, 160, 190);
        float[] before = matrix();
        // The photo's first events: no down event, so there is no start to fling from.
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0, ACTION_MOVE, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 10, ACTION_MOVE, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 20, ACTION_UP, 100, 100, 0));
        settle();
        assertArrayEquals(before, matrix(), 1e-3F);
    }
}
