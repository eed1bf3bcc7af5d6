/*
 * Weather panel container that paints WeatherView's translucent bounds strip after its own
 * background and before its children, so the text sits on top of the strip.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

final class WeatherBackgroundView extends FrameLayout {
    final WeatherView owner;

    WeatherBackgroundView(WeatherView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        canvas.drawRect(this.owner.bounds, this.owner.paint);
        super.dispatchDraw(canvas);
    }
}
