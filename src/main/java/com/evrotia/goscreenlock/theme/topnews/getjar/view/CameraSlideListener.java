/*
 * Animation listener for the camera icon's slide-off animation. When that animation starts, it
 * calls EventTracker.launchApp with the key camera, using the owning view's context. Repeat and
 * end do nothing.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

final class CameraSlideListener implements Animation.AnimationListener {
	final CameraSlideView owner;

	CameraSlideListener(CameraSlideView owner) {
		this.owner = owner;
	}

	public final void onAnimationStart(Animation animation) {
		EventTracker.launchApp(owner.getContext(), "camera");
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
}
