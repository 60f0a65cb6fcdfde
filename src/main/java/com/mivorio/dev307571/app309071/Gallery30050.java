/*
 * Shows the bundled photo assets of one gallery as a grid of thumbnails and lets the user
 * long-press a photo to set it as wallpaper or share it. onCreate sizes the grid from the screen
 * and registers the context menu, which puts the grid position in each menu item's id and the
 * action in its group id. onContextItemSelected reads both back and resolves the position to an
 * asset path through getPhotoPath. For wallpaper it either copies the asset to public storage with
 * saveImage and hands a MediaStore Uri to a chooser, or streams the asset straight into
 * WallpaperManager. A wallpaper-changed receiver is registered in onCreate and unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.mivorio.dev307571.app309071;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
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

public class Gallery30050 extends SherlockActivity {

	/**
	 * Only created in onCreate when the layout has a grid view, so it stays null otherwise.
	 */
	Gallery30050IndexAdapter adapter;

	/**
	 * Static, so every instance shares one loader; its load(this, "list") result is handed to the
	 * action bar setup.
	 */
	private static PromoLoader listLoader = new PromoLoader();
	
	/**
	 * -1 means not yet resolved; onCreate fills it from ActionBarUtils and onStart reapplies it on
	 * every start.
	 */
	int themeIndex = -1;

	private int savedThemeIndex = -1;
	
	/**
	 * Read once when the activity is constructed; it gates both the wallpaper menu entry and the
	 * handling of menu group 1.
	 */
	private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();

	/**
	 * Together with wallpaperAllowed it decides whether the grid gets a context menu at all.
	 */
	private boolean shareAllowed = true;
	
	/**
	 * Set true just before an asset is streamed into WallpaperManager and reset to false only when
	 * that fails with an IOException.
	 */
	boolean wallpaperBusy = false;
	
	/**
	 * Built with this activity and listening for ACTION_WALLPAPER_CHANGED between onCreate and
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Gallery30050WallpaperReceiver(this);
	
	/**
	 * Thumbnail edge in pixels, fixed in onCreate as the screen width divided by numColumns, minus
	 * 4.
	 */
	int galleryItemSize = 0;
	
	private int numColumns = 0;
	
	/**
	 * Copies the photo asset at the given index into the public pictures folder under a unique name
	 * and asks the media scanner to scan it.
	 * 
	 * @param index Index into the gallery's photo file array.
	 * @param forWallpaperUsage If true, the copy is named "wallpaper".
	 * @return The file Uri of the copy, or null if no path could be built.
	 */
    private Uri saveImage(int index, boolean forWallpaperUsage) {
		Uri imageMediaUri = null;
		File f = null;
		
		String photoPath = getPhotoPath(index);
		
		if (photoPath != "") {
			
			Uri photoUri = Uri.parse(photoPath);
		
			if (photoUri != null) {
				String fileName;
				String photoFilename = photoUri.getLastPathSegment();
				
				// extension - keep separate so can increment filename if there is a conflict
				String suffix = photoFilename.substring(photoFilename.lastIndexOf("."));
			
				// A fixed base name means repeated wallpaper saves become wallpaper.jpg,
				// wallpaper1.jpg and so on through uniqueFilePath.
				if (forWallpaperUsage) {
					
					if (photoFilename != null && !"".equals(photoFilename)) {
						suffix = photoFilename.substring(photoFilename.lastIndexOf("."));
					} else {
						suffix = ".jpg";
					}
					
					fileName = "wallpaper";
				} else {
					if (photoFilename != null && !"".equals(photoFilename)) {
						fileName = photoFilename;
						suffix = photoFilename.substring(photoFilename.lastIndexOf("."));
					} else {
						fileName = "image";
						suffix = ".jpg";
					}
				}
	
			
				// Save image to external storage
			 	if (Build.VERSION.SDK_INT >= 8) {
				 	// API 8 and later use the public pictures directory; older versions build the
				 	// same folder under the external storage root by hand.
				 	f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gambar Kata Kangen Lucu");
			 	} else {
			 		f = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
			 				File.separator + "Gambar Kata Kangen Lucu");
			 	}
			
			 	if (!f.exists()) {
			 		// mkdirs also creates any missing parent folders.
			 		f.mkdirs();
			 	}
		 	
			 	String dirPath = f.getAbsolutePath();
			 	String filePath = null;
			 	
			 	if (dirPath != null) {
			 		filePath = uniqueFilePath(dirPath, fileName, suffix);
			 	}
			 	
			 	if (filePath != null) {
			 		imageMediaUri = Uri.parse(filePath);
			 	}
			 	 
			 	if (imageMediaUri != null) {
				 	File file = new File(imageMediaUri.getPath());
				 	
				 	if (file != null) {
				 		try {
				 			// openFd reads the asset through a file descriptor. A failed copy is
				 			// logged and its partial file deleted, so the caller finds no file.
				 			copyAssetToFile(getResources().getAssets().openFd(photoPath), file);
						 	
							// Asks the media scanner to index the new copy so gallery apps can
							// list it.
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageMediaUri));
							
				 		} catch (IOException e) {
				 			e.printStackTrace();
				 			file.delete();
				 		}
				 	}
				 	
			 		// Returned even when the copy failed, so callers must check the file exists
			 		// before relying on it.
			 		return imageMediaUri;
			 	}
			 	
		 	}
		}
		
		return null;
	}
    
    /**
     * Gets the asset path of the photo at a given index.
     * @param photoIndex Index into the gallery's photo file array.
     * @return Path to the image, or an empty string if the entry is empty.
     */
    private String getPhotoPath(final int photoIndex) {
    	// The array is reread on each call; an index past its end throws
    	// ArrayIndexOutOfBoundsException. An entry such as "a.jpg" yields
    	// "Gallery30050/gallery_309071_307571_30050/a.jpg".
    	String photoPath = "";
    	String[] photoFilenames = getResources().getStringArray(R.array.Gallery30050_photo_files);
    	
    	if(!"".equals(photoFilenames[photoIndex])) {
    		// assets/<root_dir>/<category_stripped>/<filename.ext>
            photoPath = "Gallery30050/gallery_309071_307571_30050/" +
            	photoFilenames[photoIndex];		
    	}
    	
        return photoPath;
    }
    
	static String uniqueFilePath(String dirPath, String fileName, String suffix) {
		String uniqueFilename = fileName + suffix;
		File testFile = new File(dirPath, uniqueFilename);
		int counter = 0;

		
		// Generate a unique name for the file and return the full path
		while (testFile.exists()) {
			uniqueFilename = fileName + ++counter + suffix;
			testFile = new File(dirPath, uniqueFilename);
		}
		
		return "file://" + dirPath + File.separator + uniqueFilename;
	}
	
	/**
	 * Copies the asset in 8 KB chunks until read returns -1; both streams are closed in finally,
	 * and any IOException is printed and rethrown.
	 */
	static void copyAssetToFile(AssetFileDescriptor fd, File file) throws IOException {
		final int chunkSizeBytes = 8192;
		InputStream from = null;
		BufferedOutputStream to = null;
		final byte copyBuffer[] = new byte[chunkSizeBytes];
		
        try {
        		from = new BufferedInputStream(fd.createInputStream());
        		to = new BufferedOutputStream(new FileOutputStream (file));
        		
        		int length;
        		while( (length = from.read(copyBuffer)) != -1 ) {
        			to.write(copyBuffer, 0, length);
        		}
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Errors while closing are rethrown too, so a failed flush on close still reaches
                // the caller.
                try {
                	if (from != null) {
                		from.close();
                	}
                	if (to != null) {
                		to.close();
                	}
                } catch (IOException e) {
                           e.printStackTrace();
                        throw e;
                }
            }
	}

	@Override
	public void onBackPressed() {
		// The helper hook runs before the default handling finishes the activity.
		ActivityHelper.onActivityBackPressed(this);
		
		super.onBackPressed();
	}
	
	@Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
		// The item id is the grid position and the group id the action, both set in
		// onCreateContextMenu: 1 is wallpaper, 3 is share, and 2 is consumed with no action.
		boolean handled = false;
		Uri wallpaperMediaUri;
		int position = item.getItemId();
		
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					handled = true;
					if (wallpaperAllowed) {
						if (wallpaperAllowed) {
	
							// From API 9, or when SettingsHelper reports attach-data support, the
							// user picks the wallpaper app through ACTION_ATTACH_DATA; otherwise
							// the asset is written straight to WallpaperManager.
							if (Build.VERSION.SDK_INT >= 9 || SettingsHelper.isAttachDataSupported()) {
							
								if (wallpaperAllowed) {
							
									String photoPath = getPhotoPath(position);
							
									if (photoPath != "") {
										
									    wallpaperMediaUri = saveImage(position, wallpaperAllowed);
									
									    Uri mediaUri = null;
									
									    // The absolute path is what MediaStore keeps in its DATA
									    // column, so it is the key for the lookup below.
									    File temp = new File(wallpaperMediaUri.getPath());
									    String filePath = temp.getAbsolutePath();
									
									    final String[] cols = {MediaStore.Images.Media._ID};
									    final String where =  MediaStore.Images.Media.DATA + "=? ";
									    final String[] selectionArgs = {filePath};
										// Looks for an existing MediaStore row for this file
										// before inserting a new one.
										Cursor contentCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, where, selectionArgs, null);
									
										// Check content resolver first
										if (contentCursor != null && contentCursor.moveToFirst()) {
											final int idColumnIndex = contentCursor.getColumnIndex(MediaStore.Images.Media._ID);
											final long _id = contentCursor.getInt(idColumnIndex);
											// Builds a content Uri from the row id, such as
											// EXTERNAL_CONTENT_URI plus "/42" for id 42.
											mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + _id);
										
										} else if (temp.exists()) {
											// Fall back to inserting a new image into central image storage directly
											ContentValues values = new ContentValues();
											values.put(MediaStore.Images.Media.DATA, filePath);
											// Inserts a row holding only the path, giving the
											// chooser a content Uri for the saved copy.
											mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
										}
										if (contentCursor != null) {
											contentCursor.close();
										}
									
										if (mediaUri != null) {
											Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
											setIntent.setDataAndType(mediaUri, "image/*");
										
											setIntent.putExtra("mimeType", "image/*");
								            Intent chooser = Intent.createChooser(setIntent, getString(R.string.set_as_chooser_title));
								            
									        // NEW_TASK lets the chosen app start in its own task.
									        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									        
								            try {
								            	startActivity(chooser);
								        	} catch (ActivityNotFoundException e) {
								        		// No activity handles the chooser - fall back to directly setting the wallpaper
								        		
								        		if (SettingsHelper.hasAttachFallback()) {
								        			// When no activity can take the chooser,
								        			// SettingsHelper's fallback takes precedence over
								        			// setting the wallpaper directly.
								        			SettingsHelper.showAttachFallback(this);
								        		} else {
								        			
								        			try {
										        		try {
															if (photoPath != "") {

																// The flag goes up before setStream so it is already
																// set when the wallpaper-changed broadcast can
																// arrive.
																wallpaperBusy = true;
		
										            			InputStream wallpaperStream = getResources().getAssets().open(photoPath);
										            		    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									
															    wallpaperManager.setStream(wallpaperStream);
															    wallpaperStream.close();
														    }
														} catch (IOException e1) {
															// Only a failed asset read or wallpaper write clears
															// the flag; the user sees a toast.
															wallpaperBusy = false;
															Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
														}
								        			} catch (NullPointerException e2) {
								        			}
								        			
								        		}
								        	}
										}
									}
								}
							} else {
								// Set the wallpaper directly
								String photoPath = getPhotoPath(position);
								
								if (photoPath != "") {

									try {
				
										// The direct path follows the same flag rules as the
										// fallback above.
										wallpaperBusy = true;
										
				        				InputStream wallpaperStream = getResources().getAssets().open(photoPath);
				        			    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
	
				        			    wallpaperManager.setStream(wallpaperStream);
				        			    wallpaperStream.close();
										
									} catch (IOException e) {
										wallpaperBusy = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();									
									}
								}
							}
						}
					}
					break;
					
				case 2:
					// Group 2 is consumed without any action; onCreateContextMenu never adds it.
					handled = true;
	
					break;

				case 3:
					handled = true;
					if (shareAllowed) {

						Intent intent = null;
						
						if (shareAllowed) {
								Intent shareIntent = new Intent(Intent.ACTION_SEND);
						
								String intentType = "image/jpeg"; // default
								
								shareIntent.setType(intentType);
						        
								String photoPath = getPhotoPath(position);
						        
								if (photoPath != "") {
									Uri tempUri = Uri.parse("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/" + photoPath);
						        
									shareIntent.putExtra(Intent.EXTRA_STREAM, tempUri);
									intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
								}
						}
						
						// intent stays null when the position has no asset, so nothing is started.
						if (intent != null) {
							startActivity(intent);
						}
					}
					break;
					
				default:
					// Other groups go to the default handling.
					handled = super.onContextItemSelected(item);						
					break;
			}
		} else {
			// An id of -1 carries no grid position, so the item is passed on.
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.photo_index_gallery30050);
		
		
    	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    	// Registered here and unregistered in onDestroy; removing either side leaks or crashes on
    	// unregister.
    	registerReceiver(wallpaperReceiver, intentFilter);
		
		if (themeIndex == -1) {
			themeIndex = ActionBarUtils.getThemeIndex(this);
		}
		
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarUtils.setupActionBar(actionBar, false, Gallery30050.listLoader.load(this, "list"));

			ActionBarUtils.applyTheme(actionBar, themeIndex);			
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		if (gridView != null) {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Takes a third of the shorter screen side. For 1280x720: min(426, 240) = 240,
			// 1280/240 = 5 but 5.33 is larger, so 6 columns and 1280/6 − 4 = 209 px items.
			galleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

			// Round the column count up
			numColumns = display.getWidth() / galleryItemSize;
			if (numColumns < ((double) display.getWidth() / galleryItemSize)) {
				numColumns++;
			}
			
			galleryItemSize = (display.getWidth() / numColumns) - 4;

			
			// Created only after galleryItemSize and numColumns hold their final values.
			adapter = new Gallery30050IndexAdapter(this, this);
			
			gridView.setNumColumns(numColumns);
			gridView.setAdapter(adapter);
			
			if (wallpaperAllowed || shareAllowed) {
				// Without either action there is nothing to offer, so long presses get no menu.
				registerForContextMenu(gridView);
			}
			
			gridView.setOnItemClickListener(new Gallery30050ItemClickListener(this));
		}
				
			final LinearLayout ad_container = (LinearLayout)findViewById(R.id.contentLayout);
			// The helper receives the content layout container to place views into.
			ActivityHelper.onActivityCreate(this, ad_container);
		
		TrackerHelper.track(this);
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Each entry stores the pressed position as its item id so onContextItemSelected knows
		// which photo was chosen.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		
		if (wallpaperAllowed) {
			menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
		}
		
		if (shareAllowed) {
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		
		switch (id) {
			case 0:
				// Dialog id 0 is the only one built here; others go to the default.
				dialog = DialogFactory.createDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();

		if (inflater != null) {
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
		// ActionBarUtils gets the item first; only if it returns false does the default handling
		// run.
		return ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// beforePause runs before the per-activity pause hook.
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
		// Reapplies the theme resolved in onCreate each time the activity becomes visible.
		ActionBarUtils.refreshTheme(getSupportActionBar(), themeIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityHelper.onActivityStop();
	}
    
}
