/*
 * Decodes drawable resources through one shared instance that holds no state, so every caller gets
 * the same behaviour. BitmapFactory is asked to scale each bitmap to a chosen target density
 * rather than to the device's own density.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes drawables as bitmaps scaled for a given display density.
 */
public final class BitmapLoader {
    private static final BitmapLoader instance = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return instance;
    }

    /**
     * density is the display's scale factor, 1 for mdpi and 2 for xhdpi.
     */
    public Bitmap loadBitmap(Resources res, int id, float density) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // DENSITY_DEFAULT is 160, so density 2 gives a target of 320 and density 1.5 gives 240.
        // The cast drops fractions, and decodeResource scales from the density of the resource's
        // folder to this target.
        options.inTargetDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        return BitmapFactory.decodeResource(res, id, options);
    }
}
