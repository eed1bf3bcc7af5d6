/*
 * Shows two stacked rows, one for missed calls and one for unread messages, each of which the user
 * can drag to the right. onTouch records which row was pressed in activeIndex and moves that row
 * through its left margin. It marks swiped once the drag passes a quarter of the screen width,
 * vibrating on the crossing when haptics are on. On release, a swiped row slides off and
 * NotificationAnimationListener launches the matching app; otherwise the row animates back.
 * refresh and onEvent rewrite the subtitles from the counts in DisplayUtil, while release drops
 * the row and layout references, so refresh and onEvent must not be called after it.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

public final class NotificationPanel extends LinearLayout implements View.OnTouchListener, WidgetLifecycle, BundleListener {
	NotifyBar phoneItem;
	NotifyBar messageItem;
	LinearLayout.LayoutParams phoneParams;
	LinearLayout.LayoutParams messageParams;
	private int downX;
	private int upX;
	/**
	 * activeIndex is 0 until the first press, then 1 for the phone row and 2 for the message row.
	 * NotificationAnimationListener reads it when a slide-off starts, so it must still name the
	 * swiped row at that moment.
	 */
	int activeIndex = 0;
	/**
	 * swiped is true while the current drag is past the threshold, and its value on release
	 * chooses between slide-off and return.
	 */
	boolean swiped = false;

	public NotificationPanel(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		phoneItem = new NotifyBar(getContext(), 1);
		phoneItem.setTitle("Phone");
		phoneItem.setSubtitle("have 0 missed calls!");
		phoneItem.setOnTouchListener(this);
		phoneParams = new LinearLayout.LayoutParams((int) (320 * DisplayUtil.scaleX),
				(int) (90 * DisplayUtil.scaleX));
		phoneParams.gravity = Gravity.TOP | Gravity.LEFT;
		addView(phoneItem, phoneParams);

		messageItem = new NotifyBar(getContext(), 2);
		messageItem.setTitle("Messages");
		messageItem.setSubtitle("have 0 unread messages!");
		messageItem.setOnTouchListener(this);
		messageParams = new LinearLayout.LayoutParams((int) (320 * DisplayUtil.scaleX),
				(int) (90 * DisplayUtil.scaleX));
		messageParams.gravity = Gravity.TOP | Gravity.LEFT;
		messageParams.topMargin = (int) (20 * DisplayUtil.scaleX);
		addView(messageItem, messageParams);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Both rows are cleared, not only the touched one, so a fill-after transform left
				// by an earlier swipe on either row is dropped.
				if (phoneItem != null) {
					phoneItem.clearAnimation();
				}
				if (messageItem != null) {
					messageItem.clearAnimation();
				}

				if (v == phoneItem) {
					activeIndex = 1;
				} else if (v == messageItem) {
					activeIndex = 2;
				}
				downX = (int) event.getRawX();
				break;

			case MotionEvent.ACTION_MOVE:
				upX = (int) event.getRawX();
				int offset = upX - downX;
				if (offset < 0) {
					offset = 0;
				}

				// Threshold example: on a 720-pixel-wide screen, a drag of more than 180 pixels
				// counts as a swipe.
				if (Math.abs(offset) > DisplayUtil.screenWidth / 4) {
					if (!swiped && DisplayUtil.hapticEnabled) {
						EventTracker.vibrate(getContext());
					}
					swiped = true;
				} else {
					swiped = false;
				}

				// Unlike the camera icon, the row's margin has no upper cap, so the row follows
				// the finger beyond the swipe threshold.
				if (v == phoneItem) {
					phoneParams.leftMargin = offset;
					phoneItem.setLayoutParams(phoneParams);
				} else if (v == messageItem) {
					messageParams.leftMargin = offset;
					messageItem.setLayoutParams(messageParams);
				}
				break;

			case MotionEvent.ACTION_UP:
				upX = (int) event.getRawX();
				if (v == phoneItem) {
					phoneParams.leftMargin = 0;
					phoneItem.setLayoutParams(phoneParams);
				} else if (v == messageItem) {
					messageParams.leftMargin = 0;
					messageItem.setLayoutParams(messageParams);
				}

				TranslateAnimation translateAnimation;
				if (swiped) {
					// A swipe slides off only when the release point is right of the press point.
					// Otherwise no animation starts and the row stays at margin zero.
					if (upX - downX > 0) {
						translateAnimation = new TranslateAnimation(upX - downX,
								DisplayUtil.screenWidth, 0, 0);
						translateAnimation.setFillAfter(true);
						translateAnimation.setDuration(120);
						translateAnimation.setInterpolator(new DecelerateInterpolator(2));
						translateAnimation
								.setAnimationListener(new NotificationAnimationListener(this));
						v.startAnimation(translateAnimation);
					}
				} else {
					// A release left of the press point starts the return animation from zero, so
					// the row simply stays where it is.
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
		return true;
	}

	@Override
	public final void refresh() {
		// Besides rewriting the subtitles, refresh returns both rows to rest by zeroing their
		// margins and clearing any animation.
		if (DisplayUtil.missedCallCount > 0) {
			phoneItem.setSubtitle("have " + DisplayUtil.missedCallCount + " missed calls!");
		} else {
			phoneItem.setSubtitle("have 0 missed calls!");
		}

		if (DisplayUtil.unreadSmsCount > 0) {
			messageItem.setSubtitle("have " + DisplayUtil.unreadSmsCount + " unread messages!");
		} else {
			messageItem.setSubtitle("have 0 unread messages!");
		}

		phoneParams.leftMargin = 0;
		phoneItem.setLayoutParams(phoneParams);
		messageParams.leftMargin = 0;
		messageItem.setLayoutParams(messageParams);
		phoneItem.clearAnimation();
		messageItem.clearAnimation();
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
		phoneItem = null;
		messageItem = null;
		phoneParams = null;
		messageParams = null;
	}

	@Override
	public final void onEvent(Bundle bundle) {
		String type = bundle.getString("type");
		// The type string decides which subtitle is rewritten; any other type changes nothing. The
		// bundle has to carry a type, because it is compared with equals directly.
		if (type.equals("call")) {
			if (DisplayUtil.missedCallCount > 0) {
				phoneItem.setSubtitle("have " + DisplayUtil.missedCallCount + " missed calls!");
			} else {
				phoneItem.setSubtitle("have 0 missed calls!");
			}
		}

		if (type.equals("sms")) {
			if (DisplayUtil.unreadSmsCount > 0) {
				messageItem.setSubtitle("have " + DisplayUtil.unreadSmsCount + " unread messages!");
			} else {
				messageItem.setSubtitle("have 0 unread messages!");
			}
		}
	}
}
