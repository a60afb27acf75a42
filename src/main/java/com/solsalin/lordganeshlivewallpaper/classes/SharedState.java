/*
 * Holds one static value that the wallpaper screens write and the live wallpaper service reads.
 */
package com.solsalin.lordganeshlivewallpaper.classes;

public class SharedState {
    /**
     * Position of the chosen wallpaper in WallpaperActivity.wallpaperImages, drawn by the live
     * wallpaper.
     */
    public static int counter;
}
