/*
 * Lock-screen weather card: a 261 by 286 unit panel with a condition picture as background, a
 * darker strip along its bottom, city and condition text and the temperature, plus three forecast
 * rows below it. The constructor lays everything out with placeholder text. onDataChanged(Bundle)
 * replaces that text with the temperature, the city, a condition code that selects both picture
 * and label, and a serialized forecast list decoded by WeatherDataBean. The lifecycle methods do
 * nothing, so the card changes only when data arrives.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

public final class WeatherView extends FrameLayout implements WidgetLifecycle, DataListener {
    FrameLayout background;
    TextView cityNameView;
    TextView conditionView;
    /**
     * Shared with WeatherBackgroundView, which draws this rect with paint on every dispatch.
     */
    RectF bounds;
    Paint paint;
    private TextView tempView;
    LinearLayout forecastContainer;
    private WeatherItemView forecastItem1;
    private WeatherItemView forecastItem2;
    private WeatherItemView forecastItem3;

    public WeatherView(Context context) {
        super(context);
        // The strip covers the panel's bottom 80 units: at scaleX 1 it is (0, 206, 261, 286).
        this.bounds = new RectF(0.0F,
                (int) (286.0F * DisplayUtil.scaleX) - (int) (80.0F * DisplayUtil.scaleX),
                (int) (261.0F * DisplayUtil.scaleX), (int) (286.0F * DisplayUtil.scaleX));
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(2.0F);
        // The 0x55 alpha makes the strip translucent black over the background picture.
        this.paint.setColor(Color.parseColor("#55000000"));

        final FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(
                (int) (261.0F * DisplayUtil.scaleX), (int) (286.0F * DisplayUtil.scaleX), Gravity.LEFT | Gravity.BOTTOM);
        // The panel is lifted 160 units off the bottom; the forecast container sits in the space
        // below it.
        backParams.bottomMargin = (int) (160 * DisplayUtil.scaleY);
        this.background = new WeatherBackgroundView(this, getContext());
        this.background.setBackgroundResource(R.drawable.na);
        addView(this.background, backParams);

        final FrameLayout.LayoutParams cityNameParams = new FrameLayout.LayoutParams(
                (int) (150.0F * DisplayUtil.scaleX), LayoutParams.WRAP_CONTENT);
        cityNameParams.gravity = (Gravity.LEFT | Gravity.BOTTOM);
        cityNameParams.leftMargin = (int) (10.0F * DisplayUtil.scaleX);
        cityNameParams.bottomMargin = (int) (45.0F * DisplayUtil.scaleY);
        this.cityNameView = new TextView(getContext());
        this.cityNameView.setTextColor(Color.WHITE);
        this.cityNameView.setTypeface(RootView.helveticaLightFont);
        this.cityNameView.setSingleLine();
        this.cityNameView.setMaxWidth((int) (150.0F * DisplayUtil.scaleX));
        this.cityNameView.setEllipsize(TextUtils.TruncateAt.END);
        this.cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0F * DisplayUtil.scaleY));
        this.cityNameView.setText(" Unknown");
        // City and condition views go inside the panel, so their bottom margins are measured from
        // the panel's bottom edge, not from this view's.
        this.background.addView(this.cityNameView, cityNameParams);

        FrameLayout.LayoutParams conditionParams = new FrameLayout.LayoutParams(
                (int) (200.0F * DisplayUtil.scaleX), LayoutParams.WRAP_CONTENT);
        conditionParams.gravity = (Gravity.LEFT | Gravity.BOTTOM);
        conditionParams.leftMargin = (int) (10.0F * DisplayUtil.scaleX);
        conditionParams.bottomMargin = (int) (10.0F * DisplayUtil.scaleY);
        this.conditionView = new TextView(context);
        this.conditionView.setTextColor(Color.WHITE);
        this.conditionView.setTypeface(RootView.helveticaLightFont);
        this.conditionView.setSingleLine();
        this.conditionView.setMaxWidth((int) (200.0F * DisplayUtil.scaleX));
        this.conditionView.setEllipsize(TextUtils.TruncateAt.END);
        this.conditionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24.0F * DisplayUtil.scaleY));
        this.conditionView.setText(" N／A ");
        this.background.addView(this.conditionView, conditionParams);

        final FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // This replaces the TOP | RIGHT gravity passed to the constructor, so the temperature sits
        // at the panel's bottom-right.
        tempParams.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
        tempParams.rightMargin = ((int) (5.0F * DisplayUtil.scaleX));
        this.tempView = new TextView(context);
        this.tempView.setTextColor(Color.WHITE);
        this.tempView.setSingleLine();
        this.tempView.setTypeface(RootView.helveticaFont);
        // Unlike the other text sizes, this one scales with scaleX.
        this.tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (65.0F * DisplayUtil.scaleX));
        this.tempView.setText(" N/A ");
        this.background.addView(this.tempView, tempParams);

        FrameLayout.LayoutParams forecastParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.BOTTOM);
        forecastParams.bottomMargin = (int) (5.0F * DisplayUtil.scaleY);
        // The forecast column is a child of this view, not of the panel, and is anchored to its
        // bottom-left.
        this.forecastContainer = new LinearLayout(getContext());
        this.forecastContainer.setOrientation(LinearLayout.VERTICAL);
        addView(this.forecastContainer, forecastParams);
        // Three rows, filled in onDataChanged from forecast entries 1 to 3.
        this.forecastItem1 = new WeatherItemView(this, context);
        this.forecastContainer.addView(this.forecastItem1);
        this.forecastItem2 = new WeatherItemView(this, context);
        this.forecastContainer.addView(this.forecastItem2);
        this.forecastItem3 = new WeatherItemView(this, context);
        this.forecastContainer.addView(this.forecastItem3);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    /**
     * Only calls through, so drawing is the same as FrameLayout's.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onDataChanged(Bundle data) {
        // The int cast truncates toward zero: 23.7 becomes "23°" and -2.5 becomes "-2°".
        String tempString = ((int) data.getFloat("curr"))+ "°";
        this.tempView.setText(tempString);
        // The default applies only when the key is missing or maps to null, so an empty string
        // still clears the city.
        String city = data.getString("cityname", " Unknown");
        this.cityNameView.setText(city);
        
        // getInt returns 0 for a missing key, which falls to the default branch; codes 3 and 4
        // share the cloudy picture and codes 7 and 8 share the rainy one, differing only in label.
        switch (data.getInt("type")) {
            case 2:
                this.background.setBackgroundResource(R.drawable.sunny);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_sunny));
                break;
            case 3:
                this.background.setBackgroundResource(R.drawable.cloudy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_cloudy));
                break;
            case 4:
                this.background.setBackgroundResource(R.drawable.cloudy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_overcast));
                break;
            case 5:
                this.background.setBackgroundResource(R.drawable.snowy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_snowy));
                break;
            case 6:
                this.background.setBackgroundResource(R.drawable.foggy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_fog));
                break;
            case 7:
                this.background.setBackgroundResource(R.drawable.rainy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_rainy));
                break;
            case 8:
                this.background.setBackgroundResource(R.drawable.rainy);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_thunderstorm));
                break;
            default:
                this.background.setBackgroundResource(R.drawable.na);
                this.conditionView.setText(getContext().getResources().getString(R.string.weather_unknow));
                break;
        }

        // The key must match this spelling exactly; when the array is missing, the forecast rows
        // keep their previous content.
        final byte[] forecastBytes = data.getByteArray("preivew");
        if (forecastBytes != null) {
            final WeatherDataBean weather = new WeatherDataBean();
            weather.setWeatherPreByByteArray(forecastBytes);

            // Entry 0 is skipped, so the rows show entries 1, 2 and 3; a list of two entries fills
            // only the first row and leaves the others unchanged.
            final ArrayList<WeatherDataBean> weatherPreList = weather.getWeaterThemePreList();
            if (weatherPreList.size() > 1) {
                WeatherDataBean item1 = weatherPreList.get(1);
                this.forecastItem1.updateWeather(item1);
            }

            if (weatherPreList.size() > 2) {
                WeatherDataBean item2 = weatherPreList.get(2);
                this.forecastItem2.updateWeather(item2);
            }

            if (weatherPreList.size() > 3) {
                WeatherDataBean item3 = weatherPreList.get(3);
                this.forecastItem3.updateWeather(item3);
            }

        }

    }
}
