/*
 * Reports sharing as visible only when the provider has a share condition and that condition is
 * available. With no condition set, the answer is false.
 */
package com.mivorio.dev307571.app309071;

final class ShareVisibilityCallback implements ShareVisibilityListener {
    final ShareActionProvider provider;

    ShareVisibilityCallback(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isShareVisible() {
        boolean isShareVisible = false;

        if (this.provider.shareCondition != null) {
            isShareVisible = this.provider.shareCondition.isAvailable();
        }

        return isShareVisible;
    }
}
