/*
 * Lays out one forecast row: a day label at the left, a weather icon in the centre, and low/high
 * temperatures at the right, all inside a frame sized from DisplayUtil's scale. updateWeather
 * takes a WeatherDataBean and maps its weather type to an icon. It converts temperatures to
 * Celsius when the unit preference or the locale calls for it, then writes the rounded low and
 * high with the unit symbol and the upper-cased day text. Until the first update the row shows a
 * placeholder label, the default icon and N/A. The lifecycle methods do nothing.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataBean;

import java.util.Locale;

final class WeatherItemView extends FrameLayout implements WidgetLifecycle {
	private TextView weekView;
	private View iconView;
	private TextView temperatureView;
	final WeatherView panel;

	public WeatherItemView(WeatherView panel, Context context) {
		super(context);
		this.panel = panel;

		// Size example: on a 720-pixel-wide screen the row is 261 by 45 pixels.
		LayoutParams layoutParams = new LayoutParams(
				(int) (261 * DisplayUtil.scaleX), (int) (45 * DisplayUtil.scaleX));
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		setLayoutParams(layoutParams);

		FrameLayout.LayoutParams lpTextView = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lpTextView.topMargin = (int) (15 * DisplayUtil.scaleY);
		lpTextView.gravity = Gravity.TOP | Gravity.LEFT;
		weekView = new TextView(context);
		weekView.setText("Week");
		weekView.setTextColor(0xff000000);
		weekView.setTypeface(RootView.helveticaLightFont);
		weekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * DisplayUtil.scaleY));
		addView(weekView, lpTextView);

		iconView = new View(context);
		iconView.setBackgroundResource(R.drawable.na_small);
		// The icon size comes from scaleY while the row size comes from scaleX, so their
		// proportions match only when the screen keeps the 720 by 1280 ratio.
		int iconSize = (int) (35 * DisplayUtil.scaleY);
		LayoutParams lpIconView = new LayoutParams(iconSize, iconSize);
		lpIconView.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		lpIconView.topMargin = (int) (15 * DisplayUtil.scaleY);
		lpIconView.rightMargin = (int) (10 * DisplayUtil.scaleY);
		addView(iconView, lpIconView);

		FrameLayout.LayoutParams lpTemperatureView = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lpTemperatureView.gravity = Gravity.TOP | Gravity.RIGHT;
		lpTemperatureView.topMargin = (int) (15 * DisplayUtil.scaleY);
		lpTemperatureView.rightMargin = (int) (5 * DisplayUtil.scaleY);
		temperatureView = new TextView(context);
		temperatureView.setTextColor(0xff000000);
		temperatureView.setTypeface(RootView.helveticaLightFont);
		temperatureView.setSingleLine();
		temperatureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * DisplayUtil.scaleY));
		temperatureView.setText(" N/A ");
		addView(temperatureView, lpTemperatureView);
	}

	public final void updateWeather(WeatherDataBean weatherData) {
		// Types 3 and 4 share the cloudy icon, and 7 and 8 share the rainy one. Any unlisted type,
		// including 1, falls back to the default icon.
		switch (weatherData.getmWeatherType()) {
			case 2: // sunny
				iconView.setBackgroundResource(R.drawable.sunny_small);
				break;
			case 3: // cloudy
			case 4:
				iconView.setBackgroundResource(R.drawable.cloudy_small);
				break;
			case 5: // snowy
				iconView.setBackgroundResource(R.drawable.snowy_small);
				break;
			case 6: // foggy
				iconView.setBackgroundResource(R.drawable.foggy_small);
				break;
			case 7:
				iconView.setBackgroundResource(R.drawable.rainy_small);
				break;
			case 8:
				iconView.setBackgroundResource(R.drawable.rainy_small);
				break;
			default:
				iconView.setBackgroundResource(R.drawable.na_small);
				break;
		}

		String unit = "\u00B0F";
		float currT = weatherData.getmWeatherCurrT();
		float highT = weatherData.getmWeatherHighT();
		float lowT = weatherData.getmWeatherLowT();
		// Unit example: unit 0 under a French locale converts to Celsius. Unit 0 under English, or
		// unit 1, leaves the values in Fahrenheit.
		int unitType = TemperatureUnitPrefs.getTemperatureUnit(getContext());
		// convert to Celsius when chosen, or by default outside English locales
		if (unitType == 2 || (unitType == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
			currT = TemperatureConverter.toCelsius(currT);
			highT = TemperatureConverter.toCelsius(highT);
			lowT = TemperatureConverter.toCelsius(lowT);
			unit = "\u00B0C";
		}

		// The check reads the bean's raw values before any conversion. A low or high of 10000 or
		// more therefore blanks the text in either unit.
		if (weatherData.getmWeatherLowT() >= 10000 || weatherData.getmWeatherHighT() >= 10000) {
			temperatureView.setText("");
		} else {
			// Rounds to the nearest degree: 21.5 gives 22 and -3.7 gives -4.
			String tempStrLow = Math.round(lowT) + "";
			String tempStrHigh = Math.round(highT) + "";
			// Text example: a low of 59.6 and a high of 71.2 with no conversion give 60/71°F.
			String temperatureString = tempStrLow + "/" + tempStrHigh + unit;
			temperatureView.setText(temperatureString);
		}

		String dateString = weatherData.getWeekDate();
		// The day text is upper-cased with the default locale, and getWeekDate must return a
		// non-null string here.
		weekView.setText(dateString.toUpperCase());
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void release() {
	}
}
