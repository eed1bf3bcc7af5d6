/*
 * Brings the slider back in line with the actual STREAM_MUSIC volume after a volume-changed
 * broadcast. It fetches AudioManager and maxVolume when they are missing. Only when the volume
 * differs from the static currentVolume does it move the thumb and rescale the bar's level bitmap.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.evrotia.goscreenlock.theme.topnews.getjar.util.BitmapUtil;

final class VolumeUpdateTask implements Runnable {
    final VolumeReceiver receiver;

    VolumeUpdateTask(VolumeReceiver receiver) {
        this.receiver = receiver;
    }

    public final void run() {
        final VolumeView owner = this.receiver.owner;
        if (owner.audioManager == null) {
            owner.audioManager = (AudioManager) owner.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // maxVolume is a divisor below, so it is reloaded when it is not yet positive.
        if (VolumeView.maxVolume <= 0) {
            VolumeView.maxVolume = owner.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        int currVolume = owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // If the slider has been released, or resume() has not built its parts, the dereference
        // throws and this catch ends the update quietly.
        try {
            if (VolumeView.currentVolume != currVolume) {
                VolumeView.currentVolume = currVolume;
                // For example, volume 5 of 15 on a 257-pixel track puts the thumb at 85.
                owner.slider.thumbParams.leftMargin = (VolumeView.currentVolume
                        * ((int) (257.0F * DisplayUtil.scaleX))) / VolumeView.maxVolume;
                owner.slider.thumb.setLayoutParams(owner.slider.thumbParams);
                VolumeBar bar = owner.slider.bar;
                try {
                    if (VolumeView.currentVolume > 0) {
                        bar.level = BitmapUtil.scaleToLevel(bar.level,
                                ((float) (((int) (257.0F * DisplayUtil.scaleX)) * VolumeView.currentVolume))
                                        / VolumeView.maxVolume, ((int) (9.0F * DisplayUtil.scaleX)));
                        Log.e("dly", "sCurrentVolume = " + VolumeView.currentVolume + "   sMaxVolume :"
                                + VolumeView.maxVolume);

                    }
                } catch (Exception e) {
                }
                bar.invalidate();
            }
        } catch (Exception e) {
        }
    }
}
