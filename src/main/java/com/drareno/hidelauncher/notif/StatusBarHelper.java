package com.drareno.hidelauncher.notif;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.drareno.hidelauncher.util.DensityUtil;

/**
 * Keeps the cover bar's window over the system status bar (state 0: bar high, 1: open for the
 * panel), runs its call timer through the call state, and shows notification pop-ups through
 * StatusBarOverlay.
 */
public class StatusBarHelper {
	/** Pop-up window parameters; callers set the type before each showOverlay. */
	static WindowManager.LayoutParams layoutParams = newParams(WindowManager.LayoutParams.WRAP_CONTENT);
	static StatusBarView statusBar;
	private static WindowManager.LayoutParams barParams;
	private static WindowManager windowManager;
	private static TelephonyManager telephonyManager;
	private static CallStateListener callListener;

	private static WindowManager.LayoutParams newParams(int height) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		params.format = PixelFormat.TRANSLUCENT;
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = height;
		return params;
	}

	/** Puts the bar on screen once; later calls leave it as it is. */
	static void addBar(Context context) {
		if (statusBar != null) {
			return;
		}
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBar = new StatusBarView(context);
		barParams = newParams(getStatusBarHeight(context));
		windowManager.addView(statusBar, barParams);
		ScreenState.enabled = true;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		callListener = new CallStateListener();
		telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	static void removeBar() {
		if (statusBar != null) {
			ScreenState.enabled = false;
			StatusBarOverlay.setState(0);
			statusBar.refreshTimer.cancel();
			telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
			windowManager.removeView(statusBar);
			statusBar = null;
			StatusBarView.handler = null;
		}
	}

	/** Applies the saved left margin and width (px) to the bar on screen, if any. */
	public static void applyLayout(int leftMargin, int width) {
		if (statusBar != null) {
			statusBar.applyLayoutMargins(leftMargin, width);
		}
	}

	static void prepareExpand() {
		StatusBarOverlay.setState(0);
		setState(1);
	}

	/** 0 shrinks the window to the bar; 1 opens it to the panel's size and lets it take keys. */
	static void setState(int state) {
		if (statusBar == null) {
			return;
		}
		if (state == 1) {
			barParams.height = statusBar.panelSize;
			barParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		} else {
			barParams.height = getStatusBarHeight(statusBar.getContext());
			barParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		windowManager.updateViewLayout(statusBar, barParams);
	}

	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : DensityUtil.dpToPx(context, 25);
	}

	/** The system bar's own background, so the cover looks like it; null where there is none. */
	static Drawable getBackgroundDrawable(Context context) {
		try {
			Resources res = context.getPackageManager().getResourcesForApplication("com.android.systemui");
			int id = res.getIdentifier("status_bar_background", "drawable", "com.android.systemui");
			return id == 0 ? null : res.getDrawable(id);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Ticker over the bar's place and width, covering the system ticker for a few seconds. */
	static void showOverlay(Context context, View view) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		WindowManager.LayoutParams params = newParams(getStatusBarHeight(context));
		params.x = prefs.getInt("statusBarLeft", 0);
		params.width = prefs.getInt("statusBarWidth",
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.6));
		StatusBarOverlay.show(context, view, params);
	}

	/** Blank ticker as wide as a ticker text of the given byte length would be. */
	static void showOverlayWithLength(Context context, View view, int length) {
		WindowManager.LayoutParams params = newParams(getStatusBarHeight(context));
		params.width = getStatusBarHeight(context) + length * DensityUtil.dpToPx(context, 7);
		StatusBarOverlay.show(context, view, params);
	}

	/** The notification's own view at the top; a tap sends its intent or opens the package. */
	static void showOverlay(Context context, View view, String pack, PendingIntent intent) {
		view.setOnClickListener(new OverlayClickListener(context, pack, intent));
		StatusBarOverlay.show(context, view, layoutParams);
	}
}
