/*
 * Opens Gallery30050 in Robolectric and checks that the last child of its content layout is a text
 * banner showing the ad placeholder string. It then advances the main looper's clock to show that
 * the banner has no animation at 19 seconds and is GONE once 20 seconds have passed and the
 * slide-out has run.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void screenShowsThePickedBannerAndSlidesItOutAfterTwentySeconds() {
        Gallery30050 gallery = Robolectric.buildActivity(Gallery30050.class).setup().get();
        LinearLayout content = (LinearLayout) gallery.findViewById(R.id.contentLayout);
        // The banner is found as the content layout's last child, so a view added after it would
        // make this lookup pick the wrong view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(gallery.getString(R.string.ad_placeholder), ((TextView) banner).getText().toString());

        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertNull(banner.getAnimation());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The layout is drawn before and after 600 more milliseconds, because a view animation
        // only advances when its view is drawn; this lets the slide-out start and then finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        content.draw(canvas);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        content.draw(canvas);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
