/*
 * Calls its SettingsSwitchHandler's refreshState on each change; with no Handler given, onChange
 * runs on the notifying thread.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import android.database.ContentObserver;

final class SettingsObserver extends ContentObserver {
	final SettingsSwitchHandler owner;

	public SettingsObserver(SettingsSwitchHandler handler) {
		super(null);
		owner = handler;
	}

	@Override
	public final void onChange(boolean selfChange) {
		owner.refreshState();
	}
}
