/*
 * Static access to the density recorded by ScreenInfo, plus a guarded recycle for decoded bitmaps.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.graphics.Bitmap;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.ScreenInfo;

/**
 * The display density that bitmaps are decoded for, and the bitmap clean-up that goes with them.
 */
public final class DeviceScale {

    /**
     * Both axes return the same value, ScreenInfo.density, which is 1 until ScreenInfo.init has
     * run.
     */
    public static float getDensityX() {
        return ScreenInfo.density;
    }

    public static float getDensityY() {
        return ScreenInfo.density;
    }

    /**
     * A null or already recycled bitmap is left alone.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
