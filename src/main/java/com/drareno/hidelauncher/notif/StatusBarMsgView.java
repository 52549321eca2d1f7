/*
 * Lays out a square icon as tall as the system status bar, then a single-line white text, both
 * centred vertically on black; callers fill them through setIcon and setText.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Ticker shown over the bar: the sender's icon and ticker text on black, or blank. */
class StatusBarMsgView extends LinearLayout {
	private final ImageView iconView;
	private final TextView textView;

	StatusBarMsgView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		setGravity(Gravity.CENTER_VERTICAL);
		int size = StatusBarHelper.getStatusBarHeight(context);
		iconView = new ImageView(context);
		// The 7 is in raw pixels, not dp, so the icon's inset does not scale with screen density.
		iconView.setPadding(7, 7, 7, 7);
		addView(iconView, new LayoutParams(size, size));
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		// One line keeps a long ticker from growing taller than the bar.
		textView.setSingleLine();
		addView(textView);
	}

	void setIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	void setText(String text) {
		textView.setText(text);
	}
}
