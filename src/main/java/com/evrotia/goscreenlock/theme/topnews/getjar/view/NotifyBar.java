/*
 * Shows a two-line message bar, a title above a subtitle, whose look is chosen by the type given
 * at construction. Type 1 gets the call background with white text, type 2 the sms background with
 * black text, and any other type keeps no background and uses black text. Text is filled in later
 * through setTitle and setSubtitle.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;

/**
 * 弹出消息条
 * 
 */
public final class NotifyBar extends LinearLayout {
    
    /**
     * Read only in the constructor, so changing it afterwards does not restyle the bar.
     */
    int type = 0;
    
    private Context      context;
    
    private TextView     titleView;
    
    private TextView     subtitleView;
    
    public NotifyBar(Context context, int type) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        this.type = type;
        if (this.type == 1) {
            setBackgroundResource(R.drawable.call);
        } else if (this.type == 2) {
            setBackgroundResource(R.drawable.sms);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params.topMargin = (int) (20 * DisplayUtil.scaleY);
        params.leftMargin = (int) (75 * DisplayUtil.scaleX);
        titleView = new TextView(this.context);
        titleView.setTypeface(RootView.helveticaLightFont);
        titleView.setSingleLine(true);
        if (this.type == 1) {
            titleView.setTextColor(0xFFFFFFFF);
        } else {
            titleView.setTextColor(0xFF000000);
        }
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Sizes are given in raw pixels, so scaling is done by hand: 22 units at scaleX 1.5 gives
        // 33 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (22 * DisplayUtil.scaleX));
        addView(titleView, params);

        // Uses the same 75-unit left inset as the title so both lines align, with a small 5-unit
        // gap below the title.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        rowParams.leftMargin = (int) (75 * DisplayUtil.scaleX);
        rowParams.topMargin = (int) (5 * DisplayUtil.scaleY);
        subtitleView = new TextView(this.context);
        subtitleView.setTypeface(RootView.helveticaLightFont);
        subtitleView.setSingleLine(true);
        if (this.type == 1) {
            subtitleView.setTextColor(0xFFFFFFFF);
        } else {
            subtitleView.setTextColor(0xFF000000);
        }
        // Long text stays on one line and is cut with an ellipsis at the end, as for the title.
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * DisplayUtil.scaleX));
        addView(subtitleView, rowParams);
    }

    public final void setSubtitle(String subTitle) {
        if (subtitleView != null) {
            subtitleView.setText(subTitle);
        }
    }

    public final void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
