package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar theme, icon and home-as-up handling shared by every screen.
 */
public final class ActionBarUtils {
    private static final boolean themeRefreshNeeded = false;

    public static int getThemeIndex(Context context) {
        return context.getResources().getInteger(R.integer.theme_index);
    }

    /**
     * Colours the bar with entry themeIndex of the theme_colors array.
     */
    public static void applyTheme(ActionBar actionBar, int themeIndex) {
        TypedArray colors = actionBar.getThemedContext().getResources().obtainTypedArray(R.array.theme_colors);
        actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(themeIndex, 0)));
        colors.recycle();
    }

    public static void refreshTheme(ActionBar actionBar, int themeIndex) {
        if (actionBar != null) {
            applyTheme(actionBar, themeIndex);
        }
    }

    public static boolean isThemeRefreshNeeded() {
        return themeRefreshNeeded;
    }

    /**
     * The home screen has no up button; every other screen goes up to its parent.
     */
    public static void setupActionBar(ActionBar actionBar, boolean homeScreen, Drawable icon) {
        actionBar.setDisplayHomeAsUpEnabled(!homeScreen);
        if (icon != null) {
            actionBar.setIcon(icon);
        }
    }

    /**
     * Home goes up to the parent screen; returns false for any other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        Class<?> upTarget = item.getItemId() == android.R.id.home ? getUpTarget(activity) : null;
        if (upTarget == null) {
            return false;
        }
        activity.startActivity(new Intent(activity, upTarget).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return true;
    }

    /**
     * The parent screen that the manifest's PARENT_ACTIVITY meta-data names, relative to the
     * package, for this activity, or null (the home screen).
     */
    public static Class<?> getUpTarget(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? Class.forName(activity.getPackageName() + metaData.getString("android.support.PARENT_ACTIVITY")) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
