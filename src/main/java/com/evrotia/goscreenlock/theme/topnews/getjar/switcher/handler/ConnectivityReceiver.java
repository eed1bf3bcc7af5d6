/*
 * Keeps its NetworkSwitchHandler's noConnectivity flag current from connectivity broadcasts. It
 * refreshes that handler directly rather than through its queued message.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

final class ConnectivityReceiver extends BroadcastReceiver {
	final NetworkSwitchHandler owner;

	ConnectivityReceiver(NetworkSwitchHandler handler) {
		owner = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Only this action updates the flag, but every received intent still triggers the refresh
		// below.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 网络连接变化
			owner.noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		}
		// Dropping the pending what-0 message avoids a second refresh right after this direct one.
		owner.refreshHandler.removeMessages(0);
		owner.refreshState();
	}
}
