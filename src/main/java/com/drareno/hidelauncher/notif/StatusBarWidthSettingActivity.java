/*
 * Lets the user place and size the bar. While this screen is in front, a StatusBarSettingView
 * overlay three bar-heights tall sits at the top of the screen, and six sample notifications are
 * posted for it to be positioned over; tapping confirmText saves through SaveClickListener.
 * onResume adds the overlay and posts the samples, and onPause removes both and finishes, so
 * leaving the screen always ends it. In guide mode, confirmText stays disabled for a three-second
 * countdown run by CountdownHandler.
 */
package com.drareno.hidelauncher.notif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

public class StatusBarWidthSettingActivity extends Activity {
	WindowManager windowManager;
	StatusBarSettingView settingView;
	SharedPreferences preferences;
	WindowManager.LayoutParams overlayParams;
	TextView confirmText;

	/**
	 * Must run before onResume, which adds settingView with these params; onCreate calls it as its
	 * last step, with the application context.
	 */
	public void createOverlay(Context context) {
		windowManager = (WindowManager) (context
				.getSystemService(Context.WINDOW_SERVICE));
		overlayParams = new WindowManager.LayoutParams();
		overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		overlayParams.format = PixelFormat.TRANSLUCENT;
		overlayParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		overlayParams.gravity = Gravity.LEFT | Gravity.TOP;
		overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The height is three times the platform status bar height, anchored at the top-left
		// corner.
		overlayParams.height = StatusBarHelper.getStatusBarHeight(context) * 3;
		overlayParams.x = 0;
		overlayParams.y = 0;
		settingView = new StatusBarSettingView(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		confirmText = (TextView) findViewById(R.id.confirmText);
		confirmText.setOnClickListener(new SaveClickListener(this));
		if (GuideOverlay.enabled) {
			confirmText.setEnabled(false);
			confirmText.setText(getString(R.string.confirm) + "(3s)");
			// The label already shows 3s, so the first message carries 2 and arrives a second
			// later; CountdownHandler then steps to 1 and 0.
			countdownHandler.sendEmptyMessageDelayed(2, 1000);
		}

		createOverlay(getApplicationContext());
	}

	/**
	 * Instance initializers run when the object is constructed, before onCreate, so the handler
	 * exists when onCreate posts to it.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	public void onPause() {
		// Undoes the addView in onResume; each resume and pause adds and removes the overlay once.
		windowManager.removeView(settingView);

		// 清除预览通知
		super.onPause();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Ids 0 to 5 match the six sample notifications posted in onResume.
		manager.cancel(0);
		manager.cancel(1);
		manager.cancel(2);
		manager.cancel(3);
		manager.cancel(4);
		manager.cancel(5);

		// Finishing on pause means any later visit starts a new activity and a new overlay.
		this.finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		windowManager.addView(settingView, overlayParams);
		super.onResume();
		// 加入若干测试通知，测试完成后清除
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Six auto-cancel notifications with ids 0 to 5 give the bar real icons while it is being
		// sized; posting the same ids again on a resume replaces them instead of adding more.
		Notification.Builder b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("来");
		b.setContentText("请把我遮起来");
		nm.notify(0, b.build());

		b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("起");
		b.setContentText("请把我遮起来");
		nm.notify(1, b.build());

		b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("遮");
		b.setContentText("请把我遮起来");
		nm.notify(2, b.build());

		b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("我");
		b.setContentText("请把我遮起来");
		nm.notify(3, b.build());

		b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("把");
		b.setContentText("请把我遮起来");
		nm.notify(4, b.build());

		b = new Notification.Builder(this);
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setAutoCancel(true);
		b.setContentTitle("请");
		b.setContentText("请把我遮起来");
		nm.notify(5, b.build());
	}
}
