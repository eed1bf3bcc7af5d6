/*
 * Holder for the current-weather record, written field by field through setters. Float and int
 * readings start at -10000, text at "--", and weather code and day/night at 1, so a value that was
 * never set can be spotted by comparing it with these defaults. Getters exist only for pressure,
 * feels-like, weather code and temperature.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class CurrentWeather {
    private String city = "--";
    private int weatherCode = 1;
    private float temperature = -10000;
    /**
     * Held as an int, unlike the float humidity in CurrentConditions.
     */
    private int humidityPercent = -10000;
    private float pressure = -10000;
    private float feelsLike = -10000;
    private float visibility = -10000;
    private float dewPoint = -10000;
    private float uvIndex = -10000;
    private float cloudCover = -10000;
    /**
     * Public and without an initializer, so it is null until some caller assigns it; readers have
     * to check for null before use.
     */
    public WeatherAttributes attributes;
    private String sunrise = "--";
    private String sunset = "--";
    /**
     * Kept as an int, while sunrise and sunset are text.
     */
    private int moonPhase = -10000;
    private float precipitation = -10000;
    private String updateText = "--";
    private String summary = "--";
    private int dayNight = 1;
    private float rainChance = -10000;
    private float snowDepth = -10000;
    private int airQuality = -10000;
    /**
     * The five level fields are ints with their own setters, separate from the float readings
     * above and all starting at -10000.
     */
    private int windLevel = -10000;
    private int humidityLevel = -10000;
    private int pressureLevel = -10000;
    private int temperatureLevel = -10000;
    private int visibilityLevel = -10000;

    public final void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public final void setHumidityLevel(int humidityLevel) {
        this.humidityLevel = humidityLevel;
    }

    public final void setPressureLevel(int pressureLevel) {
        this.pressureLevel = pressureLevel;
    }

    public final void setTemperatureLevel(int temperatureLevel) {
        this.temperatureLevel = temperatureLevel;
    }

    public final void setVisibilityLevel(int visibilityLevel) {
        this.visibilityLevel = visibilityLevel;
    }

    public final void setRainChance(float rainChance) {
        this.rainChance = rainChance;
    }

    public final void setDayNight(int dayNight) {
        this.dayNight = dayNight;
    }

    public final void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public final void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public final void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public final void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setCloudCover(float cloudCover) {
        this.cloudCover = cloudCover;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public final void setMoonPhase(int moonPhase) {
        this.moonPhase = moonPhase;
    }

    public final void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public final void setPressure(float pressure) {
        this.pressure = pressure;
    }

    /**
     * Returns -10000 if setPressure has not run.
     */
    public final float getPressure() {
        return pressure;
    }

    public final void setFeelsLike(float feelsLike) {
        this.feelsLike = feelsLike;
    }

    /**
     * Returns -10000 if setFeelsLike has not run.
     */
    public final float getFeelsLike() {
        return feelsLike;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final int getWeatherCode() {
        return weatherCode;
    }

    public final void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * Returns -10000 if setTemperature has not run.
     */
    public final float getTemperature() {
        return temperature;
    }

    public final void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public final void setHumidityPercent(int humidityPercent) {
        this.humidityPercent = humidityPercent;
    }

    public final void setSnowDepth(float snowDepth) {
        this.snowDepth = snowDepth;
    }

    public final void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

}
