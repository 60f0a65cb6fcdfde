package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The viewers' "set as wallpaper" flow, as the index screens run it: the photo is copied under
 * Pictures and offered through the "set as" chooser; when no app takes the chooser, the asset is
 * set as wallpaper directly.
 */
final class WallpaperHelper {

    /**
     * Runs the flow for the asset at photoPath. Returns true when this app set the wallpaper
     * itself, so the caller's receiver should toast for the WALLPAPER_CHANGED broadcast.
     */
    static boolean setAsWallpaper(Activity activity, String photoPath) {
        if (Build.VERSION.SDK_INT < 9 && !SettingsHelper.isAttachDataSupported()) {
            return setDirectly(activity, photoPath);
        }
        Uri mediaUri = findMediaUri(activity, copyToPictures(activity, photoPath));
        if (mediaUri == null) {
            return false;
        }
        Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        setIntent.setDataAndType(mediaUri, "image/*");
        setIntent.putExtra("mimeType", "image/*");
        Intent chooser = Intent.createChooser(setIntent, activity.getString(R.string.set_as_chooser_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (SettingsHelper.hasAttachFallback()) {
                SettingsHelper.showAttachFallback(activity);
            } else {
                return setDirectly(activity, photoPath);
            }
        }
        return false;
    }

    private static boolean setDirectly(Activity activity, String photoPath) {
        try {
            InputStream in = activity.getAssets().open(photoPath);
            WallpaperManager.getInstance(activity).setStream(in);
            in.close();
            return true;
        } catch (IOException e) {
            Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Copies the asset to a new file named "wallpaper" (then "wallpaper1", ...) in the app's
     * Pictures folder, with the index screens' helpers, and asks the media scanner to scan it. A
     * failed copy is deleted.
     */
    private static File copyToPictures(Activity activity, String photoPath) {
        File pictures = Build.VERSION.SDK_INT >= 8 ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : new File(Environment.getExternalStorageDirectory(), "Pictures");
        File folder = new File(pictures, "Gambar Kata Kangen Lucu");
        folder.mkdirs();
        Uri fileUri = Uri.parse(Gallery30050.uniqueFilePath(folder.getAbsolutePath(), "wallpaper", photoPath.substring(photoPath.lastIndexOf("."))));
        File file = new File(fileUri.getPath());
        try {
            Gallery30050.copyAssetToFile(activity.getAssets().openFd(photoPath), file);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }

    /**
     * The media store's Uri for the file: the scanned entry, else a new one; null when the copy
     * failed.
     */
    private static Uri findMediaUri(Activity activity, File file) {
        String[] selectionArgs = { file.getAbsolutePath() };
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + cursor.getLong(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
