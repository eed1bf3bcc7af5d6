/*
 * Titled group with an index and two lists, one for daily entries and one for hourly ones. Each
 * list is created on first access and the same instance is returned after that, so callers add
 * entries straight into it. The lists are raw and accept any element type, and active starts
 * false.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

import java.util.ArrayList;

public final class ForecastGroup {
    private int index;
    private String subtitle;
    private String title;
    private boolean active;
    private ArrayList daily;
    private ArrayList hourly;

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public ForecastGroup(int index, String subtitle, String title) {
        this.index = index;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final int getIndex() {
        return index;
    }

    public final String getTitle() {
        return title;
    }

    public final ArrayList getHourly() {
        if (hourly == null) {
            hourly = new ArrayList();
        }
        return hourly;
    }

    public final ArrayList getDaily() {
        if (daily == null) {
            daily = new ArrayList();
        }
        return daily;
    }

}
