/*
 * Drives the music buttons, the volume slider and the switch panel of an opened theme, and checks
 * both directions. User input must reach the audio, Wi-Fi, Bluetooth and camera managers, and
 * outside changes or broadcasts must update what the widgets show. Each test opens the host
 * through the harness, finds its widget with one() and feeds touches or broadcasts. It then idles
 * the main looper before reading icons by their resource names.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import host.ThemeStart;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlsTest extends ThemeHarness {

    @Test
    public void musicButtonsSendTheMediaKeysAndThePlayIconFollowsThePlayer() {
        open();
        MusicControls controls = one(MusicControls.class);
        controls.prevButton.performClick();
        controls.playButton.performClick();
        controls.nextButton.performClick();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent key : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            keys.add(key.getKeyCode());
        }
        // Each button yields its key code twice, and the codes appear in the order of the clicks.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT), keys);

        // The play icon is read from the player state only when the root view resumes, so onResume
        // follows each change.
        shadowOf(audio).setIsMusicActive(true);
        host.rootView.onResume();
        assertEquals("pause", icon(controls.playButton));
        shadowOf(audio).setIsMusicActive(false);
        host.rootView.onResume();
        assertEquals("play", icon(controls.playButton));
    }

    @Test
    public void draggingTheThumbSetsTheVolumeAndAVolumeChangeElsewhereMovesIt() {
        open();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        VolumeSlider slider = one(VolumeSlider.class);
        touch(slider.thumb, MotionEvent.ACTION_DOWN, 70, 70);
        touch(slider.thumb, MotionEvent.ACTION_MOVE, 200, 70);
        // The track length is 257 scaled by the horizontal display factor and truncated. The
        // expected volume is the 130 pixels the thumb moved (200 minus 70) times max over track,
        // in integer division. For example, with scale 1 and max 15 this gives 130*15/257 = 7.
        int track = (int) (257 * DisplayUtil.scaleX);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(130 * max / track, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A volume set elsewhere must move the thumb to volume*track/max. With scale 1 and max 15,
        // volume 3 puts the left margin at 3*257/15 = 51.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Sending the volume-changed broadcast and idling lets the slider's receiver run before
        // the margin is read.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertEquals(3 * track / max, slider.thumbParams.leftMargin);
    }

    /** The icons of panel buttons 0 to 2: flash, Wi-Fi, Bluetooth. */
    private List<String> switchIcons(SwitchPanel panel) {
        List<String> icons = new ArrayList<>();
        // Relies on find returning the buttons in layout order, so index 0 is flash, 1 Wi-Fi and 2
        // Bluetooth. Each button's first ImageView holds its icon.
        for (IconView button : ThemeStart.find(panel, IconView.class)) {
            icons.add(icon(ThemeStart.find(button, ImageView.class).get(0)));
        }
        return icons;
    }

    private void tap(SwitchPanel panel, int button) {
        // The tap is a lone up event at (5, 5) on the button itself. Idling lets the switch's
        // posted work and broadcasts run before the next check.
        touch(panel.buttons[button], MotionEvent.ACTION_UP, 5, 5);
        idle();
    }

    @Test
    public void switchPanelOpensAndItsSwitchesChangeAndShowTheirRealStates() {
        // The states are set before open, so the panel starts with Wi-Fi off, Bluetooth on and a
        // camera "0" that has a flash.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        open();
        SwitchPanel panel = one(SwitchPanel.class);
        // Idling 300 ms of looper time gives the panel's first state reads time to post their
        // icons.
        idleFor(300);
        assertEquals(Arrays.asList("flash_off", "wifi_off", "bluetooth_on"), switchIcons(panel));

        // An up event on the panel itself toggles it open; the same touch later closes it.
        touch(panel, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(panel.panelOpen);
        tap(panel, 0);
        tap(panel, 1);
        tap(panel, 2);
        // Each tapped switch flips the real device state: the torch turns on, Wi-Fi turns on and
        // Bluetooth turns off.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(wifi.isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(Arrays.asList("flash_on", "wifi_on", "bluetooth_off"), switchIcons(panel));
        touch(panel, MotionEvent.ACTION_UP, 5, 5);
        assertFalse(panel.panelOpen);
    }

    @Test
    public void aSwitchThatCannotChangeOpensItsSettingsThroughTheHost() {
        // With Bluetooth unsupported and Wi-Fi unmodifiable, neither switch can change its state.
        // A tap must then start the matching settings screen through the host activity instead.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        open();
        SwitchPanel panel = one(SwitchPanel.class);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiModifiable(false);
        touch(panel, MotionEvent.ACTION_UP, 5, 5);
        tap(panel, 1);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        tap(panel, 2);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        // The failed Bluetooth change leaves its icon off.
        assertEquals("bluetooth_off", switchIcons(panel).get(2));
    }

    @Test
    public void switchBroadcastsSetOnlyTheirOwnIconAndOnlyStatusOneIsOn() {
        open();
        SwitchPanel panel = one(SwitchPanel.class);
        // STATUS 1 means on and STATUS 2 means off, and each action sets only its own icon.
        app.sendBroadcast(new Intent("topnews_flash_light_change").putExtra("STATUS", 1));
        app.sendBroadcast(new Intent("topnews_switch_wifi_change").putExtra("STATUS", 1));
        app.sendBroadcast(new Intent("topnews_switch_blue_tooth_change").putExtra("STATUS", 2));
        idle();
        assertEquals(Arrays.asList("flash_on", "wifi_on", "bluetooth_off"), switchIcons(panel));
        // A Wi-Fi broadcast without STATUS turns the Wi-Fi icon off, so any value but 1, a missing
        // extra included, counts as off. The other icons keep their state.
        app.sendBroadcast(new Intent("topnews_switch_wifi_change").putExtra("OTHER", 1));
        idle();
        assertEquals(Arrays.asList("flash_on", "wifi_off", "bluetooth_off"), switchIcons(panel));
    }
}
