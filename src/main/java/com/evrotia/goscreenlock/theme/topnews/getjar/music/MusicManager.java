/*
 * Drives playback by sending media key presses through AudioManager and reads no player state of
 * its own. The listener set through setListener is told to redraw the play icon on every onRefresh
 * until release drops it.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.music;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Sends the media keys to whatever player is playing. It does not follow the player, so onPause
 * has nothing to stop; the icon is brought up to date on each refresh.
 */
public final class MusicManager {
    private AudioManager audioManager;
    private MusicStateListener listener;

    public MusicManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(MusicStateListener listener) {
        this.listener = listener;
    }

    public void previous() {
        sendKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void togglePlay() {
        sendKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void next() {
        sendKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * A key press is a down event followed by an up event.
     */
    private void sendKey(int keyCode) {
        // Both events go to the current media session, in the order down then up. Sending only the
        // down event would leave the press unfinished.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public void onRefresh() {
        // Before setListener, or after release, a refresh does nothing.
        if (listener != null) {
            listener.updatePlayIcon();
        }
    }

    public void onPause() {
    }

    public void release(Context context) {
        // Only the listener reference is dropped. AudioManager needs no unregistering, and context
        // is not used.
        listener = null;
    }
}
