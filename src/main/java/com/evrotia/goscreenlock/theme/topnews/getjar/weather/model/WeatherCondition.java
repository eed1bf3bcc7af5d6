/*
 * One forecast row made of text values: date, day and night condition, wind direction and power,
 * temperature and an extra note. The six-argument constructor fills all of them except the extra
 * note; the empty constructor leaves every field null for setters to fill. Temperature has no
 * setter, so only the six-argument constructor can set it, and the extra note has a setter but no
 * getter.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class WeatherCondition {
    private String date;
    private String dayCondition;
    private String windDirection;
    private String windPower;
    private String nightCondition;
    private String temperature;
    private String extra;

    /**
     * All six parameters are Strings, so two arguments swapped at a call site still compile and
     * end up in the wrong fields.
     */
    public WeatherCondition(String date, String dayCondition, String windDirection,
            String windPower, String nightCondition, String temperature) {
        this.date = date;
        this.dayCondition = dayCondition;
        this.windDirection = windDirection;
        this.windPower = windPower;
        this.nightCondition = nightCondition;
        this.temperature = temperature;
    }

    public WeatherCondition() {
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDayCondition() {
        return dayCondition;
    }

    public final void setDayCondition(String dayCondition) {
        this.dayCondition = dayCondition;
    }

    public final String getWindPower() {
        return windPower;
    }

    public final void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public final String getWindDirection() {
        return windDirection;
    }

    public final void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public final String getNightCondition() {
        return nightCondition;
    }

    public final void setNightCondition(String nightCondition) {
        this.nightCondition = nightCondition;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
