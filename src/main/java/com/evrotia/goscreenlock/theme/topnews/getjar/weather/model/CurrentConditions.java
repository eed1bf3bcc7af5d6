/*
 * Plain holder for current-condition values filled through setters. Numbers start at -10000 and
 * text at "--", icon code and unit mode start at 1, and the time, sun and moon text start null;
 * each getter returns its default until the matching setter runs. Only condition text, icon code,
 * temperature and humidity have getters.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class CurrentConditions {
    private String sourceName = "--";
    private String conditionText = "--";
    private String windText = "--";
    private int iconCode = 1;
    /**
     * -10000 lies below absolute zero on any common scale, so temperature and humidity can be
     * compared with it to tell whether they were set.
     */
    private float temperature = -10000;
    private float humidity = -10000;
    private String tempUnit = "--";
    private int unitMode = 1;

    private String windDirection = "--";
    private float pressureValue = -10000;
    private int visibilityValue = -10000;

    /**
     * No initializer, unlike the fields above, so these three stay null until set.
     */
    private String timeText;
    private String sunText;
    private String moonText;

    public final void setPressureValue(float pressureValue) {
        this.pressureValue = pressureValue;
    }

    public final void setUnitMode(int unitMode) {
        this.unitMode = unitMode;
    }

    public final void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public final String getConditionText() {
        return conditionText;
    }

    public final void setConditionText(String conditionText) {
        this.conditionText = conditionText;
    }

    public final void setWindText(String windText) {
        this.windText = windText;
    }

    public final int getIconCode() {
        return iconCode;
    }

    public final void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public final float getTemperature() {
        return temperature;
    }

    public final void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public final float getHumidity() {
        return humidity;
    }

    public final void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public final void setVisibilityValue(int visibilityValue) {
        this.visibilityValue = visibilityValue;
    }

    public final void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public final void setSunText(String sunText) {
        this.sunText = sunText;
    }

    public final void setMoonText(String moonText) {
        this.moonText = moonText;
    }

}
