/*
 * Drives the ringer switch by reading and setting the AudioManager ringer mode and reporting the
 * current mode as a broadcast with a STATUS extra. The constructor registers a RingerModeReceiver,
 * so a mode change made anywhere calls refreshState, and release undoes that registration. toggle
 * cycles normal to vibrate to silent and back to normal, then reports the new mode.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

final class RingerHandler implements SwitchHandler {
    /**
     * 音量管理器
     */
    private AudioManager audioManager;

    private Context context;

    private RingerModeReceiver receiver;

    private IntentFilter filter;

    public RingerHandler(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        receiver = new RingerModeReceiver(this);
        filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void toggle() {
        // This broadcast goes out before the try block, so it is sent even when changing the mode
        // throws.
        Intent intent = new Intent("topnews_failed_ring_clickable");
        // 通知开关不可点击
        context.sendBroadcast(intent);
        try {
            // Example: vibrate becomes silent and silent becomes normal; any other mode value is
            // left unchanged but is still reported by refreshState.
            int i = audioManager.getRingerMode();
            if (i == AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (i == AudioManager.RINGER_MODE_VIBRATE) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            } else if (i == AudioManager.RINGER_MODE_NORMAL) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            }
            // The system also announces the change to the registered receiver, so the same state
            // may be broadcast twice.
            refreshState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refreshState() {
        Intent intent = new Intent("topnews_switch_ringer_change");

        int ringerMode = audioManager.getRingerMode();

        // A mode outside these three is broadcast with no STATUS extra.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            // 静音模式
            intent.putExtra("STATUS", 0);
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            // 震动模式
            intent.putExtra("STATUS", 1);
        } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // 普通模式
            intent.putExtra("STATUS", 2);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // The field is null after the first release, so later calls do nothing; an unregister
        // failure is swallowed.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {

            }
            receiver = null;
        }
    }

    @Override
    public final int getType() {
        return 5;
    }
}
