/*
 * Runs each index screen job over all five gallery ids, and opens every gallery by clicking its
 * row on the home screen. Each job uses the second grid cell, which shows photo_2, and compares
 * what it finds with that asset's bytes or with the colour of its top left pixel. The wallpaper
 * test puts a LegacyMediaStore at the media authority and switches Robolectric's checkActivities
 * on and off. This acts out both a chooser that gets started and one that no app resolves. The
 * static helpers open, read, asset and pixel are also used by ViewerTest and ShareTest.
 */
package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The index screens' jobs, each run over every index screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexScreensTest {

    /** In the order of the home screen's rows */
    static final List<String> screens = Arrays.asList("30047", "30049", "30050", "30051", "30052");

    /** Opens a gallery as the app does: a tap on its row of the home screen. */
    static Activity open(String id) throws Exception {
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The row position is the id's index in screens, so screens must keep the home screen's
        // row order; an id not in the list gives -1.
        shadowOf((ListView) home.findViewById(R.id.dashboard_list)).performItemClick(screens.indexOf(id));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The gallery class is loaded by the name the dashboard put in the intent, and that intent
        // is passed on so its extras reach the gallery.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8192-byte chunks until read returns -1, then closes the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static String asset(String id, int photo) {
        // For id 30050 and photo 2 this gives
        // Gallery30050/gallery_309071_307571_30050/photo_2.png, the same path the provider URIs
        // carry after their authority.
        return "Gallery" + id + "/gallery_309071_307571_" + id + "/photo_" + photo + ".png";
    }

    /** The top left pixel of the photo's asset; each placeholder photo has its own colour. */
    static int pixel(String id, int photo) throws Exception {
        // Decodes the asset and returns pixel (0, 0), so a shown bitmap can be matched to its
        // photo by one colour instead of by bytes.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset(id, photo))).getPixel(0, 0);
    }

    @Test
    public void gridShowsTheThumbnailsFromAssets() throws Exception {
        for (String id : screens) {
            Activity gallery = open(id);
            final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            // The expected cell count is the length of the string array named
            // Gallery<id>_photo_index_files, whose resource id is read by reflection from R.array.
            assertEquals(gallery.getResources().getStringArray(R.array.class.getField("Gallery" + id + "_photo_index_files").getInt(null)).length, grid.getCount());
            // Cell 1, the second thumbnail, is compared with photo_2 because the asset photos are
            // numbered from 1.
            Screens.await(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null);
            BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable();
            assertEquals(pixel(id, 2), thumbnail.getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndToastsOncePerRequest() throws Exception {
        for (String id : screens) {
            ShadowToast.reset();
            Activity gallery = open(id);
            GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            // Before any wallpaper request, a wallpaper-changed broadcast must show no toast.
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals("no toast without a request", 0, ShadowToast.shownToastCount());

            // With activity checks off, the chooser intent is recorded as started even though no
            // app resolves it.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gambar Kata Kangen Lucu");
            // Deleting both copies makes the names start over, so the first request writes
            // wallpaper.png and the second writes wallpaper1.png.
            new File(folder, "wallpaper.png").delete();
            new File(folder, "wallpaper1.png").delete();
            // This provider records every insert and appends the row count to the insert URI, so
            // the first request's URI ends in 1 and the second's ends in 2.
            Screens.LegacyMediaStore media = Robolectric.setupContentProvider(Screens.LegacyMediaStore.class, MediaStore.AUTHORITY);
            for (int request = 1; request <= 2; request++) {
                Screens.pickContextItem(grid, 1, R.string.photo_context_menu_wallpaper);
                Intent chooser = shadowOf(gallery).getNextStartedActivity();
                Intent attach = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
                assertEquals("content://media/external/images/media/" + request, attach.getData().toString());
            }
            // Row index 1 is the second insert, and its _data path must be the renamed copy.
            assertEquals(new File(folder, "wallpaper1.png").getPath(), media.rows.get(1).getAsString(MediaStore.Images.Media.DATA));
            byte[] photo = read(gallery.getAssets().open(asset(id, 2)));
            assertArrayEquals(photo, read(new FileInputStream(new File(folder, "wallpaper.png"))));
            assertArrayEquals("a second copy gets a new name", photo, read(new FileInputStream(new File(folder, "wallpaper1.png"))));

            // No app takes the chooser: the photo is set directly.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With activity checks on, a chooser that no app resolves cannot start, so the gallery
            // must set the wallpaper itself and record no started activity.
            Screens.pickContextItem(grid, 1, R.string.photo_context_menu_wallpaper);
            assertNull(shadowOf(gallery).getNextStartedActivity());
            assertEquals(pixel(id, 2), shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
            // Two broadcasts follow the one request, and the count of one checks that the second
            // broadcast shows no toast.
            for (int broadcast = 0; broadcast < 2; broadcast++) {
                gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, ShadowToast.shownToastCount());
            // Gallery30052's own receiver says it in fewer words.
            assertEquals(gallery.getString(id.equals("30052") ? R.string.wallpaper_set : R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            // Checks are switched back off before the next id's round, which again expects intents
            // to be recorded without a resolving app.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void shareSendsTheProvidersUriForThePhoto() throws Exception {
        for (String id : screens) {
            Activity gallery = open(id);
            GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            // Share on the second cell must start a chooser that wraps an ACTION_SEND whose
            // EXTRA_STREAM is the FileAssetProvider URI for photo_2.
            Screens.pickContextItem(grid, 1, R.string.photo_context_menu_share);
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/" + asset(id, 2), stream.toString());
            // Reading that URI through the content resolver must give the same bytes as the asset.
            assertArrayEquals(read(gallery.getAssets().open(asset(id, 2))), read(gallery.getContentResolver().openInputStream(stream)));
        }
    }

    @Test
    public void providerRefusesAMissingAsset() throws Exception {
        // A path under the provider's authority with no matching asset must make openInputStream
        // throw FileNotFoundException; reaching the empty catch block is the pass.
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(
                    Uri.parse("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/Gallery30050/none.png"));
            fail("opened a missing asset");
        } catch (java.io.FileNotFoundException expected) {
        }
    }
}
