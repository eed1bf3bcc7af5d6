/*
 * Fahrenheit to Celsius: 212 gives (212 - 32) * 5 / 9 = 100, and 50 gives 10.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

public final class TemperatureConverter {

    public static float toCelsius(float fahrenheit) {
        return (fahrenheit - 32) * 5 / 9;
    }
}
