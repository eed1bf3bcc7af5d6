/*
 * Forwards ringer-mode change broadcasts to its RingerHandler, which rebroadcasts the state;
 * intents with any other action are ignored.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RingerModeReceiver extends BroadcastReceiver {
    final RingerHandler owner;

    RingerModeReceiver(RingerHandler handler) {
        owner = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant also tolerates a null action.
        if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            owner.refreshState();
        }
    }
}
