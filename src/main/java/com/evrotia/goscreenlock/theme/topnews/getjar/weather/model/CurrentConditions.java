package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

/**
 * Unset text reads "--" and unset numbers read -10000, while iconCode and unitMode start at 1.
 * timeText, sunText and moonText start null, unlike the other strings.
 */
public final class CurrentConditions {
    private String sourceName = "--";
    private String conditionText = "--";
    private String windText = "--";
    private int iconCode = 1;
    private float temperature = -10000;
    private float humidity = -10000;
    private String tempUnit = "--";
    private int unitMode = 1;

    private String windDirection = "--";
    private float pressureValue = -10000;
    private int visibilityValue = -10000;

    /**
     * These three have no default, so they are null until set.
     */
    private String timeText;
    private String sunText;
    private String moonText;

    public final void setPressureValue(float f) {
        pressureValue = f;
    }

    public final void setUnitMode(int i) {
        unitMode = i;
    }

    public final void setTempUnit(String s) {
        tempUnit = s;
    }

    public final String getConditionText() {
        return conditionText;
    }

    public final void setConditionText(String s) {
        conditionText = s;
    }

    public final void setWindText(String s) {
        windText = s;
    }

    public final int getIconCode() {
        return iconCode;
    }

    public final void setIconCode(int i) {
        iconCode = i;
    }

    public final float getTemperature() {
        return temperature;
    }

    public final void setTemperature(float f) {
        temperature = f;
    }

    public final float getHumidity() {
        return humidity;
    }

    public final void setHumidity(float f) {
        humidity = f;
    }

    public final void setVisibilityValue(int i) {
        visibilityValue = i;
    }

    public final void setTimeText(String s) {
        timeText = s;
    }

    public final void setSunText(String s) {
        sunText = s;
    }

    public final void setMoonText(String s) {
        moonText = s;
    }

}
