/*
 * Side panel of three toggle buttons that sits mostly off the left screen edge and slides in and
 * out. The constructor starts SwitcherService, registers one receiver for switch-state actions and
 * one for failure actions, and after 200 ms broadcasts state 0. Taps on an open panel broadcast
 * the button's position plus one as a switch state. Incoming state broadcasts set each button's on
 * or off icon through handleSwitchChange. The lifecycle methods put the panel back at its hidden
 * margin, and release() stops the service and unregisters both receivers, so it has to be the last
 * call.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.switcher.handler.SwitcherService;

public final class SwitchPanel extends FrameLayout implements View.OnTouchListener, WidgetLifecycle {
    /**
     * buttons, switchIds, onIcons, offIcons and buttonParams are parallel arrays: entry i of each
     * belongs to the same button, and createButtons adds the buttons as children in index order.
     */
    IconView[] buttons = new IconView[3];
    /**
     * Gates onTouch; only expand() sets it true.
     */
    public boolean panelOpen = false;
    /**
     * Ids that handleSwitchChange matches actions against: the flash action maps to 13 (index 0),
     * Wi-Fi to 21 (index 1) and Bluetooth to 15 (index 2).
     */
    int[] switchIds = {
            13, 21, 15
    };
    int[] onIcons = {
            R.drawable.flash_on, R.drawable.wifi_on, R.drawable.bluetooth_on
    };
    int[] offIcons = {
            R.drawable.flash_off, R.drawable.wifi_off, R.drawable.bluetooth_off
    };
    FrameLayout.LayoutParams[] buttonParams = new FrameLayout.LayoutParams[3];
    /**
     * With scaleX 1.0 the 350-wide panel sits at left margin -310, so 40 pixels stay on screen.
     */
    public final int hiddenMargin = (int) (310 * DisplayUtil.scaleX);
    FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
            (int) (350 * DisplayUtil.scaleX), (int) (101 * DisplayUtil.scaleX),
            Gravity.TOP | Gravity.LEFT);
    private BroadcastReceiver switchReceiver;
    private BroadcastReceiver failReceiver;
    private Context context;

    public SwitchPanel(Context context) {
        super(context);

        panelParams.leftMargin = -hiddenMargin;
        // Puts the panel a third of the way down by integer division, so a height of 1920 gives
        // 640.
        panelParams.topMargin = DisplayUtil.screenHeight / 3;
        setLayoutParams(panelParams);
        this.context = context;
        setBackgroundResource(R.drawable.switch_bg);
        createButtons();



        Intent service = new Intent();
        service.setClass(getContext(), SwitcherService.class);
        // Started here and stopped in release(); each new SwitchPanel starts it again.
        getContext().startService(service);

        IntentFilter filter = new IntentFilter();
        filter.addAction("topnews_switch_blue_tooth_change");
        filter.addAction("topnews_switch_wifi_change");
        filter.addAction("topnews_flash_light_change");
        switchReceiver = new SwitchStateReceiver(this);
        // Registered on the constructor's context; release() unregisters through getContext(),
        // which returns that same context.
        this.context.registerReceiver(switchReceiver, filter);

        IntentFilter failFilter = new IntentFilter();
        failFilter.addAction("topnews_failed_wifi_change");
        failFilter.addAction("topnews_failed_bluth_change");
        Intent intent = new Intent();
        failReceiver = new FailureReceiver(this, intent);
        this.context.registerReceiver(failReceiver, failFilter);

        // Goes through the view's message queue, so the state-0 broadcast runs 200 ms later on the
        // UI thread rather than inside the constructor.
        this.postDelayed(new InitialStateRunnable(this), 200);
    }

    // Updates the icon of the switch whose state change was broadcast
    final void handleSwitchChange(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            String action = intent.getAction();
            if (extras != null && action != null) {
                // A missing STATUS extra reads as 0 and so shows the off icon; only the value 1
                // shows the on icon.
                int status = extras.getInt("STATUS");
                try {
                    // Stays -1 for any other action, which matches no id and leaves every icon
                    // unchanged.
                    int switchId = -1;
                    if (action.equals("topnews_switch_blue_tooth_change")) {
                        switchId = 15;
                    } else if (action.equals("topnews_switch_wifi_change")) {
                        switchId = 21;
                    } else if (action.equals("topnews_flash_light_change")) {
                        switchId = 13;
                    }
                    for (int i = 0; i < switchIds.length; i++) {
                        if (switchId == switchIds[i]) {
                            if (1 == status) {
                                buttons[i].setIconResource(onIcons[i]);
                            } else {
                                buttons[i].setIconResource(offIcons[i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void expand() {
        panelOpen = true;
        this.setClickable(true);
        // Snaps to -20 scaled, then animates from 330 further left: with scaleX 1.0 the panel is
        // first drawn at -350, fully off screen, and slides to -20.
        panelParams.leftMargin = -(int) (20 * DisplayUtil.scaleX);
        setLayoutParams(panelParams);

        TranslateAnimation anim = new TranslateAnimation(
                -(int) (330 * DisplayUtil.scaleX), 0, 0, 0);
        // The animation ends at offset 0, so keeping its last frame leaves the panel drawn at its
        // new layout position.
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(400);
        this.startAnimation(anim);
    }

    public final void collapse() {
        panelOpen = false;
        this.setClickable(false);
        // Snaps to the hidden margin, then animates from 310 to the right: with scaleX 1.0 the
        // panel is first drawn at 0 and slides left to -310.
        panelParams.leftMargin = -hiddenMargin;
        setLayoutParams(panelParams);

        TranslateAnimation anim = new TranslateAnimation(
                (int) (310 * DisplayUtil.scaleX), 0, 0, 0);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(400);
        this.startAnimation(anim);
    }

    private void createButtons() {
        // Buttons are anchored to the right edge; the right margins 10, 119 and 228 step by 109,
        // which is the 89-wide button plus a 20 gap, so index 0 is the rightmost.
        int buttonWidth = (int) (89 * DisplayUtil.scaleX);
        for (int i = 0; i < buttons.length; i++) {

            buttonParams[i] = new FrameLayout.LayoutParams(buttonWidth, LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (i == 0) {
                buttonParams[i].rightMargin = (int) (10 * DisplayUtil.scaleX);
            } else if (i == 1) {
                buttonParams[i].rightMargin = (int) (119 * DisplayUtil.scaleX);
            } else {
                buttonParams[i].rightMargin = (int) (228 * DisplayUtil.scaleX);
            }

            buttons[i] = new IconView(getContext());

            buttons[i].setOnTouchListener(this);
            buttons[i].setIconResource(offIcons[i]);
            // Each button carries its id from switchIds as its tag.
            buttons[i].setTag(Integer.valueOf(switchIds[i]));
            addView(buttons[i], buttonParams[i]);
        }
    }

    /**
     * Undoes the constructor: stops the service and unregisters both receivers, printing and
     * ignoring any unregister failure, such as one from a second call, then drops the button
     * arrays. pause() reads buttons[0], so it must not run after this.
     */
    @Override
    public final void release() {
        Intent service = new Intent();
        service.setClass(this.getContext(), SwitcherService.class);
        this.getContext().stopService(service);

        if (switchReceiver != null) {
            try {
                this.getContext().unregisterReceiver(switchReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (failReceiver != null) {
            try {
                this.getContext().unregisterReceiver(failReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.buttons != null) {
            for (int i = 0; i < this.buttons.length; i++) {
                this.buttons[i] = null;
            }
        }
        this.buttons = null;

        if (this.buttonParams != null) {
            for (int i = 0; i < this.buttonParams.length; i++) {
                this.buttonParams[i] = null;
            }
        }
        this.buttonParams = null;
    }

    /**
     * Broadcasts the value under the extra switch_state; values sent here are 0 at start, 1 to 3
     * for taps on buttons 0 to 2, and 1 when pause() turns the first button off.
     */
    final void sendSwitchState(int state) {
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.topnews.getjar.switch");
        Bundle bundle = new Bundle();
        bundle.putInt("switch_state", state);
        intent.putExtras(bundle);
        getContext().sendBroadcast(intent);
    }

    @Override
    public final void refresh() {
        // Only clears the flag; the panel keeps its current margin.
        panelOpen = false;
    }

    @Override
    public final void pause() {
        panelOpen = false;
        // Stops any slide still running before snapping to the hidden margin without animation.
        this.clearAnimation();
        panelParams.leftMargin = -hiddenMargin;
        setLayoutParams(panelParams);
        // If the first button was left on, flips it off, shows its off icon and broadcasts 1, the
        // same value a tap on it sends.
        if (this.buttons[0].selected) {
            this.buttons[0].selected = !this.buttons[0].selected;
            this.buttons[0].setIconResource(this.buttons[0].selected ? onIcons[0] : offIcons[0]);
            sendSwitchState(1);
        }
    }

    @Override
    public final void resume() {
        // Recomputes the top margin from the current DisplayUtil.screenHeight, so a changed screen
        // height takes effect here.
        panelParams.topMargin = DisplayUtil.screenHeight / 3;
        panelParams.leftMargin = -hiddenMargin;
        setLayoutParams(panelParams);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // While the panel is closed, returns false so touches go on to other handlers.
        if (panelOpen) {
            int index = -1;

            // Finds the touched button by its child position, which equals its array index because
            // createButtons adds the buttons in order.
            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child == v) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && index < switchIds.length) {
                // Acts only on finger-up, but returns true for every event on a button so the
                // whole gesture stays with it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendSwitchState(index + 1);
                    // Only the first button keeps a local on/off flag and swaps its own icon; the
                    // other two change icon only when a state broadcast arrives.
                    if (index == 0) {
                        this.buttons[index].selected = !this.buttons[index].selected;
                        this.buttons[index]
                                .setIconResource(this.buttons[index].selected ? onIcons[index]
                                        : offIcons[index]);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
