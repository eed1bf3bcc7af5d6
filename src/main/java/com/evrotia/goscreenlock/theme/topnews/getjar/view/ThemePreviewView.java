/*
 * Draws a small looping four-frame animation in the top-left corner while preview mode is on, and
 * reacts to taps on it. Preview mode is switched by onEvent bundles of type themepreview, and
 * turning it on resets the press state to normal. A first tap moves to the effect state, which
 * animates the frames; a later tap in that state sends a tracking event. Frames load lazily on
 * first draw, and update recycles them so the next draw reloads them.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.BitmapLoader;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

public final class ThemePreviewView extends FrameLayout
        implements Refreshable, BundleListener, ViewMarker, Resettable {

    private boolean previewing = false;
  
    boolean canDraw = true;
    
    RectF bounds;
    
    Bitmap[] frames;
    
    public ThemePreviewView(Context context) {
        super(context);
        // The drawing area is 75 by 63 units from the origin, scaled by scaleX on both axes to
        // keep the aspect ratio.
        bounds = new RectF(0, 0, 75 * DisplayUtil.scaleX, 63 * DisplayUtil.scaleX);
    }

    @Override
    public void reset() {
        if (previewing) {
            resetPressState();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!previewing) {
                    // Touches are consumed even when not previewing, so views underneath never
                    // receive them.
                    return true;
                }

                if (pressState == 1) {
                    pressState = 2;
                    invalidate();
                } else {
                    EventTracker.sendEvent(getContext(), "themepreview", (Intent) null);
                }
                break;
        }
        return true;
    }

    private void resetPressState() {
        this.pressState = 1;
        invalidate();
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Advances one frame every 300 ms and wraps after four; for example, 1,000,650 ms gives
        // 3335 % 4 = 3.
        long frame = (System.currentTimeMillis() / 300) % 4;
        if (null == frames) {
            frames = new Bitmap[] {
                    BitmapLoader.getInstance().loadBitmap(this.getContext().getResources(), R.drawable.jh1, DisplayUtil.densityX),
                    BitmapLoader.getInstance().loadBitmap(this.getContext().getResources(), R.drawable.jh2, DisplayUtil.densityX),
                    BitmapLoader.getInstance().loadBitmap(this.getContext().getResources(), R.drawable.jh3, DisplayUtil.densityX),
                    BitmapLoader.getInstance().loadBitmap(this.getContext().getResources(), R.drawable.jh4, DisplayUtil.densityX) };
        }

        // In the normal state the first frame is shown still; only the effect state cycles through
        // the frames.
        int index = pressState == 2 ? (int) frame : 0;
        if (previewing && !frames[index].isRecycled()) {
            canvas.save();
            canvas.drawBitmap(frames[index], null, bounds, null);
            canvas.restore();
            // Keeps redrawing for the animation only while the screen is on, so nothing renders
            // when it is off.
            if (DisplayUtil.isScreenOn(getContext())) {
                invalidate();
            }
        }

        super.dispatchDraw(canvas);
    }

    private static final int PRESS_STATE_NORMAL = 1;
    private static final int PRESS_STATE_EFFECT = 2;

    private int pressState = PRESS_STATE_NORMAL;
    
    @Override
    public void onEvent(Bundle data) {
        String type = data.getString("type");
        int param = data.getInt("param");
        if (type.equals("themepreview")) {
            if (param == 0) {
                this.previewing = false;
            } else {
                this.previewing = true;
                resetPressState();
            }
        }
    }

    @Override
    public void update() {
        if (frames != null) {
            for (int i = 0; i < frames.length; i++) {
                DeviceScale.recycle(frames[i]);
            }
        }
        frames = null;
    }

}
