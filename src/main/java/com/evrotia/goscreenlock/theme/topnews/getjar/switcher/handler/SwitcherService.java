/*
 * Background service that owns one instance of each switch handler for its whole lifetime.
 * Requests arrive as broadcasts carrying switch_state and are dispatched by onSwitchState.
 * Handlers report back through their own broadcasts, not through the service. Binding is not
 * supported, so the service is only started and stopped.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs the switches for the panel: switch_state 0 has every handler report its state, and 1 to 3
 * toggle the switch of panel button 0 to 2. Stopping the service releases every handler.
 */
public final class SwitcherService extends Service {
    /**
     * Handler types of panel buttons 0 to 2: flash, Wi-Fi, Bluetooth.
     */
    private static final int[] BUTTON_TYPES = {
            13, 21, 15
    };
    private SwitchHandler[] handlers;
    private BroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every handler registers system callbacks in its constructor. This makes the onDestroy
        // loop the only place they are released.
        handlers = new SwitchHandler[] {
                new FlashLightHandler(this), new NetworkSwitchHandler(this),
                new SettingsSwitchHandler(this), new RingerHandler(this)
        };
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without switch_state gives -1, which matches no branch and does
                // nothing.
                onSwitchState(intent.getIntExtra("switch_state", -1));
            }
        };
        registerReceiver(receiver,
                new IntentFilter("com.evrotia.goscreenlock.theme.topnews.getjar.switch"));
    }

    final void onSwitchState(int state) {
        for (SwitchHandler handler : handlers) {
            // With state 0, every handler in the array reports its state, including those with no
            // panel button.
            if (state == 0) {
                handler.refreshState();
            } else if (state > 0 && state <= BUTTON_TYPES.length
                    && handler.getType() == BUTTON_TYPES[state - 1]) {
                handler.toggle();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new requests from reaching handlers while they are being
        // released.
        unregisterReceiver(receiver);
        for (SwitchHandler handler : handlers) {
            handler.release();
        }
        super.onDestroy();
    }
}
