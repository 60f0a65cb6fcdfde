/*
 * Opens the Dashboard and checks that its list has five rows. It waits for the third row's
 * thumbnail to load, then checks that row's title and photo count. Finally it clicks the row and
 * checks that the started intent targets Gallery30050.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void listsTheGalleriesWithTheirIconsAndOpensTheTappedOne() throws Exception {
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.dashboard_list);
        assertEquals(5, list.getAdapter().getCount());
        // The thumbnail loads in the background, so Screens.await idles the main looper until a
        // drawable is set before the row's texts are read.
        Screens.await(() -> ((ImageView) list.getChildAt(2).findViewById(R.id.dashboard_thumbnail)).getDrawable() != null);
        assertEquals("Blue Gallery", ((TextView) list.getChildAt(2).findViewById(R.id.dashboard_title)).getText().toString());
        assertEquals("3 photos", ((TextView) list.getChildAt(2).findViewById(R.id.dashboard_subtitle)).getText().toString());

        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Gallery30050.class.getName(), started.getComponent().getClassName());
    }
}
