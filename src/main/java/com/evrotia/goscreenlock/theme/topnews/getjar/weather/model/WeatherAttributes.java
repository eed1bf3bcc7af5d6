/*
 * Holder of eight text attributes for a weather record, reachable through
 * CurrentWeather.attributes. Every field starts null and has only a setter, so nothing in this
 * class reads the values back.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class WeatherAttributes {
    private String format;
    private String source;
    private String address;
    private String language;
    private String units;
    private String timezone;
    private String station;
    private String region;

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setUnits(String units) {
        this.units = units;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

}
