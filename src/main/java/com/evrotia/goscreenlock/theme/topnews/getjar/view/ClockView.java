/*
 * Shows a lock-screen clock: a date line and weekday on top and large hour and minute digits
 * below, in black text laid out in two 155-unit columns scaled by DisplayUtil. The constructor
 * builds the four TextViews, registers a receiver for date-change and minute-tick broadcasts, and
 * fills the text once through updateTime(), which refresh() also calls. updateTime() reads the
 * current time, builds a numeric or month-name date from EventTracker and DisplayUtil settings,
 * and picks 12- or 24-hour digits from DisplayUtil.displayMode. release() must be called to
 * unregister the receiver.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;

import java.util.Calendar;

public final class ClockView extends FrameLayout implements WidgetLifecycle {
    private TextView hourView;
    private TextView minuteView;
    private TextView dateView;
    private TextView weekdayView;

    private BroadcastReceiver timeReceiver;
    /**
     * Field initializers run after the FrameLayout constructor returns, so getResources() is
     * usable here; the array is indexed by Calendar.MONTH, which counts from 0.
     */
    private String[] monthNames = getResources().getStringArray(R.array.month_short);

    public ClockView(Context context) {
        super(context);

        // ACTION_TIME_TICK arrives once a minute and ACTION_DATE_CHANGED when the day changes;
        // both go to TimeChangeReceiver, which holds this view, and the registration lasts until
        // release().
        this.timeReceiver = new TimeChangeReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        getContext().registerReceiver(this.timeReceiver, filter);

        this.dateView = new TextView(getContext());
        this.dateView.setGravity(Gravity.CENTER);
        this.dateView.setTextColor(Color.BLACK);
        // Text sizes are raw pixels scaled by DisplayUtil.scaleY, so they follow the screen's
        // vertical scale rather than the user's font size setting.
        this.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (22.0F * DisplayUtil.scaleY));
        this.dateView.setTypeface(RootView.helveticaLightFont);
        this.dateView.setSingleLine();
        // The date sits top-left and the weekday top-right, each in a 155-unit column, lining up
        // with the hour and minute columns below.
        addView(this.dateView, new FrameLayout.LayoutParams((int) (DisplayUtil.scaleX * 155.0F),
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        this.weekdayView = new TextView(getContext());
        this.weekdayView.setGravity(Gravity.CENTER);
        this.weekdayView.setTextColor(Color.BLACK);
        this.weekdayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (22.0F * DisplayUtil.scaleY));
        this.weekdayView.setTypeface(RootView.helveticaLightFont);
        this.weekdayView.setSingleLine();
        addView(this.weekdayView,
                new FrameLayout.LayoutParams((int) (DisplayUtil.scaleX * 155.0F),
                        LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        this.hourView = new TextView(getContext());
        this.hourView.setGravity(Gravity.CENTER);
        this.hourView.setTextColor(Color.BLACK);
        this.hourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (90.0F * DisplayUtil.scaleY));
        this.hourView.setTypeface(RootView.neueFont);
        FrameLayout.LayoutParams hourViewLayoutParams = new FrameLayout.LayoutParams(
                (int) (DisplayUtil.scaleX * 155.0F), LayoutParams.WRAP_CONTENT, Gravity.TOP
                        | Gravity.LEFT);
        // The 40-unit top margin pushes the digits below the date and weekday row.
        hourViewLayoutParams.topMargin = (int) (40.0F * DisplayUtil.scaleY);
        addView(this.hourView, hourViewLayoutParams);

        this.minuteView = new TextView(getContext());
        this.minuteView.setGravity(Gravity.CENTER);
        this.minuteView.setTextColor(Color.BLACK);
        this.minuteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (90.0F * DisplayUtil.scaleY));
        this.minuteView.setTypeface(RootView.helveticaFont);
        FrameLayout.LayoutParams minuteViewLayoutParams = new FrameLayout.LayoutParams(
                (int) (DisplayUtil.scaleX * 155.0F), LayoutParams.WRAP_CONTENT, Gravity.TOP
                        | Gravity.RIGHT);
        minuteViewLayoutParams.topMargin = (int) (40.0F * DisplayUtil.scaleY);
        addView(this.minuteView, minuteViewLayoutParams);
        updateTime();
    }

    @Override
    public final void release() {
        // Nulling the field after unregistering makes a repeated release() a no-op instead of a
        // second unregisterReceiver call.
        if (this.timeReceiver != null) {
            getContext().unregisterReceiver(this.timeReceiver);
            this.timeReceiver = null;
        }
    }

    @Override
    public final void refresh() {
        updateTime();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    /**
     * Reads all date and time fields from one Calendar snapshot; it is package-private so other
     * classes in this package can trigger an update.
     */
    final void updateTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int year = calendar.get(Calendar.YEAR);
        final int day = calendar.get(Calendar.DATE);
        final int month = calendar.get(Calendar.MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        String hourText = "" + hour;
        String minuteText = "" + minute;
        // Minutes are always two digits: 5 becomes "05", while 42 stays "42".
        if (minute < 10) {
            minuteText = "0" + minute;
        }

        // Numeric mode falls back to yyyy-MM-dd when DisplayUtil.dateFormat is null, empty,
        // "Default" or "default"; otherwise the text is day, short month name and year, e.g. day 5
        // with month index 2 gives "5 " + monthNames[2] + ", " + year.
        if (EventTracker.useNumericDate(getContext())) {
            String defaultFormat = "yyyy-MM-dd";
            // 有自定义日期格式时优先使用
            this.dateView.setText(EventTracker.formatDate(DisplayUtil.dateFormat != null && !DisplayUtil.dateFormat.equals("")
                            && !DisplayUtil.dateFormat.equals("Default")
                            && !DisplayUtil.dateFormat.equals("default") ? DisplayUtil.dateFormat
                            : defaultFormat, getContext()));
        } else
            this.dateView.setText(day + " " + this.monthNames[month] + ", " + year);

        // "EEEE" is the date-format pattern for the full day-of-week name.
        this.weekdayView.setText(EventTracker.formatDate("EEEE", getContext()));

        this.hourView.setText(hourText);
        this.minuteView.setText(minuteText);
        switch (DisplayUtil.displayMode) {
        // 24小时制显示时间
            case 1:
                // 24-hour mode pads the hour: 7 becomes "07", 0 becomes "00", and 15 stays "15".
                if (hour < 10) {
                    hourText = "0" + hour;
                }
                this.hourView.setText(hourText);
                this.minuteView.setText(minuteText);
                break;
            // 12小时制显示时间
            default:
                // 12-hour mode has no AM/PM marker or padding: hour 0 shows "12", 12 stays "12",
                // 15 becomes "3" and 9 stays "9"; any displayMode other than 1 lands here.
                int displayHour = hour;
                String hourTextTemp = hourText;
                if (displayHour == 0) {
                    hourTextTemp = "12";
                }
                if (displayHour > 12) {
                    displayHour -= 12;
                    hourTextTemp = "" + displayHour;
                }
                int hourMode = displayHour % 12;
                if (hourMode < 10 && displayHour != 0) {
                    hourTextTemp = "" + displayHour;
                }
                this.hourView.setText(hourTextTemp);
                this.minuteView.setText(minuteText);
                break;
        }
    }
}
