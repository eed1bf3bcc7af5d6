/*
 * Holds the volume track and its draggable thumb, both created in resume() and dropped by
 * release(). Touches on the thumb go to VolumeView's GestureDetector, whose VolumeGestureListener
 * moves thumbParams and rescales the bar. Until resume() runs, thumb, thumbParams and bar are
 * null.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;

final class VolumeSlider extends FrameLayout implements View.OnTouchListener, WidgetLifecycle {
    final VolumeView owner;
    ImageView thumb;
    VolumeBar bar;
    FrameLayout.LayoutParams thumbParams;
    private FrameLayout.LayoutParams barParams;

    public VolumeSlider(VolumeView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.owner.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final void release() {
        this.thumb = null;
        this.bar = null;
    }

    @Override
    public final void resume() {
        this.thumb = new SliderThumb(this, getContext());
        this.thumb.setOnTouchListener(this);
        this.thumb.setImageResource(R.drawable.vol_point);
        // The 145-unit square thumb has 50 units of padding on each side, which leaves a 45-unit
        // image inside a much larger touch area.
        this.thumb.setPadding((int) (50.0F * DisplayUtil.scaleX), (int) (50.0F * DisplayUtil.scaleX),
                (int) (50.0F * DisplayUtil.scaleX), (int) (50.0F * DisplayUtil.scaleX));
        this.thumbParams = new FrameLayout.LayoutParams(
                (int) (145.0F * DisplayUtil.scaleX), (int) (145.0F * DisplayUtil.scaleX));
        this.thumbParams.gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The thumb starts at currentVolume * trackWidth / maxVolume, the same mapping that the
        // gesture listener and the update task use.
        this.thumbParams.leftMargin = ((int) (257.0F * DisplayUtil.scaleX)) * VolumeView.currentVolume
                / VolumeView.maxVolume;
        this.thumb.setLayoutParams(this.thumbParams);
        this.barParams = new FrameLayout.LayoutParams(
                (int) (257.0F * DisplayUtil.scaleX), (int) (29.0F * DisplayUtil.scaleX));
        this.barParams.gravity = Gravity.CENTER;
        this.bar = new VolumeBar(this.owner, getContext());
        this.bar.setLayoutParams(this.barParams);
        // The bar is added before the thumb so the FrameLayout draws the thumb on top.
        addView(this.bar);
        addView(this.thumb);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void pause() {
    }
}
