/*
 * onCreate registers a wallpaper-change receiver, which onDestroy unregisters, themes the action
 * bar and opens the pager at the requested photo. The share action provider exists only after
 * onCreateOptionsMenu, which seeds it with the current page's share intent; later page selections
 * replace that intent. Each tap flips uiVisible and pushes it to the pages the adapter has cached.
 * The set-wallpaper item hands the shown photo's asset path to WallpaperHelper and keeps its
 * result in wallpaperBusy.
 */
package com.mivorio.dev307571.app309071;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo viewer of one gallery: a pager over its photos, opened at extra "index_position". A
 * tap on the photo hides or shows the action bar and the pages' caption panels; the share item
 * offers the shown photo.
 */
public class Gallery30047_Content extends SherlockFragmentActivity implements View.OnClickListener, ShareCondition {

	/**
	 * Static, so one loader is shared by every instance of this activity.
	 */
	private static PromoLoader listLoader = new PromoLoader();

	int themeIndex = -1;

	/**
	 * Starts true; onClick flips it and applies it to the bar and the cached pages.
	 */
	boolean uiVisible = true;

	/**
	 * Bit flags combined with OR; both title and caption are on by default.
	 */
	int viewerOptions = PhotoViewerFragment.SHOW_TITLE | PhotoViewerFragment.SHOW_CAPTION;

	private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();

	private boolean shareAllowed = true;

	/**
	 * Null until onCreateOptionsMenu runs, which is why the page listener checks it.
	 */
	ShareActionProvider shareProvider;

	boolean wallpaperBusy = false;

	/**
	 * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver
	 * in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Gallery30047WallpaperReceiver(this);

	Gallery30047PagerAdapter adapter;

	PhotoViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_viewer);

		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		if (themeIndex == -1) {
			themeIndex = ActionBarUtils.getThemeIndex(this);
		}

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarUtils.setupActionBar(actionBar, false, listLoader.load(this, "list"));
			ActionBarUtils.applyTheme(actionBar, themeIndex);
		}

		adapter = new Gallery30047PagerAdapter(this, getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// The start page comes from extra "index_position", defaulting to 0. It is set before the
		// listener is attached, so onCreateOptionsMenu supplies the first share intent from
		// getCurrentItem.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Pages can change before the options menu exists; without this check the call
				// would hit a null provider.
				if (shareProvider != null) {
					shareProvider.setShareIntent(shareIntent(position));
				}
			}
		});

		ActivityHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout));

		TrackerHelper.track(this);
	}

	/**
	 * A tap on the photo toggles the action bar and the caption panels of the live pages.
	 */
	@Override
	public void onClick(View view) {
		uiVisible = !uiVisible;
		if (uiVisible) {
			getSupportActionBar().show();
		} else {
			getSupportActionBar().hide();
		}
		// Pages with no cached fragment are skipped, so only the pages the adapter has cached are
		// updated.
		for (int position = 0; position < adapter.getCount(); position++) {
			PhotoViewerFragment page = (PhotoViewerFragment) adapter.getCachedFragment(position);
			if (page != null) {
				page.setUiVisible(uiVisible);
			}
		}
	}

	@Override
	public boolean isAvailable() {
		// Share availability follows shareAllowed, which is always true here.
		return shareAllowed;
	}

	/**
	 * Shares the photo at position through the app's content provider, as the index screens do.
	 */
	private Intent shareIntent(int position) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// No file is written. For example, entry "a.jpg" gives the provider URI ending in
		// "Gallery30047/gallery_309071_307571_30047/a.jpg".
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/" + getPhotoPath(position)));
		return intent;
	}

	private String getPhotoPath(int index) {
		// index must lie within the Gallery30047_photo_files array.
		return "Gallery30047/gallery_309071_307571_30047/" + getResources().getStringArray(R.array.Gallery30047_photo_files)[index];
	}

	@Override
	public void onBackPressed() {
		ActivityHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 is the "no app to attach" message; other ids go to the default.
		return id == 0 ? DialogFactory.createDialog(this) : super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.viewer_options_menu, menu);
		// The wallpaper item stays in the menu but is hidden when wallpaper is disabled.
		menu.findItem(R.id.menu_set_wallpaper).setVisible(wallpaperAllowed);
		// The menu_share item's action provider must be this app's ShareActionProvider, or the
		// cast fails.
		shareProvider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
		shareProvider.setShareCondition(this);
		shareProvider.setShareIntent(shareIntent(pager.getCurrentItem()));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_set_wallpaper) {
			// Always consumes the item; WallpaperHelper's result is stored in wallpaperBusy.
			wallpaperBusy = WallpaperHelper.setAsWallpaper(this, getPhotoPath(pager.getCurrentItem()));
			return true;
		}
		// Home goes up only when the manifest names a parent; any other item goes to super.
		return ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		ActivityHelper.onActivityDestroy(this);
		super.onDestroy();
		// This runs after super.onDestroy, with the same receiver instance registered in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void onPause() {
		// Analytics records the pause before the ad networks are paused and before super.onPause.
		ActivityHelper.beforePause();
		ActivityHelper.onActivityPause(this);
		super.onPause();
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
		// Reapplies the bar colour on every start; a null bar is skipped.
		ActionBarUtils.refreshTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHelper.onActivityStop();
	}
}
