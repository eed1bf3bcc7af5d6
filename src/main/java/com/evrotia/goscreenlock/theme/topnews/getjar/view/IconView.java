/*
 * Builds a vertical, centred LinearLayout holding one square ImageView, 89 × DisplayUtil.scaleX on
 * each side, whose image callers replace by resource id.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 显示图标的类
 */
public final class IconView extends LinearLayout {

	private Context context;
	private int size;
	private ImageView iconView;
	public boolean	selected					= false;

	public IconView(Context context) {
		super(context);
		this.context = context;
		size = (int) (89 * DisplayUtil.scaleX);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// The 1.0 weight only takes effect when the parent is a LinearLayout, where it shares
		// leftover space with weighted siblings.
		LayoutParams container = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1.0f);
		setLayoutParams(container);
		
		LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(size, size);
		iconLP.gravity = Gravity.CENTER;
		iconView = new ImageView(this.context);
		this.addView(iconView, iconLP);
	}
	
	/**
	 * 设置图标
	 * @param resId 图标资源Id
	 */
	public final void setIconResource(int resId) {
		if (this.iconView != null) {
			this.iconView.setImageResource(resId);
		}
	}
}
