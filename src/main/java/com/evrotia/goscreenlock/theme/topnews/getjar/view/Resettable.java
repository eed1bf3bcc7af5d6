/*
 * Contract with a single reset call, whose effect each implementer defines.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

public interface Resettable {
    void reset();
}
