/*
 * Receiver that redraws its ClockView on every broadcast it receives.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ClockView for the minute tick and the date change; each redraws the clock.
 */
final class TimeChangeReceiver extends BroadcastReceiver {
    final ClockView clock;

    TimeChangeReceiver(ClockView clock) {
        this.clock = clock;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is not checked, so each broadcast this receiver is registered for causes one
        // redraw.
        clock.updateTime();
    }
}
