package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Every broadcast it gets refreshes state; only a connectivity change updates noConnectivity.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
	final NetworkSwitchHandler outer;

	ConnectivityReceiver(NetworkSwitchHandler handler) {
		outer = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 网络连接变化
			outer.noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		}
		// Drops a refresh queued by the settings observer, because the state is refreshed right
		// here.
		outer.refreshHandler.removeMessages(0);
		outer.refreshState();
	}
}
