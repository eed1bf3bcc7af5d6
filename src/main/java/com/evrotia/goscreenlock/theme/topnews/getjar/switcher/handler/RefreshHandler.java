/*
 * Runs its NetworkSwitchHandler's refreshState for every message, whatever its what code, so
 * callers use what 0 to queue or cancel refreshes.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final NetworkSwitchHandler owner;

    RefreshHandler(NetworkSwitchHandler handler) {
        owner = handler;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        owner.refreshState();
    }
}
