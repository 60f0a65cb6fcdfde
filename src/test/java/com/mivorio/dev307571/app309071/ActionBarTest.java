/*
 * Robolectric tests of the action bar. On Gallery30052 they check the bar's colour and home icon,
 * that home goes up to Dashboard with CLEAR_TOP, and that a viewer's home goes back to the
 * gallery; on Dashboard, home starts nothing.
 */
package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    /**
     * Looks up the framework's action_bar_container id by name at run time and finds that view in
     * the window's decor view.
     */
    static View bar(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("action_bar_container", "id", "android"));
    }

    @Test
    public void galleryBarHasTheThemeColourAndListIconAndHomeGoesUp() throws Exception {
        Gallery30052 gallery = Robolectric.buildActivity(Gallery30052.class).setup().get();
        // Reads the bar container's private mBackground field and compares its colour with
        // theme_bar_color.
        assertEquals(gallery.getResources().getColor(R.color.theme_bar_color), ((ColorDrawable) ReflectionHelpers.getField(bar(gallery), "mBackground")).getColor());
        ImageView home = (ImageView) gallery.getWindow().getDecorView().findViewById(android.R.id.home);
        // getCreatedFromResId gives the resource the shadowed drawable was loaded from.
        assertEquals(R.drawable.list, shadowOf(home.getDrawable()).getCreatedFromResId());

        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // From a viewer, home leads to Gallery30052 rather than Dashboard.
        Activity viewer = ViewerTest.open("30052", 0);
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        assertEquals(Gallery30052.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOnTheHomeScreenGoesNowhere() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // A false result means nothing handled home here, and no activity was started.
        assertFalse(shadowOf(dashboard).clickMenuItem(android.R.id.home));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
