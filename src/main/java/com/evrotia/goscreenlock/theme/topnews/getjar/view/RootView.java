/*
 * Hosts a theme view tree in a FrameLayout: construction loads the shared fonts, registers for
 * weather broadcasts and starts SwitcherService. The first onStart that carries settings copies
 * them into static DisplayUtil fields and creates one PageCurlView. Later onMonitor bundles update
 * those fields and are then forwarded to the page. Weather reaches the page only through
 * dispatchWeather, either from the stored WeatherDataStore copy or from a settings bundle.
 * Fahrenheit values are converted to Celsius when the unit preference calls for it. onDestroy
 * unregisters the receiver, stops both services and releases the page and monitors.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.MonitorManager;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.ScreenInfo;
import com.evrotia.goscreenlock.theme.topnews.getjar.smstool.SmsMonitor;
import com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler.SwitcherService;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherDataStore;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;

import java.util.Locale;

public class RootView extends FrameLayout {
    /**
     * Static and set from onStart settings; in the non-full-screen case it adds the status bar
     * height to the page height.
     */
    public static boolean translucentSysBar = false;
    private PageCurlView pageCurlView;
    private BroadcastReceiver weatherReceiver;

    /**
     * The typefaces are static and loaded once per process, so every RootView and views such as
     * WaveHost share them.
     */
    public static Typeface neueFont;
    public static Typeface helveticaFont;
    public static Typeface helveticaLightFont;
    int lockBackground = 0;


    public RootView(Context context) {
        super(context);
        setup(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Runs from both constructors, so each new RootView registers another weather receiver and
     * sends another start request to SwitcherService, while each font loads only while still null.
     */
    private void setup(Context context) {
        // 获取屏幕尺寸信息
        ScreenInfo.init(context);
        // 注册天气数据广播
        weatherReceiver = new WeatherReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrotia.goscreenlock.theme.topnews.getjar.weatherdfilter");
        // onDestroy must run to unregister this receiver, and must run only once, since
        // unregisterReceiver throws for a receiver that is not registered.
        getContext().registerReceiver(weatherReceiver, filter);
        // 启动开关信息服务
        Intent intent = new Intent();
        intent.setClass(getContext(), SwitcherService.class);
        // onDestroy stops this service again.
        context.startService(intent);

        if (helveticaFont == null)
            helveticaFont =
                    Typeface
                            .createFromAsset(getContext().getAssets(),
                                    "fonts/" + "Helvetica.otf");
        if (helveticaLightFont == null)
            helveticaLightFont =
                    Typeface.createFromAsset(getContext().getAssets(), "fonts/"
                            + "helvetica-light.otf");
        if (neueFont == null)
            neueFont =
                    Typeface
                            .createFromAsset(getContext().getAssets(),
                                    "fonts/" + "HelveticaNeueLTPro-LtEx.otf");
    }

    public void setBG(int value) {
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // get data change
    public void onMonitor(Bundle param) {
        // type selects which DisplayUtil field takes the int stored under param, while weather
        // bundles go through applyWeather instead. An unknown type changes nothing here but is
        // still forwarded to the page.
        String type = param.getString("type");

        if (type.equals("call")) {// 未接来电个数
            DisplayUtil.missedCallCount = param.getInt("param");
        } else if (type.equals("sms")) {// 未读短信
            DisplayUtil.unreadSmsCount = param.getInt("param");
        } else if (type.equals("weather")) {// 天气
            applyWeather(param);
        } else if (type.equals("batterystate")) {
            DisplayUtil.batteryState = param.getInt("param");
        } else if (type.equals("batterylevel")) {
            DisplayUtil.batteryLevel = param.getInt("param");
        }

        // Forwarded after the fields are updated, so the page sees the new values.
        if (pageCurlView != null) {
            pageCurlView.onEvent(param);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // life cycle
    public void onStart(Bundle settings) {

        // A null bundle leaves all state as it was and creates no page.
        if (settings != null) {
            translucentSysBar = settings.getBoolean("translucentSysBar");
            DisplayUtil.displayDate = settings.getBoolean("isdisplaydate");
            DisplayUtil.dateFormat = settings.getString("dateformat");
            DisplayUtil.lockSound = settings.getBoolean("islocksound");
            DisplayUtil.unlockSound = settings.getBoolean("isunlocksound");
            DisplayUtil.hapticEnabled = settings.getBoolean("isquake");
            DisplayUtil.displayMode = settings.getInt("istime24");
            // Missing keys read as false, 0 or null through the Bundle getters.
            DisplayUtil.missedCallCount = settings.getInt("call");
            DisplayUtil.unreadSmsCount = settings.getInt("sms");
            lockBackground = settings.getInt("lockbg");
            DisplayUtil.fullScreen = settings.getBoolean("isfullscreen");
            DisplayUtil.batteryState = settings.getInt("batterystate");
            DisplayUtil.batteryLevel = settings.getInt("batterylevel");
            // Called before the page below reads DisplayUtil.screenWidth and screenHeight.
            DisplayUtil.initMetrics(getContext());

            boolean detectWeatherServiceOpened = settings.getBoolean("isweatherserviceopened");

            // The page is built once, so later onStart calls update settings and weather but keep
            // the existing page and its size.
            if (pageCurlView == null) {
                // Only the non-full-screen case with a translucent bar adds height: for example, a
                // 1280-pixel screen with a 50-pixel status bar gives a 1330-pixel page, while both
                // full-screen branches keep 0.
                float top = 0;
                if (DisplayUtil.fullScreen) {
                    // 全屏
                    if (translucentSysBar) {
                    }
                } else {
                    // 非全屏
                    if (translucentSysBar) {
                        top = ScreenInfo.statusBarHeight;
                    }
                }
                // Width fills the parent, height is fixed, and the page is pinned to the top-left
                // corner.
                ViewGroup.LayoutParams layoutparams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DisplayUtil.screenHeight + (int) top, Gravity.LEFT | Gravity.TOP);
                pageCurlView =
                        new PageCurlView(getContext(), DisplayUtil.screenWidth,
                                DisplayUtil.screenHeight + (int) top);
                pageCurlView.setLayoutParams(layoutparams);
                addView(pageCurlView, layoutparams);
                // resume runs once here, at creation; onResume later calls refresh instead.
                pageCurlView.resume();
            }

            // Without an open weather service, the stored copy is shown and WeatherService is
            // started; otherwise the weather keys in settings are applied directly.
            if (!detectWeatherServiceOpened) {
                WeatherDataStore store = new WeatherDataStore(getContext());
                // A null result skips the display, but WeatherService is still started below.
                WeatherDataBean data = store.readWeather();
                if (data != null) {
                    String cityName = data.getmCityName();
                    int weatherType = data.getmWeatherType();

                    float curr = data.getmWeatherCurrT();
                    float high = data.getmWeatherHighT();
                    float low = data.getmWeatherLowT();
                    String unit = "\u00b0F";

                    // 温度单位
                    int unitMode = TemperatureUnitPrefs.getTemperatureUnit(getContext());

                    // && binds tighter than ||, so unit mode 2 always converts and mode 0 converts
                    // unless the default language is en. Example: mode 0 with language de gives
                    // °C, mode 0 with en keeps °F, and any other mode keeps °F.
                    if (unitMode == 2 || unitMode == 0 &&
                            !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
                        curr = TemperatureConverter.toCelsius(curr);
                        high = TemperatureConverter.toCelsius(high);
                        low = TemperatureConverter.toCelsius(low);
                        unit = "\u00b0C";
                    }
                    Log.d("ddd", "curr =" + curr + "high = " + high + " low = " + low + "unit : "
                            + unit);
                    // This bundle uses the page's keys (type, curr, high, low, unit), unlike the
                    // settings keys read by applyWeather.
                    Bundle args = new Bundle();
                    args.putBoolean("issucced", true);
                    args.putString("msg", "");
                    args.putString("cityname", cityName);
                    args.putInt("type", weatherType);
                    args.putFloat("curr", curr);
                    args.putFloat("high", high);
                    args.putFloat("low", low);
                    args.putString("unit", unit);
                    byte[] bytes = data.getWeatherPreByteArray();
                    // The preview bytes are added only when some were stored.
                    if (bytes != null) {
                        args.putByteArray("preivew", bytes);
                    }
                    boolean isAutoCityService =
                            TemperatureUnitPrefs.getLocationMode(getContext()) == 1;
                    boolean hasAddedCity =
                            TemperatureUnitPrefs.getCityCount(getContext()) > 0;
                    // When the location mode is not 1, stored weather is shown only if its city id
                    // matches the current city, ignoring case; when it is 1, it is shown only if
                    // no city has been added.
                    if (!isAutoCityService) {
                        if (TemperatureUnitPrefs.getCurrentCity(getContext()).getCityId()
                                .equalsIgnoreCase(data.getmCityId())) {
                            dispatchWeather(args);
                        }
                    } else if (!hasAddedCity) {
                        dispatchWeather(args);
                    }
                }
                // Started on every such onStart, whether or not stored data was found.
                Intent weatherService = new Intent();
                weatherService.setClass(getContext(), WeatherService.class);
                getContext().startService(weatherService);
            } else {
                // In this case settings carries the weather keys that applyWeather reads.
                applyWeather(settings);
            }
        }
    }

    public void onResume() {
        // Sets the shared animating flag before refreshing the page; onPause, onStop and onDestroy
        // clear it.
        DisplayUtil.animating = true;
        pageCurlView.refresh();
    }

    public void onPause() {
        DisplayUtil.animating = false;
        // Each pause broadcasts a non-forced weather refresh request.
        reflushWeatherInfo(false);

        if (pageCurlView != null) {
            pageCurlView.pause();
        }
    }

    public void onStop() {
        DisplayUtil.animating = false;
    }

    public void onDestroy() {
        ThemeSetProvider.reset();
        DisplayUtil.animating = false;
        getContext().unregisterReceiver(weatherReceiver);
        Intent intent = new Intent();
        intent.setClass(getContext(), WeatherService.class);
        getContext().stopService(intent);
        Intent switcherIntent = new Intent();
        switcherIntent.setClass(getContext(), SwitcherService.class);
        getContext().stopService(switcherIntent);
        if (pageCurlView != null) {
            // pause comes before release, the same order as in onPause.
            pageCurlView.pause();
            pageCurlView.release();
        }
        MonitorManager.getInstance().release();
        SmsMonitor.getInstance().release();
        removeAllViews();
    }

    public void onActivity(Activity activity) {
    }

    /**
     * Repackages weather from the settings keys (weathertype, currtemperature, hightemperature,
     * lowtemperature) under the page's keys, using the same unit rule as onStart. Missing keys
     * give a null city and zeros.
     */
    private void applyWeather(Bundle args) {
        String cityName = args.getString("cityname");
        int weatherType = args.getInt("weathertype");

        float curr = args.getFloat("currtemperature");
        float high = args.getFloat("hightemperature");
        float low = args.getFloat("lowtemperature");
        String unit = "\u00b0F";

        // 温度单位
        int unitMode = TemperatureUnitPrefs.getTemperatureUnit(getContext());

        if (unitMode == 2 || unitMode == 0 &&
                !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
            curr = TemperatureConverter.toCelsius(curr);
            high = TemperatureConverter.toCelsius(high);
            low = TemperatureConverter.toCelsius(low);
            unit = "\u00b0C";
        }

        Bundle bundle = new Bundle();
        bundle.putString("cityname", cityName);
        bundle.putInt("type", weatherType);
        bundle.putFloat("curr", curr);
        bundle.putFloat("high", high);
        bundle.putFloat("low", low);
        bundle.putString("unit", unit);
        dispatchWeather(bundle);
    }

    /**
     * Does nothing until onStart has created the page, so weather that arrives earlier is dropped.
     */
    final void dispatchWeather(Bundle args) {
        if (pageCurlView != null) {
            pageCurlView.setSaveState(args);
        }
    }

    /**
     * force travels as the weather_isforce_reflush extra of a broadcast with this action.
     */
    public void reflushWeatherInfo(boolean force) {
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.topnews.getjar.weatherreflush");
        Bundle bundle = new Bundle();
        bundle.putBoolean("weather_isforce_reflush", force);
        intent.putExtras(bundle);
        getContext().sendBroadcast(intent);
    }
}
