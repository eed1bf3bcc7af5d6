/*
 * Draws a row of soft dark dots whose lit length follows DisplayUtil.batteryLevel across a width
 * equal to the screen width less two fixed scaled margins. When DisplayUtil.batteryState is 1, the
 * lit length sweeps from the current level toward the full width in a 2000 ms cycle that restarts,
 * and the view keeps redrawing itself while DisplayUtil.animating is true. In any other state it
 * shows the level without motion. Each event received through onEvent triggers a redraw, and a
 * batterystate event also restarts the sweep.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

final class BatteryWaveView extends View implements BundleListener {
	private Paint paint;
	private long startTime;
	private float totalWidth;
	private float height;
	float radius;
	float cursorX;
	float centerY;
	final WaveHost host;
	private Interpolator interpolator;

	public BatteryWaveView(WaveHost host, Context context) {
		super(context);
		radius = 0;
		interpolator = new LinearInterpolator();
		totalWidth = DisplayUtil.screenWidth - (int) (150 * DisplayUtil.scaleX) - (int) (110 * DisplayUtil.scaleX);
		height = (int) (50 * DisplayUtil.scaleX);
		this.host = host;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) totalWidth, (int) height,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		setLayoutParams(layoutParams);

		radius = 4 * DisplayUtil.densityX;
		cursorX = 0;
		// The dot centre sits half a radius above the row's vertical middle. The same half-radius
		// shift appears again on the x axis in drawWave.
		centerY = height / 2 - radius / 2;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff000000);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.save();

		if (DisplayUtil.batteryState == 1) {
			float factor = 1;
			if (startTime <= 0) {
				startTime = System.currentTimeMillis();
			}
			long duration = System.currentTimeMillis() - startTime;
			// Sweep example: after 1000 ms the fraction is 0.5. With level 40 and totalWidth 400,
			// the lit length is 160 + 240 * 0.5 = 280.
			float fraction = duration / 2000f;
			if (fraction < 1) {
				factor = interpolator.getInterpolation(fraction);
			} else {
				// At the end of a cycle the clock restarts, but factor stays 1 for this frame, so
				// the full width is drawn once before the sweep begins again.
				startTime = System.currentTimeMillis();
			}

			float currWidth = totalWidth * (DisplayUtil.batteryLevel / 100F);
			float leftWidth = totalWidth - currWidth;
			currWidth = currWidth + leftWidth * factor;
			drawWave(canvas, currWidth);
			if (DisplayUtil.animating) {
				invalidate();
			}
		} else {
			drawWave(canvas, totalWidth * (DisplayUtil.batteryLevel / 100F));
		}

		canvas.restore();
		super.onDraw(canvas);
	}

	private void drawWave(Canvas canvas, float width) {
		if (canvas != null && paint != null) {
			cursorX = radius;
			// Dots start one radius in from the left and step 20 scaled pixels until the view's
			// own width is reached. Only dots whose x is below the given width are painted, so the
			// number of lit dots grows with that width.
			while (cursorX < getWidth()) {
				if (cursorX < width) {
					RadialGradient rg = new RadialGradient(cursorX, centerY, radius, new int[] {
							0xff000000, 0xdf000000, 0x00000000 }, new float[] { 0, 0.6f, 1 },
							Shader.TileMode.CLAMP);
					paint.setShader(rg);
					// The circle is drawn half a radius left of its gradient centre, so the
					// gradient's bright core is not exactly centred in the circle.
					canvas.drawCircle(cursorX - radius / 2, centerY, radius, paint);
					paint.setShader(null);
				}

				cursorX = cursorX + 20 * DisplayUtil.scaleX;
			}
		}
	}

	@Override
	public final void onEvent(Bundle bundle) {
		// The bundle has to carry a type string, because it is compared with equals directly.
		// Types other than the two handled here are ignored.
		String type = bundle.getString("type");
		if (type.equals("batterylevel")) {
			invalidate();
		} else if (type.equals("batterystate")) {
			startTime = System.currentTimeMillis();
			invalidate();
		}
	}
}
