/*
 * Setter-only set of detail readings: sky, wind, visibility, UV index, pressure, sunrise, sunset
 * and moon phase are held as text, and feels-like, humidity and dew point as ints. Text fields
 * start null and int fields start at 0 until their setters run; no getters are defined.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class WeatherParams {
    private String sky;
    private String wind;
    private String visibility;
    private String uvIndex;
    private String pressure;
    /**
     * Whole numbers here, while CurrentWeather keeps feels-like and dew point as floats.
     */
    private int feelsLike;
    private String sunrise;
    private String sunset;

    private int humidity;
    private String moonPhase;
    private int dewPoint;

    public final void setSky(String sky) {
        this.sky = sky;
    }

    public final void setWind(String wind) {
        this.wind = wind;
    }

    public final void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public final void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public final void setFeelsLike(int feelsLike) {
        this.feelsLike = feelsLike;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final void setMoonPhase(String moonPhase) {
        this.moonPhase = moonPhase;
    }

    public final void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }
}
