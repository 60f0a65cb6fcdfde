/*
 * Shows the bundled asset photos in a grid sized from the display and lets a long press set a
 * photo as wallpaper or share it. Setting a wallpaper copies the asset to the public Pictures
 * folder under a unique name and registers it with the media store. It then offers an attach-data
 * chooser, or writes the asset straight to WallpaperManager when the chooser path is not taken or
 * has no fallback. The wallpaperPending flag is shared between those direct writes and the
 * wallpaper-changed receiver, which clears it, refreshes the action-bar theme and shows a toast.
 * The receiver is registered in onCreate and unregistered in onDestroy, and the other lifecycle
 * callbacks hand off to helper classes.
 */
package com.mivorio.dev307571.app309071;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An "activity" which displays a grid of photos. */

public class Gallery30052 extends SherlockActivity {

	// Static variables
	private static PromoLoader iconHelper = new PromoLoader();

	// Instance variables
	int themeIndex = -1;

    private int pendingIndex = -1;

    /**
     * Read once per instance from the feature flag; it decides whether the wallpaper menu entry is
     * added, whether the context menu is registered, and whether group 1 does anything.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;


    /**
     * Set to true just before a direct WallpaperManager write and cleared when that write throws,
     * so the receiver reacts to a change only while such a write is outstanding.
     */
    boolean wallpaperPending = false;

    /**
     * Registered in onCreate for ACTION_WALLPAPER_CHANGED only and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new Gallery30052WallpaperReceiver();
    /**
     * Cell edge length in pixels, computed in onCreate from the display size after the column
     * count is fixed, then reduced by 4.
     */
    int galleryItemSize = 0;
    private int numColumns = 0;

	// End of Instance Variable declarations


