/*
 * Read-only, static access to the theme's weather preferences. Every getter opens the same private
 * file under PREFS_NAME and falls back to its own default, so a value written later is seen on the
 * next call.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme's weather settings. The theme only reads them; each has a default.
 */
public final class TemperatureUnitPrefs {
    /**
     * File name and keys are public, so code outside this class can write values that these
     * getters will read.
     */
    public static final String PREFS_NAME = "weather_settings";
    public static final String KEY_UNIT = "temperature_unit";
    public static final String KEY_LOCATION_MODE = "location_mode";
    public static final String KEY_CITY_COUNT = "city_count";
    public static final String KEY_CITY_ID = "current_city_id";
    public static final String KEY_SERVER = "weather_server";

    private static SharedPreferences prefs(Context context) {
        // Re-fetched on every call instead of being cached. The context's getSharedPreferences
        // supplies the same object for the same name.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 by locale (Celsius outside English), 1 Fahrenheit, 2 Celsius.
     */
    public static int getTemperatureUnit(Context context) {
        return prefs(context).getInt(KEY_UNIT, 0);
    }

    /**
     * 1 means the city is where the device is, so the weather server picks it.
     */
    public static int getLocationMode(Context context) {
        return prefs(context).getInt(KEY_LOCATION_MODE, 1);
    }

    /**
     * The number of cities the user added.
     */
    public static int getCityCount(Context context) {
        return prefs(context).getInt(KEY_CITY_COUNT, 0);
    }

    public static City getCurrentCity(Context context) {
        // Always returns a new City. A stored id is passed through as it is.
        return new City(prefs(context).getString(KEY_CITY_ID, ""));
    }

    /**
     * The weather server's address; by default a server on this machine.
     */
    public static String getServerUrl(Context context) {
        return prefs(context).getString(KEY_SERVER, "http://localhost:8765/weather");
    }

    /**
     * The city the user chose.
     */
    public static final class City {
        /**
         * Immutable once built; only this file can construct a City.
         */
        private final String cityId;

        City(String cityId) {
            this.cityId = cityId;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
