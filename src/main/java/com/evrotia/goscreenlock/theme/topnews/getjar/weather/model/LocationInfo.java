/*
 * Holds a code, a name and a region fixed at construction, plus an entries list created on the
 * first getEntries call; that call returns the stored list, so adding to it changes this object.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

import java.util.ArrayList;

public final class LocationInfo {
    private int code;
    private String name;
    private String region;
    private ArrayList entries;

    public LocationInfo(int code, String name, String region) {
        this.code = code;
        this.name = name;
        this.region = region;
    }

    public final int getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getRegion() {
        return region;
    }

    public final ArrayList getEntries() {
        if (entries == null) {
            entries = new ArrayList();
        }
        return entries;
    }
}
