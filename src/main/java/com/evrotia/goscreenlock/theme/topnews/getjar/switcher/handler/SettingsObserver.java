package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.database.ContentObserver;

/**
 * Used with a null handler, so onChange arrives on a binder thread, not the main thread.
 */
final class SettingsObserver extends ContentObserver {
	final SettingsSwitchHandler outer;

	public SettingsObserver(SettingsSwitchHandler handler) {
		super(null);
		outer = handler;
	}

	@Override
	public final void onChange(boolean selfChange) {
		outer.refreshState();
	}
}
