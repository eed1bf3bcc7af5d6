/*
 * Static holder for screen metrics, lock-screen settings and status values that the views read
 * directly. initMetrics fills the metrics from the context's display. It copies width and height
 * into EventTracker, subtracts the status bar height unless fullScreen is set, and derives scaleX
 * and scaleY against a 720 by 1280 design size. Because initMetrics reads fullScreen, that flag
 * must be set before the call to affect screenHeight. The other fields keep their initial defaults
 * until assigned.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

import java.lang.reflect.Field;

public final class DisplayUtil {
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;

	public static int screenWidth = 480;
	public static int screenHeight = 800;

	public static int statusBarHeight = 0;

	public static boolean displayDate = true;
	public static String dateFormat = "yyyy-MM-dd";
	public static boolean lockSound = false;
	public static boolean unlockSound = true;
	public static boolean hapticEnabled = true;
	public static int displayMode = 1;
	public static int missedCallCount = 0;
	public static int unreadSmsCount = 0;
	public static boolean fullScreen = false;
	public static int batteryState = 0;
	public static int batteryLevel = 50;
	public static boolean animating = false;
	public static int pageIndex = 0;
	public static float densityX = 1.0f;
	public static float densityY = 1.0f;

	public static boolean isScreenOn(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	private static int getStatusBarHeight(Context context) {
		// A positive height is cached and returned at once. A zero result is looked up again on
		// every call.
		if (statusBarHeight > 0) {
			return statusBarHeight;
		}

		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		try {
			// The status bar dimension id is read by reflection from the platform's internal R
			// class. Any exception is printed and leaves statusBarHeight at its previous value,
			// which is zero on the first call.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusBarHeight;
	}

	public static void initMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		EventTracker.screenWidth = dm.widthPixels;
		EventTracker.screenHeight = dm.heightPixels;

		screenWidth = EventTracker.screenWidth;
		if (fullScreen) {
			screenHeight = EventTracker.screenHeight;
		} else {
			screenHeight = EventTracker.screenHeight - getStatusBarHeight(context);
		}

		densityX = DeviceScale.getDensityX();
		densityY = DeviceScale.getDensityY();
		// Scale example: a 1080 by 1920 display in full screen gives scaleX 1.5 and scaleY 1.5.
		// Without full screen, scaleY shrinks by the status bar height divided by 1280.
		scaleX = screenWidth / 720.0f;
		scaleY = screenHeight / 1280.0f;
	}
}
