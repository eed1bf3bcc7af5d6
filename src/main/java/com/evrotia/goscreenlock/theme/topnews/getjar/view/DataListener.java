/*
 * Callback that hands changed data to a listener as a Bundle.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.os.Bundle;

public interface DataListener {
	void onDataChanged(Bundle bundle);
}
