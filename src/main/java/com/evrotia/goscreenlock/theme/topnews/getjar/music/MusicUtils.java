/*
 * One-call check of whether any audio is playing on the music stream, made through the system
 * AudioManager.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.music;

import android.content.Context;
import android.media.AudioManager;

public final class MusicUtils {

    /**
     * Whether any player is playing music now.
     */
    public static boolean isPlaying(Context context) {
        // Reports activity from any app, not just from players this theme controls.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }
}
