/*
 * The start: runs the theme as its host would, under Robolectric (not part of the test run).
 * It starts the weather server stand-in with its data file, points the weather server setting at
 * it, opens HostActivity, sends a battery broadcast, saves target/lockscreen.png and prints what
 * the screen shows. Run: mvn -q test -Dtest=ThemeStart
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.topnews.getjar.view.ClockView;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.IconView;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.NotificationPanel;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.SwitchPanel;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.WaveHost;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.WeatherView;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import weatherserver.WeatherServerStub;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStart {

    @Test
    public void start() throws Exception {
        WeatherServerStub server = new WeatherServerStub("stubs/weatherserver/weather.json");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(TemperatureUnitPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TemperatureUnitPrefs.KEY_SERVER, server.url()).commit();
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendStickyBroadcast(battery);
        WeatherView weather = find(host.rootView, WeatherView.class).get(0);
        for (int i = 0; i < 100 && texts(weather).get(0).contains("Unknown"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        // As a host does while it previews a theme, and a tap on the switch panel's handle.
        host.monitor("themepreview", 1);
        SwitchPanel panel = find(host.rootView, SwitchPanel.class).get(0);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View screen = host.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> clock = texts(find(host.rootView, ClockView.class).get(0));
        System.out.println("Clock: " + clock.get(0) + " | " + clock.get(1) + " | " + clock.get(2) + ":" + clock.get(3));
        System.out.println("Rows: " + texts(find(host.rootView, NotificationPanel.class).get(0)));
        System.out.println("Weather: " + texts(weather));
        System.out.println("Battery: " + texts(find(host.rootView, WaveHost.class).get(0)));
        List<String> on = new ArrayList<>();
        for (IconView icon : find(panel, IconView.class)) {
            int id = shadowOf(find(icon, ImageView.class).get(0).getDrawable()).getCreatedFromResId();
            on.add(host.getResources().getResourceEntryName(id));
        }
        System.out.println("Switch icons: " + on);
        System.out.println("Screen saved to target/lockscreen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Every view of that type under root, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the text views under root, trimmed, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            texts.add(view.getText().toString().trim());
        }
        return texts;
    }
}
