/*
 * One shared instance whose release does nothing. It exists so that callers have a release call to
 * make.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.common;

/**
 * The theme's monitors. The host feeds the theme through RootView.onMonitor, so nothing here is
 * registered and release has nothing to undo.
 */
public final class MonitorManager {
    /**
     * Eagerly created, so getInstance never returns null.
     */
    private static final MonitorManager instance = new MonitorManager();

    public static MonitorManager getInstance() {
        return instance;
    }

    public void release() {
    }
}
