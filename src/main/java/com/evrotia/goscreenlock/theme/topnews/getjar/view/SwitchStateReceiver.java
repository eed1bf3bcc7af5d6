package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every intent, whatever its action, to the panel's handleSwitchChange.
 */
final class SwitchStateReceiver extends BroadcastReceiver
{
  final SwitchPanel panel;

  SwitchStateReceiver(SwitchPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    panel.handleSwitchChange(intent);
  }
}