    private class Gallery30052WallpaperReceiver extends BroadcastReceiver
    {
        /**
         * Runs on the main thread for each wallpaper-changed broadcast while the receiver is
         * registered.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {

            String action = intent.getAction();
            // The filter already limits delivery to this action; the check keeps any other intent
            // from reaching the flag logic.
            if (action.equals(Intent.ACTION_WALLPAPER_CHANGED))
            {
                if (wallpaperPending)
                {
                    // Cleared before any other work, so a second broadcast for the same write
                    // neither repeats the toast nor reapplies the theme.
                    wallpaperPending = false;
                    if (ActionBarUtils.isThemeRefreshNeeded())
                    {
                        final SherlockActivity activity = Gallery30052.this;
                        ActionBar abar = activity.getSupportActionBar();
                        if (abar != null)
                        {
                            // The theme index is re-read from the activity here instead of using
                            // the cached themeIndex field, so a value that changed along with the
                            // wallpaper is picked up.
                            ActionBarUtils.applyTheme(abar, ActionBarUtils.getThemeIndex(activity));
                        }
                    }
                    Toast.makeText(Gallery30052.this, R.string.wallpaper_set, Toast.LENGTH_LONG).show();

                }
            }
        }

    }


    // Adapters
    Gallery30052GridAdapter adapter;



    private Uri copyAssetToPictures(int index, boolean isWallpaper)
    {
        Uri dataUri = null;
        File pictureFile = null;
        String pictureURI = null;
        String localPath = getPhotoPath(index);
        if (localPath == "") {
            return null;
        } else {
            dataUri = Uri.parse(localPath);
            if (dataUri != null) {
                // Extension is taken from the last dot, e.g. "sunset.jpg" gives ".jpg"; the
                // wallpaper branch below computes the same value again.
                String fname = dataUri.getLastPathSegment();
                int start = fname.lastIndexOf(".");
                String extension = fname.substring(start);

                String baseName = fname;
                // With a fixed base name, repeated wallpaper copies become wallpaper.jpg,
                // wallpaper1.jpg, wallpaper2.jpg and so on through makeUniqueFileUri.
                if (isWallpaper) {
                    baseName = "wallpaper";
                    if (fname == null || "".equals(fname)) {
                        extension = ".jpg";
                    } else {
                        start = fname.lastIndexOf(".");
                        extension = fname.substring(start);
                    }
                } else if (fname == null || "".equals(fname)) {
                    baseName = "image";
                    extension = ".jpg";
                }

                File pictureDirectory = null;
                // getExternalStoragePublicDirectory exists from API level 8; older releases build
                // the same Pictures path from the storage root by hand.
                if (Build.VERSION.SDK_INT >= 8) {
                    pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gambar Kata Kangen Lucu");
                } else {
                    pictureDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gambar Kata Kangen Lucu");
                }
                // create directory if it doesn't exist
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs();
                }
                String sddirectory = pictureDirectory.getAbsolutePath();
                // create new file in the folder
                if (sddirectory != null) {
                    // Only picks a free name; the file itself is created later by copyStream.
                    pictureURI = makeUniqueFileUri(sddirectory, baseName, extension);
                }
                if (pictureURI != null) {
                    dataUri = Uri.parse(pictureURI);
                    if (dataUri != null) {
                        pictureFile = new File(dataUri.getPath());
                    }
                } else {
                    dataUri = null;
                }
                if (pictureFile != null) {
                    try {
                        // save to file and scan
                        copyStream(getResources().getAssets().openFd(localPath), pictureFile);
                        // Asks the media scanner to index the new file so gallery apps can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dataUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is deleted, so the caller finds no file to offer.
                        pictureFile.delete();
                    }
                }
            }
        }
        return dataUri;
    }

    /**
     * Maps a grid position to an asset path through the photo-file string array; an empty entry
     * yields "", which callers treat as "no photo". For example, an entry "a.jpg" becomes
     * "Gallery30052/gallery_309071_307571_30052/a.jpg". An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int index) {
        String[] files = getResources().getStringArray(R.array.Gallery30052_photo_files);
        return "".equals(files[index]) ? "" : "Gallery30052/gallery_309071_307571_30052/" + files[index];
    }

    private static String makeUniqueFileUri(String dir, String fileName, String extension) {
        File file = new File(dir, fileName + extension);
        for (int i = 1; file.exists(); ++i) {
            file = new File(dir, fileName + i + extension);
        }
        return "file://" + dir + File.separator + file.getName();
    }

    /**
     * Copies the asset's bytes into the file through an 8 KB buffer until read returns -1. Errors
     * are logged and rethrown to the caller, and both streams are closed in the finally block.
     */
    private static void copyStream(AssetFileDescriptor afd, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] bytes = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int count = in.read(bytes);
                if (count == -1) {
                    break;
                }
                out.write(bytes, 0, count);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

