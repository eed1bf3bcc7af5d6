/*
 * A single-line marquee TextView whose reported focus comes from a private flag rather than real
 * focus. refresh sets the flag and requests focus, while pause and resume clear the flag and then
 * force a real clearFocus. While the flag is set, onFocusChanged ignores focus loss, so another
 * view taking focus does not reach TextView as a loss. isFocused returns the flag.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class MarqueeTextView extends TextView implements WidgetLifecycle {
    private boolean focused = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    private void initMarquee() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * 重写 <code>onFocusChanged</code> 方法 ，让跑马灯在页面复得、失得焦点时都不会停止
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        } else {
            // A loss reaches the superclass only once the flag is false, as in setFocusing(false),
            // which clears the flag before calling clearFocus.
            if (!this.focused) {
                super.onFocusChanged(false, direction, previouslyFocusedRect);
            }
        }

    }

    @Override
    public boolean isFocused() {
        // Reports the flag, not the view's real focus state.
        return focused;
    }

    private void setFocusing(boolean value) {
        focused = value;
        if (focused) {
            requestFocus();
        } else {
            Field field;
            try {
                // Two getSuperclass steps from this class reach View, which declares
                // mPrivateFlags; from a subclass of this view they would reach TextView, and the
                // lookup would throw NoSuchFieldException.
                field = getClass().getSuperclass().getSuperclass()
                        .getDeclaredField("mPrivateFlags");
                field.setAccessible(true);
                // Adds the focused flag (2) so that clearFocus runs and stops the marquee.
                field.set(this, (Integer) field.get(this) | 2);
                clearFocus();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void refresh() {
        setFocusing(true);
    }

    @Override
    public final void resume() {
        setFocusing(false);
    }

    @Override
    public final void pause() {
        setFocusing(false);
    }

    @Override
    public final void release() {
        // Clears focus without touching the flag, so isFocused keeps its last value.
        clearFocus();
    }


}
