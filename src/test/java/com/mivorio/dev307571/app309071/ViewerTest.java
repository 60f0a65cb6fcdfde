package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Opens a gallery's viewer as the app does: home screen row, then a tap on a thumbnail. */
    static SherlockFragmentActivity open(String id, int photo) throws Exception {
        Activity gallery = IndexScreensTest.open(id);
        shadowOf((GridView) gallery.findViewById(R.id.gridview)).performItemClick(photo);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        SherlockFragmentActivity viewer = (SherlockFragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    static PhotoViewPager pager(Activity viewer) {
        return (PhotoViewPager) viewer.findViewById(R.id.pager);
    }

    /** The view of the page at position, if it is live. */
    static View page(Activity viewer, int position) {
        for (int i = 0; i < pager(viewer).getChildCount(); i++) {
            View page = pager(viewer).getChildAt(i);
            if (((TextView) page.findViewById(R.id.photo_title)).getText().toString().endsWith(" " + (position + 1))) {
                return page;
            }
        }
        return null;
    }

    static ImageViewTouch image(Activity viewer, int position) {
        return (ImageViewTouch) page(viewer, position).findViewById(R.id.photo);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A one-finger drag across view, right to left. */
    static void drag(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 250, 200);
        for (int x = 230; x >= 50; x -= 20) {
            touch(view, MotionEvent.ACTION_MOVE, x, 200);
        }
        touch(view, MotionEvent.ACTION_UP, 50, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap on the shown photo, confirmed once the double-tap time has passed. */
    static void tap(Activity viewer) {
        touch(pager(viewer), MotionEvent.ACTION_DOWN, 160, 150);
        touch(pager(viewer), MotionEvent.ACTION_UP, 160, 150);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        pager(viewer).draw(canvas);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager(viewer).draw(canvas);
    }

    static boolean panelShown(Activity viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAtTheTappedPhotoAndSwipesToTheNextAndPrevious() throws Exception {
        final Activity viewer = open("30050", 1);
        assertEquals(1, pager(viewer).getCurrentItem());
        Screens.await(() -> image(viewer, 1).getDrawable() != null);
        assertEquals("Second photo of the blue gallery", ((TextView) page(viewer, 1).findViewById(R.id.photo_caption)).getText().toString());

        drag(pager(viewer));
        assertEquals(2, pager(viewer).getCurrentItem());
        assertEquals("Blue 3", ((TextView) page(viewer, 2).findViewById(R.id.photo_title)).getText().toString());
        pager(viewer).setCurrentItem(0);
        assertEquals(0, pager(viewer).getCurrentItem());
    }

    @Test
    public void tapTogglesTheActionBarAndTheCaptionPanelsOfLiveAndLaterPages() throws Exception {
        SherlockFragmentActivity viewer = open("30052", 0);
        tap(viewer);
        assertFalse(viewer.getSupportActionBar().isShowing());
        assertFalse(panelShown(viewer, 0));
        assertFalse(panelShown(viewer, 1));
        pager(viewer).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertFalse("a page made later follows", panelShown(viewer, 2));

        tap(viewer);
        assertTrue(viewer.getSupportActionBar().isShowing());
        assertTrue(panelShown(viewer, 1));
        assertTrue(panelShown(viewer, 2));
    }

    @Test
    public void dragPansAZoomedPhotoRatherThanTurningThePage() throws Exception {
        final Activity viewer = open("30050", 0);
        Screens.await(() -> image(viewer, 0).getDrawable() != null);
        ImageViewTouch image = image(viewer, 0);
        image.zoomTo(3.0f, 160, 150);
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        drag(pager(viewer));
        assertEquals(0, pager(viewer).getCurrentItem());
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        assertTrue(after[2] < before[2]);
    }

    @Test
    public void setAsWallpaperSetsTheShownPhotoAndToastsOnce() throws Exception {
        ShadowToast.reset();
        Activity viewer = open("30050", 2);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.setupContentProvider(Screens.LegacyMediaStore.class, android.provider.MediaStore.AUTHORITY);
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.menu_set_wallpaper));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        for (int broadcast = 0; broadcast < 2; broadcast++) {
            viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }
}
