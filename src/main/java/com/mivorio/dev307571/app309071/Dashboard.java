/*
 * The home screen lists the galleries; a tapped row opens the gallery activity whose class name
 * sits at that row's index in galleries. Lifecycle callbacks forward to ActivityHelper for ads and
 * analytics, and onStart reapplies the action bar colour through ActionBarUtils.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The home screen: one row per gallery, in the order of the activity_000 arrays.
 */
public class Dashboard extends SherlockActivity implements AdapterView.OnItemClickListener {

	/**
	 * Entry i names the activity opened for row i, resolved in this package; a row index must stay
	 * below this array's length.
	 */
	private static final String[] galleries = { "Gallery30047", "Gallery30049", "Gallery30050", "Gallery30051", "Gallery30052" };

	/**
	 * Static, so one loader serves every Dashboard instance.
	 */
	private static PromoLoader listLoader = new PromoLoader();

	/**
	 * -1 means not yet read; onCreate fills it from the theme_index resource.
	 */
	int themeIndex = -1;

	ListItemBackgroundAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dashboard);

		if (themeIndex == -1) {
			themeIndex = ActionBarUtils.getThemeIndex(this);
		}

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// true marks the home screen, so no up arrow is shown.
			ActionBarUtils.setupActionBar(actionBar, true, listLoader.load(this, "list"));
			ActionBarUtils.applyTheme(actionBar, themeIndex);
		}

		adapter = new ListItemBackgroundAdapter(this);
		ListView listView = (ListView) findViewById(R.id.dashboard_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The ad banner goes into contentLayout; if the picked network shows nothing, the fallback
		// is tried.
		ActivityHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout));

		TrackerHelper.track(this);
	}

	/**
	 * Opens the gallery of the tapped row; the gallery class is looked up by name.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// For example, row 2 builds "<package>.Gallery30050". A name with no class is caught,
			// and then no screen opens.
			startActivity(new Intent(this, Class.forName(getClass().getPackage().getName() + "." + galleries[position])));
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	public void onBackPressed() {
		ActivityHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActionBarUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		ActivityHelper.onActivityDestroy(this);
		adapter.release();
		super.onDestroy();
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
		// refreshTheme skips a null action bar.
		ActionBarUtils.refreshTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHelper.onActivityStop();
	}
}
