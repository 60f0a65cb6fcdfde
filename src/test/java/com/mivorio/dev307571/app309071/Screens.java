package com.mivorio.dev307571.app309071;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: waiting for background loads, and the long-press menu as the framework shows it.
 */
final class Screens {

    /** Runs the main looper until done answers true, as background loaders post their results. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Long-presses the grid cell at position and picks the item titled titleId from the context
     * menu that the framework shows.
     */
    static void pickContextItem(AdapterView<?> grid, int position, int titleId) {
        grid.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the long press shows a menu", menu != null && menu.isShowing());
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getTitle().toString().equals(grid.getContext().getString(titleId))) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        fail("no such item");
    }

    /**
     * The device's media store as an app with legacy storage sees it: nothing is indexed yet, and
     * insert takes the file's path (_data). Robolectric's own refuses _data.
     */
    public static final class LegacyMediaStore extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
