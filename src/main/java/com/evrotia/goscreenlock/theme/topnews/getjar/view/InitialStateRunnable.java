/*
 * Runnable that asks the given SwitchPanel to broadcast switch state 0, printing and swallowing
 * any exception the broadcast throws.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

final class InitialStateRunnable implements Runnable {
    final SwitchPanel panel;

    InitialStateRunnable(SwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        try {
            panel.sendSwitchState(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
