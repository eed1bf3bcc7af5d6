/*
 * Listens for the system volume-changed broadcast and posts a VolumeUpdateTask to the owning
 * VolumeView's Handler, which brings the slider back in line with the stream volume.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VolumeReceiver extends BroadcastReceiver {
    final VolumeView owner;

    VolumeReceiver(VolumeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()))
            this.owner.handler.post(new VolumeUpdateTask(this));
    }
}
