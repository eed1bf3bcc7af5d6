/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

public final class ViewPlaceholder {
}
