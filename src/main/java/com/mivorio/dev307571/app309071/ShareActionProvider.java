/*
 * Builds the share submenu from the shared ShareIntentFactory builder for the share_history name.
 * setShareIntent stores the intent there and lists the apps that take it, and the submenu is
 * rebuilt from that list each time it opens. Until setShareIntent has run, the list is empty and
 * the submenu has no entries.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A share menu item's submenu: one entry per app that takes the share intent. Picking an entry
 * starts that app, while the ShareCondition allows sharing.
 */
public final class ShareActionProvider extends ActionProvider {
	static final String DEFAULT_SHARE_HISTORY = "share_history";

	final Context context;
	final String shareHistoryName;
	ShareCondition shareCondition = null;

	public ShareActionProvider(final Context context) {
		super(context);
		this.context = context;
		this.shareHistoryName = DEFAULT_SHARE_HISTORY;
	}

	public final void setShareIntent(final Intent intent) {
		// Providers with the same history name share one builder, so the last intent set by any of
		// them is what every such submenu lists.
		ShareIntentFactory.createBuilder(context, shareHistoryName).setIntent(intent);
	}

	public final void setShareCondition(final ShareCondition condition) {
		this.shareCondition = condition;
	}

	@Override
	public final View onCreateActionView() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return true;
	}

	@Override
	public final void onPrepareSubMenu(final SubMenu subMenu) {
		// Clearing first keeps entries from piling up when the menu is opened again.
		subMenu.clear();
		final ShareIntentFactory builder = ShareIntentFactory.createBuilder(context, shareHistoryName);
		builder.setShareVisibilityListener(new ShareVisibilityCallback(this));
		final PackageManager packageManager = context.getPackageManager();
		// Each item's id and order are the app's index in the builder's list, so an item's id
		// finds its app there.
		for (int i = 0; i < builder.getActivityCount(); i++) {
			final ResolveInfo app = builder.getActivity(i);
			subMenu.add(0, i, i, app.loadLabel(packageManager)).setIcon(app.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
