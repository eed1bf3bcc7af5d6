/*
 * Background weather fetcher. Each start fetches at once. A broadcast to "weatherreflush" fetches
 * only when forced or when the stored data is at least UPDATE_INTERVAL old. fetch builds the URL
 * from TemperatureUnitPrefs and then, on a new thread, runs download, then parse into a
 * WeatherInfo, then toWeather into a WeatherDataBean. It saves the result through WeatherDataStore
 * and broadcasts it. Every failure on that thread ends up as one broadcast with issucced false.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.topnews.getjar.weather.model.WeatherInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the current city's weather from the weather server, stores it and broadcasts it, when
 * started and on each refresh request. The server answers GET [server]?city=[id] (no city: the
 * server picks it) with {"id", "name", "current": {"type", "temp"}, "forecast": [{"day", "type",
 * "high", "low"}, ...]}, temperatures in Fahrenheit, forecast entry 0 today.
 */
public final class WeatherService extends Service {
    /**
     * A refresh that isn't forced fetches only when the stored weather is older than this.
     */
    static final long UPDATE_INTERVAL = 60 * 60 * 1000L;
    private WeatherDataStore store;
    private BroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the receiver, because the receiver's staleness check reads the stored
        // time.
        store = new WeatherDataStore(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A forced refresh skips the age check. Otherwise, data saved 30 minutes ago is
                // not refetched, and data saved 60 minutes ago or more is.
                if (intent.getBooleanExtra("weather_isforce_reflush", false)
                        || System.currentTimeMillis() - store.readTime() >= UPDATE_INTERVAL) {
                    fetch();
                }
            }
        };
        // Unregistered in onDestroy, so refresh requests are only handled while the service is
        // alive.
        registerReceiver(receiver,
                new IntentFilter("com.evrotia.goscreenlock.theme.topnews.getjar.weatherreflush"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start fetches regardless of age, and each call starts its own thread.
        fetch();
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Off the main thread; the result goes out as weatherdfilter, with issucced false and the
     * reason in msg when the fetch fails.
     */
    private void fetch() {
        String address = TemperatureUnitPrefs.getServerUrl(this);
        try {
            // Only location mode 1 leaves the city out and lets the server pick it. Any other
            // value adds the stored city id.
            if (TemperatureUnitPrefs.getLocationMode(this) != 1) {
                // URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26".
                // UTF-8 is always present, so the catch below does not run for "UTF-8".
                address += "?city=" + URLEncoder.encode(
                        TemperatureUnitPrefs.getCurrentCity(this).getCityId(), "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied into a final local so that the anonymous Runnable can capture it.
        final String url = address;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built before the work starts, so that success and failure go out with the same
                // action.
                Intent result = new Intent("com.evrotia.goscreenlock.theme.topnews.getjar.weatherdfilter");
                try {
                    // Network, JSON and conversion errors all throw inside this single try, so any
                    // one of them skips the save and the success extras.
                    WeatherDataBean data = toWeather(parse(new JSONObject(download(url))));
                    // Saved before broadcasting, so a receiver that rereads the store sees the new
                    // data.
                    store.saveWeather(data);
                    result.putExtra("issucced", true);
                    result.putExtra("msg", "");
                    result.putExtra("cityname", data.getmCityName());
                    result.putExtra("type", data.getmWeatherType());
                    result.putExtra("curr", data.getmWeatherCurrT());
                    result.putExtra("high", data.getmWeatherHighT());
                    result.putExtra("low", data.getmWeatherLowT());
                    result.putExtra("preivew", data.getWeatherPreByteArray());
                } catch (Exception e) {
                    result.putExtra("issucced", false);
                    result.putExtra("msg", e.toString());
                }
                // Sent from the worker thread; receivers still run on their own threads.
                sendBroadcast(result);
            }
        }, "WeatherService").start();
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after 10 seconds, and a timeout throws so that it reaches
        // the failure broadcast.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, a redirect included, is an error, and the code appears in
            // msg.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs after both success and failure, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * The city and its current weather; the forecast days go into forecasts as records.
     */
    static WeatherInfo parse(JSONObject json) throws Exception {
        // getString, getInt and getJSONObject throw when a key is missing, so an incomplete reply
        // fails the whole fetch.
        WeatherInfo info = new WeatherInfo(json.getString("name"), json.getString("id"));
        JSONObject current = json.getJSONObject("current");
        info.current.setWeatherCode(current.getInt("type"));
        info.current.setTemperature((float) current.getDouble("temp"));
        JSONArray forecast = json.getJSONArray("forecast");
        // The forecast records carry no current temperature, so each day's stored "curr" stays 0.
        for (int i = 0; i < forecast.length(); i++) {
            JSONObject day = forecast.getJSONObject(i);
            WeatherDataBean record = new WeatherDataBean();
            record.setWeekDate(day.getString("day"));
            record.setmWeatherType(day.getInt("type"));
            record.setmWeatherHighT((float) day.getDouble("high"));
            record.setmWeatherLowT((float) day.getDouble("low"));
            info.forecasts.add(record);
        }
        return info;
    }

    /**
     * Today's high and low come from forecast entry 0, which the reply must hold.
     */
    static WeatherDataBean toWeather(WeatherInfo info) {
        WeatherDataBean data = new WeatherDataBean();
        data.setmCityName(info.cityName);
        data.setmCityId(info.cityCode);
        data.setmWeatherType(info.current.getWeatherCode());
        data.setmWeatherCurrT(info.current.getTemperature());
        // An empty forecast makes get(0) throw, and the failure reaches run's catch. The cast
        // treats the entries as WeatherDataBean records.
        WeatherDataBean today = (WeatherDataBean) info.forecasts.get(0);
        data.setmWeatherHighT(today.getmWeatherHighT());
        data.setmWeatherLowT(today.getmWeatherLowT());
        data.setWeekDate(today.getWeekDate());
        // Entry 0 stays in the list, so the forecast holds today as well as the following days.
        data.getWeaterThemePreList().addAll(info.forecasts);
        return data;
    }
}
