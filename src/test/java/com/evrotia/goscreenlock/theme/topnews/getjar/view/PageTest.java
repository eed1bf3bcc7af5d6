/*
 * Exercises the whole lock page on the opened host. It checks that start builds every widget and
 * asks for the switcher and weather services. It then checks that the clock, page curl,
 * notification rows, battery bar and preview icon react to host events, touches and broadcasts.
 * Drags go through the harness, which draws a frame between moves so that curls and unlocks can
 * run. Results are read from the host's started activities, the event broadcasts and the shadow
 * managers, and the last test unlocks and checks that nothing stays registered or running.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler.SwitcherService;
import com.evrotia.goscreenlock.theme.topnews.getjar.weather.util.WeatherService;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PageTest extends ThemeHarness {

    @Test
    public void startBuildsThePageAndAsksForBothServices() {
        open();
        for (Class<? extends View> widget : Arrays.asList(PageCurlView.class, ClockView.class,
                NotificationPanel.class, CameraSlideView.class, WeatherView.class,
                MusicControlView.class, VolumeView.class, WaveHost.class, SwitchPanel.class,
                ThemePreviewView.class)) {
            // one() takes element 0 of the found list, so it throws when a widget type is absent;
            // that is how the loop asserts each widget is present.
            one(widget);
        }
        // The host records its started services by class name.
        assertTrue(host.services.containsKey(SwitcherService.class.getName()));
        assertTrue(host.services.containsKey(WeatherService.class.getName()));
    }

    @Test
    public void clockFollowsTheHourModeAndTheLocaleAndRedrawsOnTheTick() {
        Calendar now = Calendar.getInstance();
        // An istime24 of 1 makes the hour a zero-padded 24-hour value. The clock texts come in the
        // order date, weekday, hour.
        open(new Intent().putExtra("istime24", 1));
        List<String> clock = texts(one(ClockView.class));
        assertEquals(String.format(Locale.US, "%02d", now.get(Calendar.HOUR_OF_DAY)), clock.get(2));
        assertEquals(new SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH).format(now.getTime()), clock.get(0));
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now.getTime()), clock.get(1));

        // Reopening with 0 switches to the 12-hour form, where hour 0 shows as 12.
        open(new Intent().putExtra("istime24", 0));
        // After the default locale changes, a time tick makes the clock redraw with the German
        // date pattern expected below.
        Locale.setDefault(Locale.GERMANY);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        clock = texts(one(ClockView.class));
        int hour = now.get(Calendar.HOUR);
        assertEquals(String.valueOf(hour == 0 ? 12 : hour), clock.get(2));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), clock.get(0));
    }

    @Test
    public void longDragFromACornerUnlocksAndAShortOneSnapsBack() {
        open();
        PageCurlView page = one(PageCurlView.class);
        // A drag from near the top right corner that ends at (600, 100) is too short, so the page
        // snaps back with no home event and the host stays open. The drag ending at (100, 700)
        // travels far enough to unlock.
        drag(page, 715, 5, 600, 100);
        assertFalse(events().contains("home"));
        assertFalse(host.isFinishing());

        drag(page, 715, 5, 100, 700);
        assertTrue(events().contains("home"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void pageCurlsFromTheCornerNearestTheTouch() {
        open();
        PageCurlView page = one(PageCurlView.class);
        // The curl side follows the nearest corner: top left and bottom right curl right, while
        // top right and bottom left curl left. For example, (715, 5) is nearest the top right
        // corner and sets flipLeft true.
        float[][] touches = { {5, 5}, {715, 5}, {5, 1200}, {715, 1200} };
        boolean[] flipLeft = { false, true, true, false };
        for (int i = 0; i < touches.length; i++) {
            touch(page, MotionEvent.ACTION_DOWN, touches[i][0], touches[i][1]);
            assertEquals(flipLeft[i], page.flipLeft);
            // Each down is paired with an up, so the next touch starts a new gesture.
            touch(page, MotionEvent.ACTION_UP, touches[i][0], touches[i][1]);
        }
    }

    @Test
    public void callAndSmsEventsChangeTheRows() {
        open();
        // Host monitor calls drive the rows, and the counts appear exactly as given, zero
        // included.
        host.monitor("call", 7);
        host.monitor("sms", 0);
        assertEquals(Arrays.asList("Phone", "have 7 missed calls!", "Messages", "have 0 unread messages!"),
                texts(one(NotificationPanel.class)));
    }

    @Test
    public void swipesPastTheThresholdLaunchPhoneSmsAndCamera() {
        open();
        NotificationPanel rows = one(NotificationPanel.class);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // A 50-pixel swipe is below the launch threshold, so nothing starts and the vibrator never
        // runs.
        drag(rows.phoneItem, 10, 10, 60, 10);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(0, vibrator.getMilliseconds());

        // A 290-pixel swipe vibrates for 50 ms and opens the call log.
        drag(rows.phoneItem, 10, 10, 300, 10);
        assertEquals(50, vibrator.getMilliseconds());
        assertEquals(CallLog.Calls.CONTENT_URI, shadowOf(host).getNextStartedActivity().getData());
        drag(rows.messageItem, 10, 10, 300, 10);
        // The messaging launch is checked through its selector's category rather than its own
        // action.
        assertTrue(shadowOf(host).getNextStartedActivity().getSelector()
                .hasCategory(Intent.CATEGORY_APP_MESSAGING));
        drag(one(CameraSlideView.class).cameraView, 10, 10, 300, 10);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
                shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryBroadcastChangesTheTextAndTheBar() {
        open();
        WaveHost battery = one(WaveHost.class);
        // The bar width before the broadcast is the baseline. A level of 90 out of 100 must light
        // more than one and a half times as many columns. Native graphics mode gives the bitmap
        // real pixels to scan.
        int lowBar = litWidth(one(BatteryWaveView.class));
        Intent level = new Intent(Intent.ACTION_BATTERY_CHANGED);
        level.putExtra(BatteryManager.EXTRA_LEVEL, 90);
        level.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(level);
        idle();
        assertEquals(Arrays.asList("Battery 90%"), texts(battery));
        assertTrue(litWidth(one(BatteryWaveView.class)) > lowBar * 3 / 2);
    }

    /** The x just past the rightmost dot the bar draws. */
    private static int litWidth(View bar) {
        // Scans every column and keeps x+1 of the rightmost column that holds any nonzero pixel.
        // An empty bar therefore yields 0.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int width = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    width = x + 1;
                }
            }
        }
        return width;
    }

    @Test
    public void previewIconShowsOnTheEventAnimatesOnATapAndSendsOnTheNext() {
        open();
        ThemePreviewView preview = one(ThemePreviewView.class);
        // A tap before the preview event does nothing. After the event with value 1, the first tap
        // only animates and the second sends the event.
        touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        host.monitor("themepreview", 1);
        touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        assertFalse(events().contains("themepreview"));
        touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(Arrays.asList("themepreview"), events());

        // After the event with value 0, further taps send nothing, so the count stays at one.
        host.monitor("themepreview", 0);
        touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(1, events().size());
    }

    @Test
    public void shutdownStopsBothServicesAndUnregistersEveryReceiver() {
        open();
        // Idling 300 ms first lets the delayed start-up work run, so the check also covers
        // receivers registered after opening.
        idleFor(300);
        host.unlock();
        assertTrue(host.services.isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
