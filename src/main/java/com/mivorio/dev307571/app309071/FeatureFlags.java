package com.mivorio.dev307571.app309071;

/**
 * App settings that switch whole features on or off.
 */
public final class FeatureFlags {
    private static final boolean wallpaperDisabled = false;

    public static boolean isWallpaperDisabled() {
        return wallpaperDisabled;
    }
}
