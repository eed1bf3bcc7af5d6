/*
 * Static helpers that turn the lock screen's actions into broadcasts for the host. launchApp maps
 * an app name to a launch intent and hands it to sendEvent, which wraps it under "intent" in an
 * ACTION_EVENT broadcast. The other helpers cover touch feedback and date display, and they read
 * the default locale at the moment they are called.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.common;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The theme's line to its host: each event is one broadcast carrying its type and, where there is
 * one, the intent that the host starts once unlocked.
 */
public final class EventTracker {
    public static final String ACTION_EVENT = "com.evrotia.goscreenlock.theme.topnews.getjar.event";

    /**
     * Shared, writable screen size; no method here assigns or reads these fields.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Fixed 50 ms pulse for touch feedback.
     */
    public static void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }

    /**
     * app is "camera", "phone" (the call log) or "sms" (the messaging app); any other name
     * launches nothing.
     */
    public static void launchApp(Context context, String app) {
        Intent intent;
        // app is dereferenced before any check, so it must not be null.
        if (app.equals("camera")) {
            intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        } else if (app.equals("phone")) {
            intent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
        } else if (app.equals("sms")) {
            intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_MESSAGING);
        } else {
            return;
        }
        // The event type is the app name itself, so the host receives "camera", "phone" or "sms".
        sendEvent(context, app, intent);
    }

    public static void sendEvent(Context context, String type) {
        // The cast chooses the three-argument overload, which leaves out the "intent" extra when
        // it is null.
        sendEvent(context, type, (Intent) null);
    }

    public static void sendEvent(Context context, String type, Intent intent) {
        Intent event = new Intent(ACTION_EVENT);
        event.putExtra("type", type);
        // The "intent" extra is added only when there is something to start, so a bare event
        // carries only "type".
        if (intent != null) {
            event.putExtra("intent", intent);
        }
        context.sendBroadcast(event);
    }

    /**
     * Numeric dates outside English, the rule the weather code applies to units.
     */
    public static boolean useNumericDate(Context context) {
        // Only the language part of the locale is compared, so en_US and en_GB both give false,
        // while fr_FR gives true.
        return !Locale.getDefault().getLanguage().equalsIgnoreCase("en");
    }

    public static String formatDate(String pattern, Context context) {
        // context is not used. A new formatter is built on every call, so a change of default
        // locale applies on the next call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
