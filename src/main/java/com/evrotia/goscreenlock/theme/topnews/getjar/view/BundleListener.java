/*
 * Callback through which a view receives an event described by the contents of a Bundle.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.os.Bundle;

public interface BundleListener {
	void onEvent(Bundle bundle);
}
