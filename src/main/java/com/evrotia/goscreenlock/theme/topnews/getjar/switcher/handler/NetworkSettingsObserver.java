/*
 * Watches settings content for its NetworkSwitchHandler and, on each change, queues a refresh on
 * the handler's RefreshHandler instead of refreshing inline.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class NetworkSettingsObserver extends ContentObserver {
    final NetworkSwitchHandler owner;

    public NetworkSettingsObserver(NetworkSwitchHandler owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Removing first leaves one pending message, so a burst of changes queues a single
        // refresh.
        owner.refreshHandler.removeMessages(0);
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
