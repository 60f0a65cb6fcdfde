/*
 * Drives the photo viewer through the same clicks the app gets: a home screen row, then a grid
 * cell, then the recorded intent built into the viewer activity. The helpers find a live page by
 * the number at the end of its title. They send single-pointer touches, each followed by 20 ms of
 * looper time, and combine them into drags and into a tap that waits out the double-tap time. The
 * tests cover the opening position, swiping between pages, tap toggling of the action bar and
 * caption panels, panning a zoomed photo, and setting the shown photo as wallpaper with and
 * without a chooser.
 */
package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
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

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Opens a gallery's viewer as the app does: home screen row, then a tap on a thumbnail. */
    static SherlockFragmentActivity open(String id, int photo) throws Exception {
        return open(IndexScreensTest.open(id), photo);
    }

    static SherlockFragmentActivity open(Activity gallery, int photo) throws Exception {
        // Clicking grid position photo makes the gallery start its viewer; the recorded intent is
        // built into a real activity, so any extras the gallery set reach it.
        shadowOf((GridView) gallery.findViewById(R.id.gridview)).performItemClick(photo);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        SherlockFragmentActivity viewer = (SherlockFragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // One more idle lets work posted during setup run before callers inspect the pager.
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    static PhotoViewPager pager(Activity viewer) {
        return (PhotoViewPager) viewer.findViewById(R.id.pager);
    }

    /** The view of the page at position, if it is live. */
    static View page(Activity viewer, int position) {
        // Only the pages the pager holds as children are searched; any other position gives null,
        // and image or panelShown would then throw NullPointerException.
        for (int i = 0; i < pager(viewer).getChildCount(); i++) {
            View page = pager(viewer).getChildAt(i);
            // A page matches when its title ends in a space and position + 1, so position 2
            // matches a title such as Blue 3.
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
        // Down time and event time are both the current clock. Idling 20 ms afterwards runs any
        // posted work and moves the clock on, so the touches in a drag are 20 ms apart.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A one-finger drag across view, from x 250 to 50 when step is -20, the other way when 20. */
    static void drag(View view, int step) {
        // start is 150 - 5 * step: for step -20 it is 250, and ten moves end at 50, a 200-pixel
        // drag along y 200; for step 20 the drag runs from 50 to 250.
        int start = 150 - 5 * step;
        touch(view, MotionEvent.ACTION_DOWN, start, 200);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, start + i * step, 200);
        }
        touch(view, MotionEvent.ACTION_UP, start + 10 * step, 200);
        // The extra second lets the pager settle on a page after the finger lifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap on the shown photo, confirmed once the double-tap time has passed. */
    static void tap(Activity viewer) {
        // A down and an up at (160, 150), 20 ms apart. The second that follows passes the
        // double-tap time, so the single tap is delivered.
        touch(pager(viewer), MotionEvent.ACTION_DOWN, 160, 150);
        touch(pager(viewer), MotionEvent.ACTION_UP, 160, 150);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pager is drawn before and after one more second, because view animations the tap
        // starts only advance when drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        pager(viewer).draw(canvas);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager(viewer).draw(canvas);
    }

    static boolean panelShown(Activity viewer, int position) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachViewerOpensAtTheTappedPhoto() throws Exception {
        for (String id : IndexScreensTest.screens) {
            Activity gallery = IndexScreensTest.open(id);
            // Opening at the last cell of each gallery checks that the tapped position reaches the
            // viewer; the id is the assertion message.
            int last = ((GridView) gallery.findViewById(R.id.gridview)).getCount() - 1;
            assertEquals(id, last, pager(open(gallery, last)).getCurrentItem());
        }
    }

    @Test
    public void showsTheTappedPhotoAndSwipesToTheNextAndPrevious() throws Exception {
        final Activity viewer = open("30050", 1);
        // Position 1 is photo_2, identified by its top left pixel once the background load has set
        // the drawable.
        Screens.await(() -> image(viewer, 1).getDrawable() != null);
        assertEquals(IndexScreensTest.pixel("30050", 2), ((BitmapDrawable) image(viewer, 1).getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals("Second photo of the blue gallery", ((TextView) page(viewer, 1).findViewById(R.id.photo_caption)).getText().toString());

        // A leftward drag turns to the next page, and a rightward one turns back.
        drag(pager(viewer), -20);
        assertEquals(2, pager(viewer).getCurrentItem());
        assertEquals("Blue 3", ((TextView) page(viewer, 2).findViewById(R.id.photo_title)).getText().toString());
        drag(pager(viewer), 20);
        assertEquals(1, pager(viewer).getCurrentItem());
    }

    @Test
    public void tapTogglesTheActionBarAndTheCaptionPanelsOfLiveAndLaterPages() throws Exception {
        SherlockFragmentActivity viewer = open("30052", 0);
        tap(viewer);
        assertFalse(viewer.getSupportActionBar().isShowing());
        assertFalse(panelShown(viewer, 0));
        assertFalse(panelShown(viewer, 1));
        // Moving to page 1 can make the pager create page 2 only now, after the tap, and that page
        // must also start with its caption panel hidden.
        pager(viewer).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertFalse("a page made later follows", panelShown(viewer, 2));

        // A second tap shows the action bar again, and the panels of both the current page and the
        // later page.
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
        // After zooming to 3 about (160, 150), the same leftward drag that turns a page must leave
        // the pager at 0 and move the photo instead.
        image.zoomTo(3.0f, 160, 150);
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        drag(pager(viewer), -20);
        assertEquals(0, pager(viewer).getCurrentItem());
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        // Value index 2 of the 3x3 matrix is the x translation; a smaller value means the photo
        // moved left with the finger.
        assertTrue(after[2] < before[2]);
    }

    @Test
    public void setAsWallpaperOffersTheShownPhotoToTheChooserElseSetsItAndToastsOnce() throws Exception {
        ShadowToast.reset();
        Activity viewer = open("30050", 2);
        // LegacyMediaStore accepts the copy's _data path and answers its first insert with a URI
        // ending in 1.
        Screens.LegacyMediaStore media = Robolectric.setupContentProvider(Screens.LegacyMediaStore.class, MediaStore.AUTHORITY);
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.menu_set_wallpaper));
        // The started chooser wraps an ACTION_ATTACH_DATA that points at the media store row made
        // for the copy.
        Intent attach = (Intent) shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content://media/external/images/media/1", attach.getData().toString());
        File copy = new File(media.rows.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gambar Kata Kangen Lucu/wallpaper.png"), copy);
        // Position 2 is photo_3, and the copy must match that asset byte for byte.
        assertArrayEquals(IndexScreensTest.read(viewer.getAssets().open(IndexScreensTest.asset("30050", 3))), IndexScreensTest.read(new FileInputStream(copy)));

        // No app takes the chooser: the photo is set directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, the chooser cannot start, so the viewer sets photo_3 as the
        // system wallpaper itself.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.menu_set_wallpaper));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(IndexScreensTest.pixel("30050", 3), wallpaper.getPixel(0, 0));
        // Two change broadcasts after one request must give exactly one toast, with the
        // wallpaper_set_successfully text.
        for (int broadcast = 0; broadcast < 2; broadcast++) {
            viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }
}
