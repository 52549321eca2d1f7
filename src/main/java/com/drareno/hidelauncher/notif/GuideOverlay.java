/*
 * Keeps a guide overlay window in static state. initOverlay builds the window parameters, inflates
 * the view and stores the context, and showOverlay adds the view to the window manager and
 * schedules the tip sequence. showOverlay returns early until initOverlay has set windowManager,
 * and the shown flag stops the view from being added twice. The tip runnables read appContext and
 * overlayView from these fields, so they rely on initOverlay having run first.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.lock.LockScreenManager;
import com.drareno.hidelauncher.util.DensityUtil;

public class GuideOverlay {
	static Context appContext;
	static WindowManager windowManager;
	static View overlayView;
	static boolean shown;

	/**
	 * Set by initOverlay and cleared by SaveClickListener; while true, the width setting screen
	 * runs its confirm countdown and, on save, opens the guide dialog.
	 */
	public static boolean enabled = false;
	private static WindowManager.LayoutParams overlayParams;

	public static void showOverlay() {
		if (windowManager == null || shown) {
			return;
		}
		TextSwitcher textSwitcher = (TextSwitcher) overlayView
				.findViewById(R.id.tipSwitchar);
		// Tips change at 0.5, 1 and 1.5 s after showing, and at 2 s the tip text, transparent
		// since initOverlay, turns white.
		overlayView.postDelayed(new FirstTipRunnable(textSwitcher), 500);
		overlayView.postDelayed(new SecondTipRunnable(textSwitcher), 1000);
		overlayView.postDelayed(new ThirdTipRunnable(textSwitcher), 1500);
		overlayView.postDelayed(new ResetTipColorRunnable(), 2000);
		windowManager.addView(overlayView, overlayParams);
		shown = true;
	}

	public static void initOverlay(Context context) {
		enabled = true;
		appContext = context;
		windowManager = (WindowManager) (appContext
				.getSystemService(Context.WINDOW_SERVICE));
		overlayParams = new WindowManager.LayoutParams();
		// The system-error window type draws over other applications, and full width with wrapped
		// height at Gravity.CENTER makes a band across the middle of the screen.
		overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		overlayParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		overlayParams.format = PixelFormat.TRANSLUCENT;
		overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		overlayParams.gravity = Gravity.CENTER;
		// Not focusable and not touch-modal, so key input and touches outside the band go to the
		// windows underneath.
		overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		overlayView = LayoutInflater.from(appContext).inflate(
				R.layout.guide_overlay_layout, null);
		TextSwitcher textSwitcher = (TextSwitcher) overlayView
				.findViewById(R.id.tipSwitchar);
		// A fixed 180 dp height keeps the band the same size as tips of different lengths are
		// swapped in.
		textSwitcher.getLayoutParams().height = DensityUtil
				.dpToPx(appContext, 180);
		textSwitcher.setFactory(new TipViewFactory());
		textSwitcher.setText(appContext.getString(R.string.settings_tip1));
		TextView textView = (TextView) overlayView.findViewById(R.id.tipText);
		// Stays invisible until ResetTipColorRunnable turns it white, though it is already enabled
		// and takes clicks in the meantime.
		textView.setTextColor(Color.TRANSPARENT);
		textView.setEnabled(true);

		textView.setOnClickListener(new TipClickListener());
		LockScreenManager.prepare(appContext);
	}
}
