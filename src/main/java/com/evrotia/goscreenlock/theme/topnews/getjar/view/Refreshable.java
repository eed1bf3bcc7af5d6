/*
 * Contract for objects that update themselves when update is called.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

public interface Refreshable {
    void update();
}
