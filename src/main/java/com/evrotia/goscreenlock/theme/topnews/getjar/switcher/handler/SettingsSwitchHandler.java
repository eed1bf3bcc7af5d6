/*
 * The Bluetooth switch. It observes the BLUETOOTH_ON global setting so that changes made elsewhere
 * also produce a state report. toggle flips the default adapter, broadcasts a failure action when
 * nothing changes, and always ends with refreshState.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The Bluetooth switch, refreshed whenever the Bluetooth setting changes.
 */
final class SettingsSwitchHandler implements SwitchHandler {
    private Context context;
    private BluetoothAdapter adapter;
    private SettingsObserver observer;

    public SettingsSwitchHandler(Context context) {
        this.context = context;
        // null on a device without Bluetooth. Every method checks for this case, so a missing
        // adapter is reported as off.
        adapter = BluetoothAdapter.getDefaultAdapter();
        observer = new SettingsObserver(this);
        // Only the exact BLUETOOTH_ON entry is watched, not entries below it.
        context.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.BLUETOOTH_ON), false, observer);
    }

    /**
     * No adapter, or a change the adapter refuses, is reported with topnews_failed_bluth_change.
     */
    @Override
    public final void toggle() {
        boolean changed = false;
        if (adapter != null) {
            try {
                // enable and disable return true when the change has started. The state read right
                // after may still be the old one, and the observer reports again once the setting
                // flips.
                changed = adapter.isEnabled() ? adapter.disable() : adapter.enable();
            } catch (Exception e) {
                changed = false;
            }
        }
        if (!changed) {
            context.sendBroadcast(new Intent("topnews_failed_bluth_change"));
        }
        // Runs even after a failure, so the panel always hears the current state.
        refreshState();
    }

    /**
     * STATUS is 1 while Bluetooth is on, 0 when it is off or missing.
     */
    @Override
    public final void refreshState() {
        Intent intent = new Intent("topnews_switch_blue_tooth_change");
        intent.putExtra("STATUS", adapter != null && adapter.isEnabled() ? 1 : 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // observer is nulled, so a repeated release skips the unregistering.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public final int getType() {
        // Matches BUTTON_TYPES entry 2, the third panel button.
        return 15;
    }
}
