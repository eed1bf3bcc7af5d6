/*
 * Holds the display density and the status bar height in static fields that everyone reads. Until
 * init runs, they keep the defaults of 1 and 0.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * The display's density and status bar height, read once by RootView.setup.
 */
public final class ScreenInfo {
    public static float density = 1.0f;
    public static int statusBarHeight = 0;

    public static void init(Context context) {
        Resources res = context.getResources();
        density = res.getDisplayMetrics().density;
        // getIdentifier returns 0 when the platform has no such dimension. In that case the height
        // stays 0 instead of being read through an invalid id.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
