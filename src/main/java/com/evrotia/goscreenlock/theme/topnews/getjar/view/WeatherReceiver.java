/*
 * Receives weather broadcasts, converts the temperatures to the unit the user's settings call for,
 * and forwards them to the root view. onReceive copies the extras into a new Bundle and adds a
 * unit label. It converts curr, high and low together so they share one unit, and calls
 * dispatchWeather only when issucced is true, so failed reports are dropped.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;

import java.util.Locale;

final class WeatherReceiver extends BroadcastReceiver {

	/** The root view. */
	final RootView rootView;

	/**
	 * Instantiates a new weather receiver.
	 *
	 * @param rootView the root view
	 */
	WeatherReceiver(RootView rootView) {
		this.rootView = rootView;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.evrotia.goscreenlock.theme.topnews.getjar.weatherdfilter".equals(intent.getAction())) {

			boolean issucced = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityname = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			float curr = intent.getExtras().getFloat("curr");
			float high = intent.getExtras().getFloat("high");
			float low = intent.getExtras().getFloat("low");
			// Incoming temperatures are taken as Fahrenheit, and this label changes only when they
			// are converted below. Any unit mode other than 2 or 0 keeps Fahrenheit.
			String unit = "\u00B0F";
			int unitMode = TemperatureUnitPrefs.getTemperatureUnit(rootView.getContext());
			// 2: Celsius, 0: Celsius unless the locale language is English
			if (unitMode == 2
					|| (unitMode == 0 && !Locale.getDefault().getLanguage()
							.equalsIgnoreCase("en"))) {
				curr = TemperatureConverter.toCelsius(curr);
				high = TemperatureConverter.toCelsius(high);
				low = TemperatureConverter.toCelsius(low);
				unit = "\u00B0C";
			}
			Log.d("ddd", "curr =" + curr + "high = " + high + " low = " + low + "unit : " + unit);
			// A new Bundle carries the converted values along with the unit label, which the
			// intent itself does not hold.
			Bundle bundle = new Bundle();
			bundle.putBoolean("issucced", issucced);
			bundle.putString("msg", msg);
			bundle.putString("cityname", cityname);
			bundle.putInt("type", type);
			bundle.putFloat("curr", curr);
			bundle.putFloat("high", high);
			bundle.putFloat("low", low);
			bundle.putString("unit", unit);
			// The preview bytes are optional and are forwarded under the same key only when
			// present.
			byte[] preview = intent.getExtras().getByteArray("preivew");
			if (preview != null) {
				bundle.putByteArray("preivew", preview);
			}
			if (issucced) {
				rootView.dispatchWeather(bundle);
			}
			
		}
	}
	
}
