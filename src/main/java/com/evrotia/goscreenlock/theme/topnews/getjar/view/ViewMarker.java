/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

public interface ViewMarker {
}
