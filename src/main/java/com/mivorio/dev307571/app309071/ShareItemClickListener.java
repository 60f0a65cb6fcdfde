/*
 * Turns a click on a share menu item into an intent built from the provider's context and share
 * history name, then starts that intent.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = ShareIntentFactory.createBuilder(this.provider.context, this.provider.shareHistoryName).intentForItem(item.getItemId());
        if (intent != null) {
            this.provider.context.startActivity(intent);
        }

        // Returns true even when no intent was built, so the click is always treated as handled.
        return true;
    }
}
