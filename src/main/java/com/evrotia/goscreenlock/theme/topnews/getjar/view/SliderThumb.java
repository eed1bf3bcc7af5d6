/*
 * Thumb image for the volume slider that sends every touch event to the owning VolumeView's
 * GestureDetector, so dragging it changes the volume.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

final class SliderThumb extends ImageView {
    final VolumeSlider owner;

    SliderThumb(VolumeSlider owner, Context context) {
        super(context);
        this.owner = owner;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return this.owner.owner.gestureDetector.onTouchEvent(event);
    }
}
