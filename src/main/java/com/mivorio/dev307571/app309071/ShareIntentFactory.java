package com.mivorio.dev307571.app309071;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One builder per share-history name: it holds the share intent and the apps that take it.
 */
final class ShareIntentFactory {
	private static final HashMap<String, ShareIntentFactory> builders = new HashMap<>();

	private final Context context;
	private Intent intent = null;
	private List<ResolveInfo> activities = new ArrayList<>();
	private ShareVisibilityListener visibilityListener = null;

	private ShareIntentFactory(final Context context) {
		this.context = context;
	}

	static ShareIntentFactory createBuilder(final Context context, final String name) {
		ShareIntentFactory builder = builders.get(name);
		if (builder == null) {
			builder = new ShareIntentFactory(context.getApplicationContext());
			builders.put(name, builder);
		}
		return builder;
	}

	/**
	 * Holds intent and looks up the apps that take it.
	 */
	final void setIntent(final Intent intent) {
		this.intent = intent;
		this.activities = context.getPackageManager().queryIntentActivities(intent, 0);
	}

	final void setShareVisibilityListener(final ShareVisibilityListener listener) {
		this.visibilityListener = listener;
	}

	final int getActivityCount() {
		return activities.size();
	}

	final ResolveInfo getActivity(final int index) {
		return activities.get(index);
	}

	/**
	 * The share intent aimed at app index, or null while sharing is hidden.
	 */
	final Intent intentForItem(final int index) {
		if (visibilityListener != null && !visibilityListener.isShareVisible()) {
			return null;
		}
		final ActivityInfo app = getActivity(index).activityInfo;
		return new Intent(intent).setComponent(new ComponentName(app.packageName, app.name));
	}
}
