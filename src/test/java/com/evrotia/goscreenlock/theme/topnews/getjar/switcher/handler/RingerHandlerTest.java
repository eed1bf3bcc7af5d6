/*
 * Checks that each toggle of the ringer handler moves the audio manager's ringer mode one step
 * along normal, vibrate, silent and back to normal. It also checks that every step sends a
 * ringer-change broadcast whose STATUS extra reports the new mode.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingerHandlerTest {

    @Test
    public void ringerCyclesNormalVibrateSilentAndReportsEach() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from normal fixes where the cycle begins, so the expected arrays line up with
        // the three toggles.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        RingerHandler ringer = new RingerHandler(app);
        int[] modes = { AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT,
                AudioManager.RINGER_MODE_NORMAL };
        // STATUS per step: vibrate reports 1, silent 0 and normal 2. The -1 default in the check
        // catches a broadcast that lacks the extra.
        int[] statuses = { 1, 0, 2 };
        for (int i = 0; i < modes.length; i++) {
            ringer.toggle();
            assertEquals(modes[i], audio.getRingerMode());
            // The shadow keeps every intent sent so far, so only the newest one is read for this
            // step.
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            Intent last = sent.get(sent.size() - 1);
            assertEquals("topnews_switch_ringer_change", last.getAction());
            assertEquals(statuses[i], last.getIntExtra("STATUS", -1));
        }
        ringer.release();
    }
}
