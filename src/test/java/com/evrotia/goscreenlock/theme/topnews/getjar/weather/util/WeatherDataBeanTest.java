/*
 * Round-trips a three-day forecast through the bean's byte form: getWeatherPreByteArray writes the
 * list and setWeatherPreByByteArray reads it into another bean, with every field surviving. A byte
 * array cut short keeps only the days that lie wholly before the cut.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class WeatherDataBeanTest {

    /**
     * Builds one forecast day with the four fields the byte form carries.
     */
    private static WeatherDataBean day(String name, int type, float high, float low) {
        WeatherDataBean day = new WeatherDataBean();
        day.setWeekDate(name);
        day.setmWeatherType(type);
        day.setmWeatherHighT(high);
        day.setmWeatherLowT(low);
        return day;
    }

    @Test
    public void forecastSurvivesTheBytesAndCutBytesKeepTheDaysBeforeTheCut() {
        WeatherDataBean weather = new WeatherDataBean();
        weather.getWeaterThemePreList().addAll(Arrays.asList(
                day("Mon", 2, 50.5f, 30), day("Tue", 8, 60, 40.25f), day("Wed", 5, 10000, -4)));
        byte[] bytes = weather.getWeatherPreByteArray();

        WeatherDataBean copy = new WeatherDataBean();
        copy.setWeatherPreByByteArray(bytes);
        assertEquals(3, copy.getWeaterThemePreList().size());
        WeatherDataBean tuesday = copy.getWeaterThemePreList().get(1);
        assertEquals("Tue", tuesday.getWeekDate());
        assertEquals(8, tuesday.getmWeatherType());
        assertEquals(60, tuesday.getmWeatherHighT(), 0);
        assertEquals(40.25f, tuesday.getmWeatherLowT(), 0);
        assertEquals(10000, copy.getWeaterThemePreList().get(2).getmWeatherHighT(), 0);

        // Dropping the last three bytes breaks the final day, so reading keeps the first two days
        // and throws nothing.
        copy.setWeatherPreByByteArray(Arrays.copyOf(bytes, bytes.length - 3));
        assertEquals(2, copy.getWeaterThemePreList().size());
    }
}
