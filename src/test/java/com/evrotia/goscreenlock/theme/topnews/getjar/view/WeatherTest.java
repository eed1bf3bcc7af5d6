/*
 * Runs the weather card against a local server that serves a fixed JSON file; its URL is written
 * into the weather preferences before each test. Tests open the host, wait for the WeatherService
 * fetch threads and their result broadcasts, and then read the card texts. They cover caching in
 * WeatherDataStore across opens, a chosen city against the default, unit settings, forced refresh
 * and weather handed in by the host. Preferences are written before open or before a refresh,
 * since the card reads them at those points.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataStore;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import weatherserver.WeatherServerStub;

public class WeatherTest extends ThemeHarness {
    /**
     * Results arrive as broadcasts with this action. Their issucced and msg extras report success
     * and the failure message.
     */
    private static final String WEATHER = "com.evrotia.goscreenlock.theme.topnews.getjar.weatherdfilter";
    /**
     * The card texts run in order: city, condition, current temperature, then a day name and
     * low/high pair for each of three days, in Fahrenheit by default.
     */
    private static final List<String> LONDON = Arrays.asList("London", "Rainy", "46°",
            "WED", "37/46°F", "THU", "34/45°F", "FRI", "28/36°F");
    private WeatherServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new WeatherServerStub("stubs/weatherserver/weather.json");
        weatherSettings().putString(TemperatureUnitPrefs.KEY_SERVER, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Delivers the refresh requests, waits for the fetches they start and delivers the results. */
    private Intent awaitWeather(int count) throws InterruptedException {
        // The first idle delivers queued refresh requests that start fetch threads, and the join
        // waits for those threads to end. The second idle delivers the broadcasts they posted. The
        // count is 1-based over every weather broadcast so far.
        idle();
        joinWeatherFetches();
        idle();
        return broadcasts(WEATHER).get(count - 1);
    }

    private List<String> card() {
        return texts(one(WeatherView.class));
    }

    @Test
    public void serviceFetchesStoresAndShowsTheWeatherAndTheNextStartShowsItAtOnce() throws Exception {
        open();
        assertTrue(awaitWeather(1).getBooleanExtra("issucced", false));
        assertEquals(LONDON, card());
        // The fetched result is stored, so a later open can read it.
        assertEquals("london", new WeatherDataStore(app).readWeather().getmCityId());

        // With the server stopped and the host unlocked, the next open must show the stored card
        // without fetching.
        server.stop();
        host.unlock();
        open();
        assertEquals(LONDON, card());
    }

    @Test
    public void chosenCityIsFetchedAndAFailedFetchLeavesTheCard() throws Exception {
        // Location mode 0 with a city id fetches that city instead of the default one.
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_LOCATION_MODE, 0)
                .putString(TemperatureUnitPrefs.KEY_CITY_ID, "Cairo").commit();
        open();
        awaitWeather(1);
        assertEquals(Arrays.asList("Cairo", "Sunny", "71°"), card().subList(0, 3));

        // A city the server does not know yields a failure broadcast carrying the 404 in its
        // message, and the card keeps its last good data.
        weatherSettings().putString(TemperatureUnitPrefs.KEY_CITY_ID, "Atlantis").commit();
        host.rootView.reflushWeatherInfo(true);
        Intent failed = awaitWeather(2);
        assertFalse(failed.getBooleanExtra("issucced", true));
        assertTrue(failed.getStringExtra("msg").contains("404"));
        assertEquals(Arrays.asList("Cairo", "Sunny", "71°"), card().subList(0, 3));
    }

    @Test
    public void cachedWeatherShowsOnlyForTheChosenCity() throws Exception {
        open();
        awaitWeather(1);
        // The cached weather shows only when its city matches the chosen city, compared without
        // regard to case. So "cairo" shows Unknown while "LONDON" shows the cached London.
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_LOCATION_MODE, 0)
                .putString(TemperatureUnitPrefs.KEY_CITY_ID, "cairo").commit();
        server.stop();
        open();
        assertEquals("Unknown", card().get(0));

        weatherSettings().putString(TemperatureUnitPrefs.KEY_CITY_ID, "LONDON").commit();
        open();
        assertEquals("London", card().get(0));
    }

    @Test
    public void unitsFollowTheSettingAndTheLocale() throws Exception {
        // Unit 2 is Celsius: 46°F shows as 8°, since (46-32)*5/9 is about 7.8. The pair 37/46
        // becomes 3/8.
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_UNIT, 2).commit();
        open();
        awaitWeather(1);
        assertEquals(Arrays.asList("London", "Rainy", "8°", "WED", "3/8°C"), card().subList(0, 5));

        // Unit 0 follows the locale, so the German locale gives Celsius; unit 1 gives Fahrenheit
        // whatever the locale.
        Locale.setDefault(Locale.GERMANY);
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_UNIT, 0).commit();
        open();
        assertEquals("8°", card().get(2));
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_UNIT, 1).commit();
        open();
        assertEquals("46°", card().get(2));
    }

    @Test
    public void refreshFetchesFreshWeatherOnlyWhenForced() throws Exception {
        open();
        awaitWeather(1);
        // A pause without force starts no new fetch, so the server still counts one request and
        // there is still one broadcast.
        host.rootView.onPause();
        idle();
        joinWeatherFetches();
        assertEquals(1, server.requests.get());
        assertEquals(1, broadcasts(WEATHER).size());

        // Passing true forces a second request to the server.
        host.rootView.reflushWeatherInfo(true);
        awaitWeather(2);
        assertEquals(2, server.requests.get());
    }

    @Test
    public void forecastRowsRoundToTheNearestDegreeAndBlankTemperaturesOf10000() {
        open();
        weatherSettings().putInt(TemperatureUnitPrefs.KEY_UNIT, 2).commit();
        // Rounding to the nearest degree: 25.34°F is about -3.7°C and shows -4, while 70.88°F is
        // about 21.6°C and shows 22. The weekday is shown in upper case.
        WeatherItemView row = new WeatherItemView(one(WeatherView.class), app);
        WeatherDataBean day = new WeatherDataBean();
        day.setWeekDate("sat");
        day.setmWeatherLowT(25.34f);
        day.setmWeatherHighT(70.88f);
        row.updateWeather(day);
        assertEquals(Arrays.asList("SAT", "-4/22°C"), texts(row));

        // A high of 10000 blanks the whole temperature text, the low included.
        day.setmWeatherHighT(10000);
        row.updateWeather(day);
        assertEquals(Arrays.asList("SAT", ""), texts(row));
    }

    @Test
    public void weatherTheHostHandsInShowsWithoutTheServiceAndInCelsiusAtUnitTwo() {
        // With isweatherserviceopened true, the host's values show directly and no WeatherService
        // is started. Weather type 5 shows as Snowy, and 23.5 shows as 23.
        open(new Intent().putExtra("isweatherserviceopened", true).putExtra("cityname", "Oslo")
                .putExtra("weathertype", 5).putExtra("currtemperature", 23.5f)
                .putExtra("hightemperature", 30f).putExtra("lowtemperature", 12f));
        assertEquals(Arrays.asList("Oslo", "Snowy", "23°"), card().subList(0, 3));
        assertFalse(host.services.containsKey(WeatherService.class.getName()));

        weatherSettings().putInt(TemperatureUnitPrefs.KEY_UNIT, 2).commit();
        // A "weather" event from the host replaces the card. With unit 2, its 68°F shows as 20°
        // and type 8 as Thunderstorm.
        Bundle event = new Bundle();
        event.putString("type", "weather");
        event.putString("cityname", "Lima");
        event.putInt("weathertype", 8);
        event.putFloat("currtemperature", 68f);
        event.putFloat("hightemperature", 77f);
        event.putFloat("lowtemperature", 59f);
        host.rootView.onMonitor(event);
        assertEquals(Arrays.asList("Lima", "Thunderstorm", "20°"), card().subList(0, 3));
    }
}
