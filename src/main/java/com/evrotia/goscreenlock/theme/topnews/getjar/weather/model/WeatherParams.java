package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

/**
 * Has setters only. Unset strings stay null and unset ints stay 0, since no field has a default.
 */
public final class WeatherParams {
    private String sky;
    private String wind;
    private String visibility;
    private String uvIndex;
    private String pressure;
    private int feelsLike;
    private String sunrise;
    private String sunset;

    private int humidity;
    private String moonPhase;
    private int dewPoint;

    public final void setSky(String s) {
        sky = s;
    }

    public final void setWind(String s) {
        wind = s;
    }

    public final void setVisibility(String s) {
        visibility = s;
    }

    public final void setUvIndex(String s) {
        uvIndex = s;
    }

    public final void setPressure(String s) {
        pressure = s;
    }

    public final void setFeelsLike(int i) {
        feelsLike = i;
    }

    public final void setSunrise(String s) {
        sunrise = s;
    }

    public final void setSunset(String s) {
        sunset = s;
    }

    /**
     * Takes an int despite the parameter name.
     */
    public final void setHumidity(int s) {
        humidity = s;
    }

    public final void setMoonPhase(String s) {
        moonPhase = s;
    }

    public final void setDewPoint(int i) {
        dewPoint = i;
    }
}
