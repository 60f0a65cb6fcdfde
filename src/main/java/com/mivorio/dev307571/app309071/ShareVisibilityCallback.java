package com.mivorio.dev307571.app309071;

final class ShareVisibilityCallback implements ShareVisibilityListener {
    final ShareActionProvider provider;

    private ShareVisibilityCallback(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored and only selects this non-private constructor.
     */
    ShareVisibilityCallback(ShareActionProvider shareProvider, byte unused) {
        this(shareProvider);
    }

    @Override
    public final boolean isShareVisible() {
        boolean isShareVisible = false;

        // With no condition set, sharing is reported as hidden.
        if (this.provider.shareCondition != null) {
            isShareVisible = this.provider.shareCondition.isAvailable();
        }

        return isShareVisible;
    }
}
