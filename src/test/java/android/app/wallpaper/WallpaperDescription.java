package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow on SDK 35 needs this class, which its
 * android-all jar lacks.
 */
public class WallpaperDescription {
}
