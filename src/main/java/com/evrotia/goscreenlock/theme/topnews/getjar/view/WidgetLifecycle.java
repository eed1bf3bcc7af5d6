/*
 * Four lifecycle callbacks, pause, resume, refresh and release, implemented by widgets such as the
 * camera, notification and weather views.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

public interface WidgetLifecycle {
	void pause();

	void resume();

	void refresh();

	void release();
}
