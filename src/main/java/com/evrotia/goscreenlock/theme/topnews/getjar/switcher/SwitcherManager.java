/*
 * Stateless entry point whose register call takes a view and keeps no reference to it.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher;

import android.view.View;

/**
 * The page's entry to the switcher. The page's switch panel and SwitcherService reach each other
 * by broadcasts, and RootView and the panel start the service, so registering keeps nothing.
 */
public final class SwitcherManager {

    public static void register(View view) {
    }
}
