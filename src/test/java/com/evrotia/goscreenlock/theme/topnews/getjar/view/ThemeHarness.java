/*
 * Serves as the base for the view tests. It opens HostActivity through Robolectric with chosen
 * extras, finds widgets in its root view, and feeds touches, drags, frames and looper time as the
 * host and the user would. Reading helpers turn the application's recorded broadcasts into event
 * types and image drawables into resource names. After each test, finish restores the default
 * locale and joins any weather fetch threads, so no fetch from one test reports during the next.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.TemperatureUnitPrefs;

import host.HostActivity;
import host.ThemeStart;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Opens the theme on the host stand-in and drives it as the host and the user do. */
@RunWith(RobolectricTestRunner.class)
public abstract class ThemeHarness {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the latest opened activity; each open replaces it, and one() searches that latest one.
     */
    protected HostActivity host;
    /**
     * Captured at construction, so finish can undo any change a test makes to the default locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void finish() throws InterruptedException {
        Locale.setDefault(locale);
        joinWeatherFetches();
    }

    /** Lets the weather fetches end, so that each has posted its broadcast and none reports late. */
    protected static void joinWeatherFetches() throws InterruptedException {
        // Threads are matched by the name "WeatherService". Each join waits up to 20 seconds, and
        // a thread still running after that is left alone.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("WeatherService")) {
                thread.join(20000);
            }
        }
    }

    /** Opens the host; extras override its settings. */
    protected HostActivity open(Intent extras) {
        Intent intent = new Intent(app, HostActivity.class).putExtras(extras);
        // setup runs create, start and resume, so the theme is built and started before open
        // returns.
        host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        return host;
    }

    protected HostActivity open() {
        return open(new Intent());
    }

    protected <T extends View> T one(Class<T> type) {
        // Returns the first match under the root view and throws when there is none.
        return ThemeStart.find(host.rootView, type).get(0);
    }

    protected static List<String> texts(View view) {
        return ThemeStart.texts(view);
    }

    protected SharedPreferences.Editor weatherSettings() {
        return app.getSharedPreferences(TemperatureUnitPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One frame of the whole page, which is when the page curls and animations start. */
    protected void draw() {
        // The 720 by 1280 canvas matches the touch coordinates the tests use, such as x 715 and y
        // 1200.
        host.rootView.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        idle();
    }

    protected static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event goes through
        // dispatchTouchEvent so that listeners and onTouchEvent both see it, and the result tells
        // whether it was handled.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Down, move, a frame, up and a frame, as a finger drags. */
    protected void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        // The frames after the move and after the up let the curl and any release animation run
        // between events.
        draw();
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        draw();
    }

    /** The types of the events the theme sent its host. */
    protected List<String> events() {
        List<String> types = new ArrayList<>();
        for (Intent intent : broadcasts(EventTracker.ACTION_EVENT)) {
            // Each event carries its type in the "type" extra.
            types.add(intent.getStringExtra("type"));
        }
        return types;
    }

    /** The broadcasts sent with that action so far. */
    protected List<Intent> broadcasts(String action) {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    /** The drawable the image view shows, by its resource name. */
    protected String icon(ImageView view) {
        // Works only for drawables loaded from a resource, since it reads the id the drawable was
        // created from.
        return app.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
