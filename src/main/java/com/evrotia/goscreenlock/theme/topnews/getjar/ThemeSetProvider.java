/*
 * Keeps no state: reset exists for callers to invoke, and it clears nothing.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar;

/**
 * The theme's settings arrive with each RootView.onStart, so this provider keeps none and reset has
 * nothing to clear.
 */
public final class ThemeSetProvider {

    public static void reset() {
    }
}
