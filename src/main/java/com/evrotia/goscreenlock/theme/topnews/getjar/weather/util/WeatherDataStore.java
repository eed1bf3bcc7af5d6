/*
 * Keeps the last fetched weather in the private preferences file "weather_data", one key per
 * field. The forecast days are stored as a Base64 copy of WeatherDataBean's byte layout. "time"
 * marks a completed save: readWeather checks it to decide whether there is anything to read, and
 * WeatherService uses readTime to decide whether stored data is too old.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The last weather that WeatherService fetched, with the time it was stored.
 */
public final class WeatherDataStore {
    private SharedPreferences prefs;

    public WeatherDataStore(Context context) {
        prefs = context.getSharedPreferences("weather_data", Context.MODE_PRIVATE);
    }

    /**
     * null until the service has stored a weather.
     */
    public WeatherDataBean readWeather() {
        // "time" is written in the same commit as the other keys, so its presence shows that a
        // full record was stored.
        if (!prefs.contains("time")) {
            return null;
        }
        WeatherDataBean data = new WeatherDataBean();
        data.setmCityName(prefs.getString("cityname", ""));
        data.setmCityId(prefs.getString("cityid", ""));
        data.setmWeatherType(prefs.getInt("type", 0));
        data.setmWeatherCurrT(prefs.getFloat("curr", 0));
        data.setmWeatherHighT(prefs.getFloat("high", 0));
        data.setmWeatherLowT(prefs.getFloat("low", 0));
        // The forecast goes through the same byte layout used by getWeatherPreByteArray, under the
        // key "preivew".
        data.setWeatherPreByByteArray(Base64.decode(prefs.getString("preivew", ""), Base64.DEFAULT));
        return data;
    }

    public void saveWeather(WeatherDataBean data) {
        // All keys are written in a single commit, which is synchronous, so that readers never see
        // a record that is only half saved.
        prefs.edit()
                .putString("cityname", data.getmCityName())
                .putString("cityid", data.getmCityId())
                .putInt("type", data.getmWeatherType())
                .putFloat("curr", data.getmWeatherCurrT())
                .putFloat("high", data.getmWeatherHighT())
                .putFloat("low", data.getmWeatherLowT())
                .putString("preivew",
                        Base64.encodeToString(data.getWeatherPreByteArray(), Base64.DEFAULT))
                .putLong("time", System.currentTimeMillis())
                .commit();
    }

    /**
     * When the weather was stored, in milliseconds; 0 when never.
     */
    public long readTime() {
        // The 0 default makes the age of the data as large as possible, so a store that has never
        // been written is always treated as stale.
        return prefs.getLong("time", 0);
    }
}
