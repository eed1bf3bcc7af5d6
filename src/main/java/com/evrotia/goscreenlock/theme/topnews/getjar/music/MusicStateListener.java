/*
 * Callback that a MusicManager owner implements to be told when to redraw the play icon.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.music;

/**
 * Told when the play icon should show the current playback state again.
 */
public interface MusicStateListener {
    void updatePlayIcon();
}
