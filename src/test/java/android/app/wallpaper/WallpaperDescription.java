package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class; at sdk 35 it is missing
 * and WallpaperManager would fail to load. Test-only and empty.
 */
public final class WallpaperDescription {
}
