/*
 * Checks the share action in the blue gallery's photo viewer against a fake mail app registered
 * for image/jpeg ACTION_SEND. Setup builds an ActionBarSherlock MenuBuilder and fills it through
 * the viewer's onCreateOptionsMenu. Each pick then opens the share item's submenu, invokes its
 * first entry and reads the next started intent. The intent must carry the photo the pager shows
 * at the moment of the pick, and nothing must start when the ShareActionProvider's share condition
 * returns false.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    SherlockFragmentActivity viewer;
    MenuBuilder menu;
    MenuItemImpl share;

    /** A mail app that takes shared photos, and the viewer of the blue gallery with its menu. */
    @Before
    public void openViewer() throws Exception {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.nonLocalizedLabel = "Mail";
        // Registering this ResolveInfo for image/jpeg sends is what lets Mail appear in the share
        // submenu, where the tests expect it as the first entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), mail);
        viewer = ViewerTest.open("30050", 0);
        // The menu is built by hand and passed to onCreateOptionsMenu, so the test holds the share
        // item and its action provider directly.
        menu = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(menu);
        share = (MenuItemImpl) menu.findItem(R.id.menu_share);
    }

    /** Opens the share item's submenu and picks its first app. */
    Intent pickFirstApp() {
        // The share item's action runs first, so its submenu is filled with apps before getItem(0)
        // reads it.
        menu.performItemAction(share, 0);
        SubMenu apps = share.getSubMenu();
        assertEquals("Mail", apps.getItem(0).getTitle().toString());
        ((MenuItemImpl) apps.getItem(0)).invoke();
        return shadowOf(viewer).getNextStartedActivity();
    }

    @Test
    public void pickingAnAppSharesThePhotoNowShown() {
        Intent sent = pickFirstApp();
        assertEquals("org.example.mail.Compose", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());

        // Position 2 is photo_3, so after this switch the shared URI must name the asset for photo
        // 3.
        ViewerTest.pager(viewer).setCurrentItem(2, false);
        sent = pickFirstApp();
        assertEquals(Uri.parse("content://com.mivorio.dev307571.app309071.provider.FileAssetProvider/"
                + IndexScreensTest.asset("30050", 3)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickingAnAppStartsNothingWhenSharingIsNotAllowed() {
        ((ShareActionProvider) share.getActionProvider()).setShareCondition(() -> false);
        // With the share condition returning false, invoking Mail must start no activity, so
        // getNextStartedActivity returns null.
        assertNull(pickFirstApp());
    }
}
