package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

/**
 * Text fields default to "--" and most numeric fields to -10000. weatherCode and dayNight start at
 * 1.
 */
public final class CurrentWeather {
    private String city = "--";
    private int weatherCode = 1;
    private float temperature = -10000;
    private int humidityPercent = -10000;
    private float pressure = -10000;
    private float feelsLike = -10000;
    private float visibility = -10000;
    private float dewPoint = -10000;
    private float uvIndex = -10000;
    private float cloudCover = -10000;
    /**
     * Public and never initialised here, so it is null until assigned from outside.
     */
    public WeatherAttributes attributes;
    private String sunrise = "--";
    private String sunset = "--";
    private int moonPhase = -10000;
    private float precipitation = -10000;
    private String updateText = "--";
    private String summary = "--";
    private int dayNight = 1;
    private float rainChance = -10000;
    private float snowDepth = -10000;
    private int airQuality = -10000;
    private int windLevel = -10000;
    private int humidityLevel = -10000;
    private int pressureLevel = -10000;
    private int temperatureLevel = -10000;
    private int visibilityLevel = -10000;

    public final void setWindLevel(int i) {
        windLevel = i;
    }

    public final void setHumidityLevel(int i) {
        humidityLevel = i;
    }

    public final void setPressureLevel(int i) {
        pressureLevel = i;
    }

    public final void setTemperatureLevel(int i) {
        temperatureLevel = i;
    }

    public final void setVisibilityLevel(int i) {
        visibilityLevel = i;
    }

    /**
     * These setters take floats although the parameters are named i.
     */
    public final void setRainChance(float i) {
        rainChance = i;
    }

    public final void setDayNight(int i) {
        dayNight = i;
    }

    public final void setPrecipitation(float i) {
        precipitation = i;
    }

    public final void setVisibility(float i) {
        visibility = i;
    }

    public final void setDewPoint(float i) {
        dewPoint = i;
    }

    public final void setUvIndex(float i) {
        uvIndex = i;
    }

    public final void setCloudCover(float i) {
        cloudCover = i;
    }

    public final void setSunrise(String s) {
        sunrise = s;
    }

    public final void setSunset(String s) {
        sunset = s;
    }

    public final void setMoonPhase(int i) {
        moonPhase = i;
    }

    public final void setUpdateText(String s) {
        updateText = s;
    }

    public final void setPressure(float f) {
        pressure = f;
    }

    /**
     * Only pressure, feelsLike, weatherCode and temperature have getters.
     */
    public final float getPressure() {
        return pressure;
    }

    public final void setFeelsLike(float f) {
        feelsLike = f;
    }

    public final float getFeelsLike() {
        return feelsLike;
    }

    public final void setCity(String city2) {
        city = city2;
    }

    public final int getWeatherCode() {
        return weatherCode;
    }

    public final void setWeatherCode(int i) {
        weatherCode = i;
    }

    public final float getTemperature() {
        return temperature;
    }

    public final void setTemperature(float f) {
        temperature = f;
    }

    public final void setHumidityPercent(int i) {
        humidityPercent = i;
    }

    /**
     * Takes a float; airQuality below takes an int.
     */
    public final void setSnowDepth(float i) {
        snowDepth = i;
    }

    public final void setAirQuality(int i) {
        airQuality = i;
    }

}
