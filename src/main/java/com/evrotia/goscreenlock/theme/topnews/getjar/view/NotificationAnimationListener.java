/*
 * Start listener for a notification row's slide-off animation. It reads the owning panel's
 * activeIndex, then asks EventTracker to launch phone for 1 or sms for 2. Any other index launches
 * nothing, and repeat and end do nothing.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

final class NotificationAnimationListener implements Animation.AnimationListener {
	final NotificationPanel owner;

	NotificationAnimationListener(NotificationPanel owner) {
		this.owner = owner;
	}

	public final void onAnimationStart(Animation animation) {
		if (owner.activeIndex == 1) {
			EventTracker.launchApp(owner.getContext(), "phone");
		} else if (owner.activeIndex == 2) {
			EventTracker.launchApp(owner.getContext(), "sms");
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
}
