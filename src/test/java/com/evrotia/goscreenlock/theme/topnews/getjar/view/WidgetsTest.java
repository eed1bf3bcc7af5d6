/*
 * Checks two standalone widgets in a plain activity. The marquee text view reports itself focused
 * between refresh and pause, so its text can scroll while another view holds focus. The press
 * ripple drawable is drawn into bitmaps at timed points. The ripple test uses real sleeps, so its
 * timing follows the wall clock rather than the looper.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The widgets a caller puts in its own views: the marquee text and the pressed-state ripple. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void marqueeReportsFocusFromRefreshUntilPauseOrResumeWhileAnotherViewHoldsFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        Button other = new Button(activity);
        other.setFocusableInTouchMode(true);
        MarqueeTextView marquee = new MarqueeTextView(activity, null);
        layout.addView(other);
        layout.addView(marquee);
        activity.setContentView(layout);
        // Construction alone makes the view single-line with marquee ellipsizing.
        assertTrue(marquee.isSingleLine());
        assertEquals(TextUtils.TruncateAt.MARQUEE, marquee.getEllipsize());

        marquee.requestLayout();
        marquee.refresh();
        // Another view takes focus, yet the marquee still reports itself focused because refresh
        // turned its reported focus on.
        other.requestFocus();
        assertTrue(other.isFocused());
        assertTrue(marquee.isFocused());
        // Pause drops the reported focus and requests a layout.
        marquee.pause();
        assertFalse(marquee.isFocused());
        assertTrue(marquee.isLayoutRequested());
        // A refresh followed by resume leaves the view unfocused, so resume cancels what refresh
        // set.
        marquee.refresh();
        marquee.resume();
        assertFalse(marquee.isFocused());
    }

    private static Bitmap draw(PressRippleDrawable ripple) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Each call renders the ripple's current frame into a new 100 by 100 bitmap.
        ripple.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rippleGrowsToAWhiteCircleWhilePressedAndFadesToNothingAfterRelease()
            throws InterruptedException {
        PressRippleDrawable ripple = new PressRippleDrawable();
        ripple.setBounds(0, 0, 100, 100);
        ripple.setState(new int[] {android.R.attr.state_pressed});
        // The draw right after each state change comes before the sleep, so the ripple has drawn
        // once before its timed frame is read.
        draw(ripple);
        Thread.sleep(250);
        Bitmap pressed = draw(ripple);
        // After 250 ms pressed, the center holds the ripple's full color while both corners stay
        // clear, so the ripple is a circle inside its bounds.
        assertEquals(0x96ffffff, pressed.getPixel(50, 50));
        assertEquals(0, pressed.getPixel(0, 0));
        assertEquals(0, pressed.getPixel(99, 99));

        ripple.setState(new int[0]);
        draw(ripple);
        Thread.sleep(450);
        Bitmap released = draw(ripple);
        int[] pixels = new int[100 * 100];
        released.getPixels(pixels, 0, 100, 0, 0, 100, 100);
        for (int pixel : pixels) {
            // 450 ms after release, every pixel must be fully clear.
            assertEquals(0, pixel);
        }
    }
}
