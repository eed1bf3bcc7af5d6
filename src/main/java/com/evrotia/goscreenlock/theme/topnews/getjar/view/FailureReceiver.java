/*
 * Receiver that turns a refused Wi-Fi or Bluetooth change into a "settings" event. The event
 * carries the panel's intent, retargeted at the matching settings screen.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

/**
 * When a switch can't be changed, points the panel's intent at the matching system settings screen
 * and has the host open it.
 */
final class FailureReceiver extends BroadcastReceiver {
    final SwitchPanel panel;
    /**
     * Shared with the panel and changed in place: each failure overwrites its action before it is
     * sent.
     */
    final Intent intent;

    FailureReceiver(SwitchPanel panel, Intent intent) {
        this.panel = panel;
        this.intent = intent;
    }

    @Override
    public final void onReceive(Context context, Intent failure) {
        if ("topnews_failed_wifi_change".equals(failure.getAction())) {
            // Wi-Fi and Bluetooth failures choose different settings screens. Any other action
            // returns early and leaves the intent unchanged.
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        } else if ("topnews_failed_bluth_change".equals(failure.getAction())) {
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        } else {
            return;
        }
        // Sent with the panel view's context, not the receiver's context.
        EventTracker.sendEvent(panel.getContext(), "settings", intent);
    }
}
