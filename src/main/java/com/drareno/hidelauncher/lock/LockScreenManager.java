package com.drareno.hidelauncher.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HideLauncher;
import com.drareno.hidelauncher.R;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.DisplayMode;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.OnPatternListener;

import java.util.List;

/**
 * The pattern screen, a window over everything. Showing it locks the private content; the owner's
 * pattern sends UNLOCK_AS_OWN, the guest's UNLOCK_AS_GUEST, any other keeps it and says so.
 */
public class LockScreenManager {

	/** Set by the owner's pattern, cleared by the guest's and by locking. */
	public static boolean lockActive = false;
	/** Whether the pattern screen is showing. */
	public static boolean isLocked = false;

	static Context appContext;
	static WindowManager windowManager;
	static View lockView;
	static LockPatternView patternView;
	static TextView messageView;
	private static WindowManager.LayoutParams layoutParams;

	/** Builds the pattern screen ahead of its showing; from then on the screen turning off locks. */
	public static void prepare(Context context) {
		if (lockView != null)
			return;
		if (appContext == null) {
			context.getApplicationContext().registerReceiver(new ScreenOffReceiver(),
					new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
		appContext = context.getApplicationContext();
		windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.format = PixelFormat.OPAQUE;
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		lockView = LayoutInflater.from(appContext).inflate(R.layout.lock_screen, null);
		messageView = (TextView) lockView.findViewById(R.id.lock_message);
		patternView = (LockPatternView) lockView.findViewById(R.id.lock_pattern);
		patternView.setOnPatternListener(new PatternListener());
	}

	public static void showLockScreen(Context context) {
		prepare(context);
		lockActive = false;
		appContext.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.LOCK"));
		if (isLocked)
			return;
		patternView.clearPattern();
		messageView.setText(R.string.lock_draw_pattern);
		windowManager.addView(lockView, layoutParams);
		isLocked = true;
	}

	public static void hideLockScreen() {
		if (!isLocked)
			return;
		windowManager.removeView(lockView);
		isLocked = false;
	}

	/** Builds the pattern screen anew unless it is showing. */
	static void reset(Context context) {
		if (!isLocked)
			lockView = null;
		prepare(context);
	}

	/** 1 for the owner's pattern, 2 for the guest's, 0 for any other. */
	public static int check(List pattern) {
		String drawn = pattern.toString();
		if (drawn.equals(AppSettings.getOwnerPattern()))
			return 1;
		return drawn.equals(AppSettings.getGuestPattern()) ? 2 : 0;
	}

	static class PatternListener implements OnPatternListener {
		@Override
		public void onPatternStart() {
			messageView.setText(R.string.lock_draw_pattern);
		}

		@Override
		public void onPatternCleared() {
		}

		@Override
		public void onPatternCellAdded(List pattern) {
		}

		@Override
		public void onPatternDetected(List pattern) {
			int who = check(pattern);
			if (who == 0) {
				patternView.setDisplayMode(DisplayMode.Wrong);
				messageView.setText(R.string.lock_wrong_pattern);
				return;
			}
			hideLockScreen();
			lockActive = who == 1;
			appContext.sendBroadcast(new Intent(who == 1 ? "com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN"
					: "com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_GUEST"));
			// The guide's lock tip gives way to its overlay.
			if (HideLauncher.overlayTextView != null && HideLauncher.overlayTextView.getParent() != null)
				HideLauncher.showGuideOverlay();
		}
	}

	static class ScreenOffReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (AppSettings.isGuideFinished() && AppSettings.isLockEnabled()
					&& AppSettings.getOwnerPattern() != null)
				showLockScreen(context);
		}
	}
}
