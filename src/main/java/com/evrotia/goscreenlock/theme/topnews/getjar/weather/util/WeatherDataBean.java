/*
 * Weather record that doubles as a forecast day. Each record carries the city and the current,
 * high and low temperatures, plus a nested list of day records. Only the top level's list is
 * serialized: a count followed by each day's fields, written with DataOutputStream so that it can
 * be stored or sent as a byte array. setWeatherPreByByteArray reads the same layout back into
 * fresh records whose own lists stay empty.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One weather record, temperatures in Fahrenheit. The forecast list holds a record a day, entry 0
 * today, and travels as bytes under the key "preivew".
 */
public final class WeatherDataBean {
    /**
     * Strings start empty and numbers start at 0, so an unset record has no null fields.
     */
    private String mCityName = "";
    private String mCityId = "";
    private int mWeatherType;
    private float mWeatherCurrT;
    private float mWeatherHighT;
    private float mWeatherLowT;
    private String weekDate = "";
    /**
     * The list object is returned directly by its getter, so changes made by callers affect this
     * record.
     */
    private ArrayList<WeatherDataBean> weaterThemePreList = new ArrayList<WeatherDataBean>();

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String cityName) {
        mCityName = cityName;
    }

    public String getmCityId() {
        return mCityId;
    }

    public void setmCityId(String cityId) {
        mCityId = cityId;
    }

    /**
     * 2 sunny, 3 cloudy, 4 overcast, 5 snowy, 6 fog, 7 rainy, 8 thunderstorm; others unknown.
     */
    public int getmWeatherType() {
        return mWeatherType;
    }

    public void setmWeatherType(int type) {
        mWeatherType = type;
    }

    public float getmWeatherCurrT() {
        return mWeatherCurrT;
    }

    public void setmWeatherCurrT(float temperature) {
        mWeatherCurrT = temperature;
    }

    public float getmWeatherHighT() {
        return mWeatherHighT;
    }

    public void setmWeatherHighT(float temperature) {
        mWeatherHighT = temperature;
    }

    public float getmWeatherLowT() {
        return mWeatherLowT;
    }

    public void setmWeatherLowT(float temperature) {
        mWeatherLowT = temperature;
    }

    /**
     * The day's short name, never null.
     */
    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String day) {
        // null is stored as an empty string, so writeUTF never receives null.
        weekDate = day == null ? "" : day;
    }

    public ArrayList<WeatherDataBean> getWeaterThemePreList() {
        return weaterThemePreList;
    }

    /**
     * Each day as its name, type and current, high and low temperatures.
     */
    public byte[] getWeatherPreByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Layout: an int count, then per day a UTF string (2-byte length plus bytes) and an
            // int and three floats. A single day named "Mon" takes 4 + 5 + 4 + 12 = 25 bytes.
            out.writeInt(weaterThemePreList.size());
            for (WeatherDataBean day : weaterThemePreList) {
                // Each day's own forecast list and its city fields are not written.
                out.writeUTF(day.weekDate);
                out.writeInt(day.mWeatherType);
                out.writeFloat(day.mWeatherCurrT);
                out.writeFloat(day.mWeatherHighT);
                out.writeFloat(day.mWeatherLowT);
            }
        } catch (IOException e) {
            // Writing to an in-memory stream does not fail in practice; if it did, the caller
            // would receive null instead of a partial array.
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Replaces the forecast list; bytes that end early leave the days read before that point.
     */
    public void setWeatherPreByByteArray(byte[] data) {
        // The list is replaced before reading starts, so the earlier days are dropped even when
        // the bytes turn out to be bad.
        weaterThemePreList = new ArrayList<WeatherDataBean>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // A count of 0 or below reads nothing and leaves the list empty. For example, a count
            // of 3 followed by two days adds those two days and then hits EOF.
            for (int count = in.readInt(); count > 0; count--) {
                WeatherDataBean day = new WeatherDataBean();
                day.weekDate = in.readUTF();
                day.mWeatherType = in.readInt();
                day.mWeatherCurrT = in.readFloat();
                day.mWeatherHighT = in.readFloat();
                day.mWeatherLowT = in.readFloat();
                weaterThemePreList.add(day);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
