/*
 * Hosts a camera icon that the user drags to the right inside a frame. While dragging, the icon's
 * left margin follows the finger, clamped between zero and a quarter of the screen width less 20
 * scaled pixels. Reaching that limit sets triggered and vibrates once if haptics are on. On
 * release the margin returns to zero, and a translate animation either sends the icon to the
 * screen's right edge, which starts the camera through CameraSlideListener, or springs it back
 * from where it was dropped. refresh returns the icon to rest; the other lifecycle methods do
 * nothing.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

public final class CameraSlideView extends FrameLayout implements View.OnTouchListener, WidgetLifecycle {
	ImageView cameraView;
	FrameLayout.LayoutParams cameraParams;
	int slideOffset = 0;
	private int downX;
	private int upX;
	boolean triggered = false;

	public CameraSlideView(Context context) {
		super(context);
		cameraView = new ImageView(context);
		cameraView.setImageResource(R.drawable.camera);
		cameraView.setOnTouchListener(this);

		cameraParams = new FrameLayout.LayoutParams((int) (98 * DisplayUtil.scaleX), (int) (81 * DisplayUtil.scaleX));
		cameraParams.gravity = Gravity.TOP | Gravity.LEFT;
		addView(cameraView, cameraParams);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (cameraView != null) {
					// Clearing any leftover fill-after animation makes the new drag start from the
					// laid-out position rather than a translated one.
					cameraView.clearAnimation();
				}
				downX = (int) event.getRawX();
				break;

			case MotionEvent.ACTION_MOVE:
				upX = (int) event.getRawX();
				int offset = upX - downX;
				if (offset < 0) {
					offset = 0;
				}

				// Limit example: on a 720-pixel-wide screen scaleX is 1, so the limit is 720 / 4 -
				// 20 = 160 pixels.
				if (offset > DisplayUtil.screenWidth / 4 - (int) (DisplayUtil.scaleX * 20)) {
					// triggered is tested before it is set, so vibration fires only on the move
					// that first crosses the limit. Dropping back under the limit clears it, so a
					// second crossing vibrates again.
					if (!triggered && DisplayUtil.hapticEnabled) {
						EventTracker.vibrate(getContext());
					}
					triggered = true;
					offset = DisplayUtil.screenWidth / 4 - (int) (DisplayUtil.scaleX * 20);
				} else {
					triggered = false;
				}
				cameraParams.leftMargin = offset;
				cameraView.setLayoutParams(cameraParams);
				break;

			case MotionEvent.ACTION_UP:
				upX = (int) event.getRawX();
				// The margin is zeroed before animating. The animation's starting offset, upX -
				// downX, then redraws the icon where the finger left it, without a jump.
				cameraParams.leftMargin = 0;
				cameraView.setLayoutParams(cameraParams);

				TranslateAnimation translateAnimation;
				if (triggered) {
					if (upX - downX > 0) {
						translateAnimation = new TranslateAnimation(upX - downX, DisplayUtil.screenWidth, 0, 0);
						translateAnimation.setFillAfter(true);
						translateAnimation.setDuration(120);
						translateAnimation.setInterpolator(new DecelerateInterpolator(2));
						translateAnimation.setAnimationListener(new CameraSlideListener(this));
						v.startAnimation(translateAnimation);
					}
				} else {
					float from = upX - downX;
					if (from < 0) {
						from = 0;
					}
					translateAnimation = new TranslateAnimation(from, 0, 0, 0);
					translateAnimation.setFillAfter(true);
					translateAnimation.setDuration(60);
					translateAnimation.setInterpolator(new DecelerateInterpolator(2));
					v.startAnimation(translateAnimation);
				}
				break;
		}
		// Returning true consumes every event, so this view keeps receiving the move and up events
		// of the same gesture.
		return true;
	}

	@Override
	public final void refresh() {
		cameraParams.leftMargin = 0;
		cameraView.setLayoutParams(cameraParams);
		cameraView.clearAnimation();
		this.invalidate();
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void release() {
	}
}
