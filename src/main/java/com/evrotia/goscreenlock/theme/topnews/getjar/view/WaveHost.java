/*
 * Shows a battery readout made of a right-aligned text with the level and a BatteryWaveView bar
 * along the bottom, both sized by DisplayUtil.scaleX. The children are built in resume rather than
 * in the constructor, so resume must run before refresh or onEvent. onEvent rewrites the text on
 * batterylevel events from the shared DisplayUtil.batteryLevel and forwards every event to the
 * bar.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class WaveHost extends FrameLayout implements WidgetLifecycle, BundleListener {
    private BatteryWaveView batteryBar;
    TextView batteryText;

    public WaveHost(Context context) {
        super(context);
        // Horizontal padding scales with scaleX: for example, 1.5 gives 78 pixels on the left and
        // 82 on the right after truncation.
        setPadding((int) (52f * DisplayUtil.scaleX), 0, (int) (55f * DisplayUtil.scaleX), 0);
    }

    @Override
    public final void refresh() {
        batteryBar.invalidate();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
        LayoutParams textParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        batteryText = new TextView(getContext());
        batteryText.setTextColor(Color.BLACK);
        batteryText.setTypeface(RootView.helveticaLightFont);
        // The size is in pixels and follows scaleX, e.g. 1.5 gives 36 pixels.
        batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24.0F * DisplayUtil.scaleX));
        batteryText.setText("Battery ");
        // Each call to resume adds another text and bar to this layout.
        addView(batteryText, textParams);
        LayoutParams barParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50.0F * DisplayUtil.scaleX),
                        Gravity.LEFT | Gravity.BOTTOM);
        batteryBar = new BatteryWaveView(this, getContext());
        addView(batteryBar, barParams);
        batteryText.setText("Battery " + DisplayUtil.batteryLevel + "%");
    }

    @Override
    public final void release() {

    }

    @Override
    public final void onEvent(Bundle param) {
        String type = param.getString("type");

        if (type.equals("batterylevel")) {
            // Reads the shared field, not the bundle, so DisplayUtil.batteryLevel must be updated
            // before this event arrives.
            batteryText.setText("Battery " + DisplayUtil.batteryLevel + "%");
        } else if (type.equals("batterystate")) {

        }

        batteryBar.onEvent(param);
    }
}
