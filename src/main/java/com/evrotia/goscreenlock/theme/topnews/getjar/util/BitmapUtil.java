/*
 * Bitmap scaling helpers that always produce a new bitmap of the requested size.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.util;

import android.graphics.Bitmap;

/**
 * Scaling for the volume bar's bitmaps.
 */
public final class BitmapUtil {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        // filter true smooths with bilinear filtering. It returns a new bitmap and leaves the
        // source unchanged.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The level bitmap scaled to the given width, which is truncated to whole pixels.
     */
    public static Bitmap scaleToLevel(Bitmap bitmap, float width, int height) {
        // For example, a width of 120.9 becomes 120, and a width below 1 becomes 0.
        return resize(bitmap, (int) width, height);
    }
}
