/*
 * Turns horizontal drags on the volume slider into STREAM_MUSIC volume changes. onScroll moves the
 * thumb's left margin, clamps it to the track width and converts it to a volume step. It then
 * sends that step to AudioManager, rescales the bar's level bitmap and snaps the thumb to the
 * step's exact position. It reads and writes the static VolumeView.currentVolume that
 * VolumeUpdateTask also uses, and it needs VolumeSlider.resume() to have built thumbParams, thumb
 * and bar first.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.media.AudioManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.util.BitmapUtil;

public final class VolumeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VolumeView owner;

    public VolumeGestureListener(VolumeView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The offset is measured from the initial down point, not from the last move event, and is
        // added to the current margin on each call.
        float offset = e2.getX() - e1.getX();

        if (this.owner.slider != null) {
            FrameLayout.LayoutParams layoutParams = this.owner.slider.thumbParams;
            layoutParams.leftMargin = ((int) (layoutParams.leftMargin + offset));

            if (this.owner.slider.thumbParams.leftMargin > (int) (DisplayUtil.scaleX * 257.0F)) {
                this.owner.slider.thumbParams.leftMargin = ((int) (257.0F * DisplayUtil.scaleX));
            } else if (this.owner.slider.thumbParams.leftMargin < 0) {
                this.owner.slider.thumbParams.leftMargin = 0;
            }

            // Integer division truncates: with a 257-pixel track and a maximum of 15, a margin of
            // 100 gives 1500 / 257 = 5.
            int currVolume = this.owner.slider.thumbParams.leftMargin * VolumeView.maxVolume
                    / ((int) (257.0F * DisplayUtil.scaleX));

            if (currVolume != VolumeView.currentVolume) {
                VolumeView.currentVolume = currVolume;
                // Flags of 0 show no system volume panel.
                this.owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VolumeView.currentVolume, 0);
                VolumeBar bar = this.owner.slider.bar;
                try {
                    if (VolumeView.currentVolume > 0) {
                        bar.level = BitmapUtil.scaleToLevel(bar.level, (float) (((int) (257.0F * DisplayUtil.scaleX))
                                * VolumeView.currentVolume)
                                / VolumeView.maxVolume, ((int) (9.0F * DisplayUtil.scaleX)));
                        Log.e("dly", "sCurrentVolume = " + VolumeView.currentVolume + "   sMaxVolume :" + VolumeView.maxVolume);
                    }
                } catch (Exception e) {
                }
                bar.invalidate();
            }

            // 滑块位置对齐到实际的音量档位
            this.owner.slider.thumbParams.leftMargin = (VolumeView.currentVolume * ((int) (257.0F * DisplayUtil.scaleX)))
                    / VolumeView.maxVolume;
            // Reassigning the layout params requests a new layout; changing the margin field alone
            // does not move the thumb.
            this.owner.slider.thumb.setLayoutParams(this.owner.slider.thumbParams);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
