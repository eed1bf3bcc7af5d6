/*
 * Per-city weather record holding name and code, timestamps, status, the current conditions and
 * four lists, plus a helper that turns a time string into epoch milliseconds. The public fields
 * are volatile, so a write to one field is seen by other threads, but updates that span several
 * fields are not atomic as a group.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WeatherInfo {
    public volatile String cityName;
    public volatile String cityCode;
    public volatile long updateTime = 0;
    public volatile long cacheTime = 0;
    public volatile long observedTime;
    public volatile int status = -10000;
    public volatile CurrentWeather current;
    public volatile List forecasts;
    public volatile List hourlyForecasts;
    public volatile List alerts;
    public volatile List indices;
    private String description;
    private String unit;

    public WeatherInfo(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        updateTime = 0;
        observedTime = -10000;
        // Replaces the field initializer: observed and cache times start at -10000, while update
        // time starts at 0.
        cacheTime = -10000;
        // The constructor fills current and all four lists, so none of them is null afterwards
        // unless a caller reassigns these public fields.
        current = new CurrentWeather();
        forecasts = new ArrayList();
        hourlyForecasts = new ArrayList();
        alerts = new ArrayList();
        indices = new ArrayList();
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
    
    /**
     * Returns -10000 when str does not match "yyyy/MM/dd HH:mm Z"; the zone in str gives the
     * instant.
     */
    public static long parseTime(String str){
        // A new formatter on each call, because SimpleDateFormat keeps parse state and is not
        // thread-safe; it is lenient by default, so out-of-range fields such as month 13 roll over
        // instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        long time = -10000;
        try {
            // Parses from the start of str and ignores any text after a successful match.
            Date dd = sdf.parse(str);
            time = dd.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
