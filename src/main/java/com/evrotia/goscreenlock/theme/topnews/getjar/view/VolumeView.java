/*
 * Horizontal volume control made of a speaker icon followed by a VolumeSlider. The constructor
 * wires a GestureDetector to VolumeGestureListener for drags, registers VolumeReceiver for system
 * volume broadcasts, and seeds the static maxVolume and currentVolume from STREAM_MUSIC. Every
 * instance shares those statics with the listener, the bar and the update task, which all use them
 * to map volume to thumb position. release() unregisters the receiver and drops the slider.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;

public final class VolumeView extends LinearLayout implements WidgetLifecycle {
    VolumeSlider slider;
    Handler handler;
    GestureDetector gestureDetector;
    AudioManager audioManager;

    /**
     * These fields are static, so the readings of the most recently constructed instance apply to
     * all; maxVolume is a divisor wherever volume is mapped to pixels.
     */
    static int maxVolume;
    static int currentVolume;
    private ImageView icon;
    private LinearLayout.LayoutParams iconParams;
    private LinearLayout.LayoutParams sliderParams;
    private BroadcastReceiver volumeReceiver;

    public VolumeView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.gestureDetector = new GestureDetector(getContext(), new VolumeGestureListener(this));
        // With long press enabled, GestureDetector stops reporting scrolls after a long hold;
        // disabling it keeps slow drags working.
        this.gestureDetector.setIsLongpressEnabled(false);

        if (this.handler == null) {
            // Handler() binds to the constructing thread's Looper, so VolumeUpdateTask runs on
            // that thread.
            this.handler = new Handler();
        }

        this.volumeReceiver = new VolumeReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(this.volumeReceiver, filter);

        this.audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
        maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        this.icon = new ImageView(getContext());
        this.icon.setImageResource(R.drawable.vol);
        this.iconParams = new LinearLayout.LayoutParams((int) (14.0F * DisplayUtil.scaleX),
                (int) (21.0F * DisplayUtil.scaleX));
        this.iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.iconParams.leftMargin = (int) (10.0F * DisplayUtil.scaleX);
        this.sliderParams = new LinearLayout.LayoutParams((int) (407.0F * DisplayUtil.scaleX),
                LayoutParams.WRAP_CONTENT);
        this.sliderParams.gravity = Gravity.CENTER_VERTICAL;
        // Negative side margins let the 407-unit slider extend past its slot, into the icon's area
        // on the left and past the right edge.
        this.sliderParams.leftMargin = (int) (-55.0F * DisplayUtil.scaleX);
        this.sliderParams.rightMargin = (int) (-45.0F * DisplayUtil.scaleX);
        this.slider = new VolumeSlider(this, getContext());
        addView(this.icon, this.iconParams);
        addView(this.slider, this.sliderParams);
    }

    @Override
    public final void release() {
        // Nulling the receiver makes a repeated call a no-op; once slider is null,
        // VolumeGestureListener ignores drags.
        if (this.volumeReceiver != null) {
            getContext().unregisterReceiver(this.volumeReceiver);
            this.volumeReceiver = null;
        }
        this.icon = null;
        this.slider = null;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void pause() {
    }
}
