/*
 * Loads the saved left margin and width, defaulting to 0 and 60% of the screen width. Touch drags
 * reshape them, and each change redraws the bar with a handle at each end a third of the bar
 * height wide. Callers read the result back through the two getters.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.DensityUtil;

/**
 * Shows where the bar will cover the system bar. Dragging in the left half of the bar moves its
 * left end, in the right half its right end; the hint is drawn below.
 */
class StatusBarSettingView extends View {
	private final int screenWidth;
	private final int barHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int leftMargin;
	private int barWidth;
	private boolean movingLeft;

	StatusBarSettingView(Context context) {
		super(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		barHeight = StatusBarHelper.getStatusBarHeight(context);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		leftMargin = prefs.getInt("statusBarLeft", 0);
		barWidth = prefs.getInt("statusBarWidth", (int) (screenWidth * 0.6));
		paint.setTextSize(DensityUtil.dpToPx(context, 14));
	}

	int getLeftMargin() {
		return leftMargin;
	}

	int getStatusBarWidth() {
		return barWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// x is clamped to 0..screenWidth, so a drag past either edge stops at it.
		int x = Math.max(0, Math.min(screenWidth, (int) event.getX()));
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The side is chosen once, on ACTION_DOWN, and kept for the whole gesture. With margin
			// 100 and width 400 the middle is 300, so a touch at 299 moves the left end and a
			// touch at 300 moves the right end.
			movingLeft = x < leftMargin + barWidth / 2;
		}
		int right = leftMargin + barWidth;
		if (movingLeft) {
			// The left end stops barHeight short of the right end. With right end 500 and
			// barHeight 60, a drag to 480 sets the margin to 440.
			leftMargin = Math.min(x, right - barHeight);
		} else {
			// Likewise the right end stays at least barHeight past the left end, so the width
			// never falls below barHeight.
			right = Math.max(x, leftMargin + barHeight);
		}
		// The width is rebuilt from whichever end moved, so the end not dragged stays where it
		// was.
		barWidth = right - leftMargin;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(getResources().getColor(R.color.statusbar_setting_bar));
		canvas.drawRect(leftMargin, 0, leftMargin + barWidth, barHeight, paint);
		paint.setColor(getResources().getColor(R.color.statusbar_setting_handle));
		canvas.drawRect(leftMargin, 0, leftMargin + barHeight / 3, barHeight, paint);
		canvas.drawRect(leftMargin + barWidth - barHeight / 3, 0, leftMargin + barWidth, barHeight, paint);
		paint.setColor(getResources().getColor(R.color.statusbar_setting_text));
		// The hint starts half a bar height from the left, with its baseline at twice the bar
		// height, below the bar.
		canvas.drawText(getContext().getString(R.string.statusbar_setting_hint), barHeight / 2,
				barHeight * 2, paint);
	}
}
