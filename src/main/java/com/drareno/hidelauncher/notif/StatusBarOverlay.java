/*
 * Holds at most one pop-up. show removes the current one, adds the new view and posts an
 * OverlayTimeout, which removes it after 4000 ms unless a later show has replaced it.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** The one notification pop-up window: state 1 while shown, 0 once removed. */
class StatusBarOverlay {
	private static WindowManager windowManager;
	static View overlay;

	static void show(Context context, View view, WindowManager.LayoutParams params) {
		setState(0);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(view, params);
		overlay = view;
		view.postDelayed(new OverlayTimeout(view), 4000);
	}

	/**
	 * Only state 0 does anything, and only while a pop-up is shown.
	 */
	static void setState(int state) {
		if (state == 0 && overlay != null) {
			windowManager.removeView(overlay);
			overlay = null;
		}
	}

}
