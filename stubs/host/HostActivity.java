/*
 * Stand-in for the lock-screen app that loads this theme, which can't be had here. It does the
 * host's part and no more: it builds RootView, starts it with the host's settings (the start
 * intent's extras override them) and resumes it, hands it the battery broadcast, and acts on the
 * theme's events: "home" unlocks, an event with an intent has it started, others are printed.
 * Robolectric creates no service on startService, so runServices() creates the services that the
 * theme asked to start, as Android would, and destroys those that it stopped.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Window;

import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;
import com.evrotia.goscreenlock.theme.topnews.getjar.view.RootView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

public class HostActivity extends Activity {
    public RootView rootView;
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * One counter serves every service here, so start ids keep rising across all of them, whereas
     * Android numbers each service's start requests separately, beginning at 1.
     */
    private int startId;

    private final BroadcastReceiver battery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            monitor("batterylevel", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale);
            monitor("batterystate", intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
                    == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0);
        }
    };

    private final BroadcastReceiver events = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent event) {
            String type = event.getStringExtra("type");
            Intent launch = event.getParcelableExtra("intent");
            if ("home".equals(type)) {
                unlock();
            } else if (launch != null) {
                startActivity(launch);
            } else {
                System.out.println("theme event: " + type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new RootView(this);
        setContentView(rootView);
        registerReceiver(events, new IntentFilter(EventTracker.ACTION_EVENT));
        registerReceiver(battery, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Bundle settings = new Bundle();
        settings.putBoolean("translucentSysBar", false);
        settings.putBoolean("isdisplaydate", true);
        settings.putString("dateformat", "default");
        settings.putBoolean("islocksound", false);
        settings.putBoolean("isunlocksound", true);
        settings.putBoolean("isquake", true);
        settings.putInt("istime24", 1);
        settings.putInt("call", 2);
        settings.putInt("sms", 5);
        settings.putInt("lockbg", 0);
        settings.putBoolean("isfullscreen", false);
        settings.putInt("batterystate", 0);
        settings.putInt("batterylevel", 50);
        settings.putBoolean("isweatherserviceopened", false);
        if (getIntent().getExtras() != null) {
            settings.putAll(getIntent().getExtras());
        }
        rootView.onStart(settings);
        rootView.onResume();
        runServices();
    }

    public void monitor(String type, int param) {
        Bundle event = new Bundle();
        event.putString("type", type);
        event.putInt("param", param);
        rootView.onMonitor(event);
    }

    public void unlock() {
        rootView.onPause();
        rootView.onStop();
        rootView.onDestroy();
        unregisterReceiver(events);
        unregisterReceiver(battery);
        runServices();
        finish();
    }

    /** Creates each service asked for once and starts it on every request; destroys the stopped. */
    @SuppressWarnings("unchecked")
    public void runServices() {
        ShadowApplication app = shadowOf(getApplication());
        for (Intent start; (start = app.getNextStartedService()) != null; ) {
            String name = start.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(
                            (Class<? extends Service>) Class.forName(name), start).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(start).startCommand(0, ++startId);
        }
        for (Intent stop; (stop = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }
}
