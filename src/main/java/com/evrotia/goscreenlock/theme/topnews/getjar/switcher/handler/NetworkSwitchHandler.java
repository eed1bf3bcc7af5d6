/*
 * The Wi-Fi switch. It registers for connectivity and Wi-Fi state broadcasts, and it watches the
 * WIFI_ON global setting, so outside changes also lead to a state report. toggle flips Wi-Fi
 * through WifiManager, signals a refusal, and always reports the state right away. release undoes
 * both registrations and clears pending refreshes.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * The Wi-Fi switch. Connectivity broadcasts and Wi-Fi setting changes both lead to refreshState.
 */
final class NetworkSwitchHandler implements SwitchHandler {
    /**
     * Package-visible; nothing in this class reads or writes it.
     */
    boolean noConnectivity;
    final RefreshHandler refreshHandler;
    private Context context;
    private WifiManager wifiManager;
    private ConnectivityReceiver receiver;
    private NetworkSettingsObserver observer;

    public NetworkSwitchHandler(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Created before the observer, which is built with it.
        refreshHandler = new RefreshHandler(this);
        receiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        observer = new NetworkSettingsObserver(this, refreshHandler);
        // notifyForDescendants is false, so only the WIFI_ON entry itself triggers the observer.
        context.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.WIFI_ON), false, observer);
    }

    /**
     * A change that Android refuses is reported with topnews_failed_wifi_change.
     */
    @Override
    public final void toggle() {
        boolean changed;
        try {
            // The call only starts the change, so isWifiEnabled may still show the old value when
            // refreshState runs. The registered broadcasts lead to a later report once the state
            // settles.
            changed = wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
        } catch (Exception e) {
            changed = false;
        }
        // false covers both a refusal by the system and any exception thrown by the call.
        if (!changed) {
            context.sendBroadcast(new Intent("topnews_failed_wifi_change"));
        }
        refreshState();
    }

    /**
     * STATUS is 1 while Wi-Fi is on, 0 otherwise.
     */
    @Override
    public final void refreshState() {
        Intent intent = new Intent("topnews_switch_wifi_change");
        intent.putExtra("STATUS", wifiManager.isWifiEnabled() ? 1 : 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        if (receiver != null) {
            // receiver doubles as the released flag, so all three steps run at most once.
            context.unregisterReceiver(receiver);
            context.getContentResolver().unregisterContentObserver(observer);
            // Drops refreshes still queued with what 0, so that none runs after release.
            refreshHandler.removeMessages(0);
            receiver = null;
        }
    }

    @Override
    public final int getType() {
        // Matches BUTTON_TYPES entry 1, the second panel button.
        return 21;
    }
}
