/*
 * Setter-only record for one weather index entry. Numbers start at -10000 and text at "--", except
 * type and order, which start at 1, so a field left unset keeps its default. No getters are
 * defined, so this class gives no way to read the values back.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

public final class WeatherIndex {
    private int level = -10000;
    private String label = "--";
    private float score = -10000;
    private int rank = -10000;
    private String description = "--";
    private int type = 1;
    private String unit = "--";
    private float weight = -10000;
    private int order = 1;
    private int maxValue = -10000;
    private String name = "--";

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setScore(float score) {
        this.score = score;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

}