	@Override
    public void onBackPressed() {
    	// The helper runs before super, which finishes the activity.
    	ActivityHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	/**
	 * The item id carries the grid position and the group id carries the action, as set up in
	 * onCreateContextMenu: 1 sets the wallpaper, 3 shares, and 2 is consumed without action. Any
	 * other group goes to super.
	 */
	@Override
    public boolean onContextItemSelected(android.view.MenuItem inputItem) {
		boolean returnVal = true;

        Intent editAttach = null;

		int index = inputItem.getItemId();
		// An id of -1 carries no grid position, so the item is passed to super unchanged.
		if (index != -1) {
			int groupId = inputItem.getGroupId();

			switch (groupId)
			{
				case 1:
				{
					if (wallpaperEnabled) {
						// On API 9 and later, or when the settings helper reports attach support,
						// the photo is offered through an attach-data chooser; otherwise the else
						// branch writes the asset straight to the wallpaper.
						if ((Build.VERSION.SDK_INT >= 9) || (SettingsHelper.isAttachDataSupported()))
						{

							String localPath = null;

                            if (wallpaperEnabled)
                            {

                                localPath = getPhotoPath(index);
                                if (localPath != "")
                                {

									Uri dataUri = copyAssetToPictures(index, wallpaperEnabled);
                                    File f = new File(dataUri.getPath());
                                    String absoluteImagePath = f.getAbsolutePath();

                                    ContentResolver cr = this.getContentResolver();

                                    // look up the copied image in the media store, or register it
                                    String[] projection = { MediaStore.Images.Media._ID };
                                    String selection = MediaStore.Images.ImageColumns.DATA + "=? ";
                                    String[] selectionArgs = { absoluteImagePath };
                                    Cursor cur = cr.query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null );
                                    if (cur != null && cur.moveToFirst()) {
                                        int idx = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                                        dataUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + idx);
                                    } else if (f.exists()) {
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.Images.Media.DATA, absoluteImagePath);
                                        dataUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    } else {
                                        dataUri = null;
                                    }
                                    if (cur != null) {
                                        cur.close();
                                    }

                                    if (dataUri != null) {
                                        editAttach = new Intent(Intent.ACTION_ATTACH_DATA);
                                        editAttach.setDataAndType(dataUri, "image/*");
                                        editAttach.putExtra("mimeType", "image/*");
                                        Intent chooserIntent = Intent.createChooser(editAttach, getString(R.string.set_as_chooser_title));
                                        // NEW_TASK lets the chosen handler start in its own task.
                                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            startActivity(chooserIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // Only when the chooser itself cannot be started: the
                                            // settings helper's fallback is used if it has one,
                                            // otherwise the asset is written directly.
                                            if (SettingsHelper.hasAttachFallback())
                                            {
                                                SettingsHelper.showAttachFallback(Gallery30052.this);
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    if (localPath != "")
                                                    {
                                                        try
                                                        {
                                                            // Set before setStream so the receiver, which can
                                                            // fire once the wallpaper changes, already sees the
                                                            // flag.
                                                            wallpaperPending = true;
                                                            InputStream wallpaperStream = getResources().getAssets().open(localPath);
                                                            WallpaperManager manager = WallpaperManager.getInstance(this);
                                                            manager.setStream(wallpaperStream);
                                                            wallpaperStream.close();
                                                        }
                                                        catch(IOException e2)
                                                        {
                                                            wallpaperPending = false;
                                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                }
                                                catch (NullPointerException npe)
                                                {
                                                }
                                            }
                                        }
                                    }

                                }
                            }

						}
						else
						{
							// set the wallpaper directly from the asset
							String localPath = null;

	                        if (wallpaperEnabled)
	                        {
	                            localPath = getPhotoPath(index);
	                            if (localPath != "")
	                            {
	                                try
	                                {
	                                    // Same direct write as the chooser fallback, used when the
	                                    // attach-data route is not available.
	                                    wallpaperPending = true;
	                                    InputStream wallpaperStream = getResources().getAssets().open(localPath);
	                                    WallpaperManager manager = WallpaperManager.getInstance(this);
	                                    manager.setStream(wallpaperStream);
	                                    wallpaperStream.close();
	                                }
	                                catch(IOException e)
	                                {
	                                    wallpaperPending = false;
	                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	                                }
	                            }
	                        }
						}
					}

					break;

				}

				// onCreateContextMenu never adds group 2, so this case returns true without
				// acting.
				case 2:
				{
					break;
				}

				case 3:
				 {
					 if (shareEnabled
						) {
                         String localPath = null;


                         if (shareEnabled) {
                             Intent intent = new Intent(Intent.ACTION_SEND);
                             intent.setType("image/jpeg");
                             localPath = getPhotoPath(index);
                             if (localPath != "") {
                                 Uri resourceUri = Uri.parse("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/" + localPath);
                                 intent.putExtra(Intent.EXTRA_STREAM, resourceUri);
                                 editAttach = Intent.createChooser(intent, getString(R.string.share_using));
                             }
                         }

                         // Stays null when the array entry was empty, so nothing is started in
                         // that case.
                         if (editAttach != null) {
                             startActivity(editAttach);
                         }

					 }

					 break;
				 }

				default:
				{
					returnVal = super.onContextItemSelected(inputItem);
					break;
				}

			}
		}
		else
		{
			returnVal = super.onContextItemSelected(inputItem);
		}

