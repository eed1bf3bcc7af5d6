/*
 * A stateful drawable that paints a white circle centred in its bounds as press feedback. Each
 * draw checks whether the state holds state_pressed and steps a small state machine. On the first
 * pressed frame it only records the time. It then grows the circle's radius and alpha over 200 ms
 * on a decelerating curve, up to alpha 150 and half the larger side of 95 percent of the bounds.
 * After release it fades alpha out over 400 ms while the radius moves toward that maximum. It
 * keeps itself drawing with invalidateSelf until each phase ends, and every state change
 * invalidates it as well.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class PressRippleDrawable extends Drawable {
	private boolean pressed;
	private int alpha;
	private float radius;
	private Paint paint;
	private long pressStart;
	private float radiusScale;
	private static final Interpolator decelerator = new DecelerateInterpolator(2f);

	public PressRippleDrawable() {
		radiusScale = 0.95f;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int[] state = getState();
		boolean newState = false;
		for (int i = 0; i < state.length; i++) {
			if (state[i] == android.R.attr.state_pressed) {
				newState = true;
				break;
			}
		}

		// Radius example: for bounds of 200 by 100, w is 190 and h is 95, so maxRadius is 95.
		int w = (int) ((bounds.right - bounds.left) * radiusScale);
		int h = (int) ((bounds.bottom - bounds.top) * radiusScale);
		float centerX = bounds.exactCenterX();
		float centerY = bounds.exactCenterY();
		int maxRadius = (w >= h ? w : h) / 2;

		// The first pressed frame draws nothing; it only starts the clock and schedules the next
		// frame.
		if (!pressed && newState) {
			pressStart = System.currentTimeMillis();
			pressed = true;
			invalidateSelf();
		} else if (pressed && newState) {
			long duration = System.currentTimeMillis() - pressStart;
			if (duration <= 200) {
				// Growth example: at 100 ms the input is 0.5 and the curve gives 1 - (1 - 0.5)^4 =
				// 0.9375, so alpha is 140 and the radius is 0.9375 of maxRadius.
				float interpolation = decelerator.getInterpolation(duration / 200f);
				alpha = (int) (150 * interpolation);
				radius = maxRadius * interpolation;
				paint.setAlpha(alpha);
				canvas.drawCircle(centerX, centerY, radius, paint);
				invalidateSelf();
			} else {
				pressStart = 0;
				alpha = 150;
				radius = maxRadius;
				paint.setAlpha(alpha);
				canvas.drawCircle(centerX, centerY, radius, paint);
			}
		} else if (pressed) {
			pressed = false;
			// The release frame restarts the clock so the fade is timed from release, and it draws
			// the last pressed circle once more.
			pressStart = System.currentTimeMillis();
			paint.setAlpha(alpha);
			canvas.drawCircle(centerX, centerY, radius, paint);
			invalidateSelf();
		} else {
			// When no press has happened yet, pressStart is 0, so the duration exceeds 400 and the
			// branch only resets the values.
			long duration = System.currentTimeMillis() - pressStart;
			if (duration <= 400) {
				// Fade example: 100 ms after release the factor is 0.75, so alpha is scaled by
				// 0.75 and the radius is maxRadius - (maxRadius - radius) * 0.75.
				float interpolation = (400 - duration) / 400f;
				paint.setAlpha((int) (alpha * interpolation));
				canvas.drawCircle(centerX, centerY, maxRadius - (maxRadius - radius) * interpolation, paint);
				invalidateSelf();
			} else {
				radius = 0;
				alpha = 0;
				pressStart = 0;
			}
		}
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public final boolean isStateful() {
		return true;
	}

	@Override
	protected final boolean onStateChange(int[] state) {
		invalidateSelf();
		return true;
	}
}
