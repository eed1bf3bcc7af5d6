/*
 * Toggles the page's switch panel when a finger lifts: ACTION_UP expands it if closed and
 * collapses it if open, and every touch is consumed.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.view.MotionEvent;
import android.view.View;

final class CurlTouchListener implements View.OnTouchListener {
	final PageCurlView	owner;
	
	CurlTouchListener(PageCurlView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!owner.touchHandle.panelOpen) {
				owner.touchHandle.expand();
			} else {
				owner.touchHandle.collapse();
			}
			break;
		}
		return true;
	}
}