		return returnVal;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_index_gallery30052);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any UI setup, so a wallpaper change made from this screen is seen for
        // the whole life of the activity.
        this.registerReceiver(wallpaperReceiver, intentFilter);

		// -1 marks "not yet read", so the theme index is fetched only once per instance and later
		// reused by onStart.
		if (themeIndex == -1) {
			themeIndex = ActionBarUtils.getThemeIndex(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
            ActionBarUtils.setupActionBar(actionBar, false, iconHelper.load(this, "list"));
			ActionBarUtils.applyTheme(actionBar, themeIndex);
		}

		GridView gridView = (GridView)findViewById(R.id.gridview);
		if (gridView != null)
		{
            WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			// Cells start at a third of the shorter display side, and the columns are rounded up
			// so no partial gap remains. Portrait 720x1280 gives min(240,426)=240, then 3 columns
			// and a size of 720/3-4=236. Landscape 1280x720 gives 240 again, 1280/240=5 is less
			// than 5.33, so 6 columns and 1280/6-4=209.
			galleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			numColumns = display.getWidth() / galleryItemSize;

			if (numColumns < (((double)display.getWidth()) / galleryItemSize))
			{
				numColumns++;
			}

			galleryItemSize = (display.getWidth() / numColumns) - 4;

			adapter = new Gallery30052GridAdapter(this, this);
			gridView.setNumColumns(numColumns);
			gridView.setAdapter(adapter);

			if (wallpaperEnabled ||
				shareEnabled
				)
			{
				// The menu is attached only when at least one action is enabled; otherwise a long
				// press does nothing.
				registerForContextMenu(gridView);
			}

			// A plain tap is handled by a separate listener class, which is given this activity.
			gridView.setOnItemClickListener(new Gallery30052ItemClickListener(this));

		}

		LinearLayout promoLayout = (LinearLayout)findViewById(R.id.contentLayout);
		// The layout passed to the helper is looked up whether or not the grid exists, so it may
		// be null.
		ActivityHelper.onActivityCreate(this, promoLayout);

		TrackerHelper.track(this);
	}

	/**
	 * Encodes the action as the group id and the grid position as the item id, which
	 * onContextItemSelected decodes. The menuInfo cast holds because the menu is registered only
	 * on the GridView, an AdapterView.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
        AdapterView.AdapterContextMenuInfo minfo = (AdapterView.AdapterContextMenuInfo)menuInfo;

        if (wallpaperEnabled)
        {
            menu.add(1, minfo.position, 0, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled
			) {
			menu.add(3, minfo.position, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;

    	switch (id) {
    		// Dialog id 0 is built by DialogFactory; every other id goes to the framework default.
    		case 0:
    			dialog = DialogFactory.createDialog(this);
    			break;

    		default:
    			dialog = super.onCreateDialog(id);
    	}

    	return dialog;
	}

	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 MenuInflater inflater = getSupportMenuInflater();
		 if (inflater != null) {
			 // Adds the shared default menu to whatever super contributes.
			 inflater.inflate(R.menu.default_options_menu, menu);
		 }
		 return super.onCreateOptionsMenu(menu);
	}

	@Override
    public void onDestroy() {
		ActivityHelper.onActivityDestroy(this);

		super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		 // The helper sees each item first; super is consulted only when the helper returns false.
		 return ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
    protected void onPause() {
		// Both helper calls run before super.onPause.
		ActivityHelper.beforePause();
		ActivityHelper.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityHelper.onActivityResume(this);
	}

	@Override
    protected void onStart() {
		super.onStart();
	    ActivityHelper.onActivityStart();
		ActionBar actionBar = getSupportActionBar();
		// Reapplies the theme index cached in onCreate each time the activity becomes visible.
		ActionBarUtils.refreshTheme(actionBar, themeIndex);
	}

	@Override
    protected void onStop() {
		super.onStop();
		ActivityHelper.onActivityStop();
	}
}
