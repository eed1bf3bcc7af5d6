/*
 * One shared instance whose release has nothing to undo, kept so callers have a release call to
 * make.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.smstool;

/**
 * The unread SMS count reaches the theme from the host through RootView.onMonitor, so this monitor
 * watches nothing and release has nothing to undo.
 */
public final class SmsMonitor {
    private static final SmsMonitor instance = new SmsMonitor();

    public static SmsMonitor getInstance() {
        return instance;
    }

    public void release() {
    }
}
