/*
 * Checks StatusBarWidthSettingActivity under Robolectric with the bar added and the guide overlay
 * enabled. While open it must show six notifications and a confirm button that counts down three
 * seconds before it enables; drags move the bar's right edge and left margin. Confirming must
 * store both values in default preferences, apply them to the bar's layout params, start
 * accessibility settings and GuideSettingDialog, switch the guide off and finish. Pausing must
 * then detach the setting view and cancel the notifications.
 */
package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusBarWidthSettingActivityTest {

	@After
	public void tearDown() {
		GuideOverlay.enabled = false;
		StatusBarHelper.removeBar();
	}

	private static void drag(View view, float from, float to) {
		// All three events share time 0 and y 5; the move jumps straight to the target x with no
		// steps between.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 5, 0));
	}

	@Test
	public void guideCountdownThenSaveStoresAndAppliesAndLeavingCleansUp() {
		Application app = RuntimeEnvironment.getApplication();
		StatusBarHelper.addBar(app);
		GuideOverlay.enabled = true;
		ActivityController<StatusBarWidthSettingActivity> controller = Robolectric
				.buildActivity(StatusBarWidthSettingActivity.class).setup();
		StatusBarWidthSettingActivity activity = controller.get();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		assertEquals(6, shadowOf(nm).size());
		StatusBarSettingView settingView = activity.settingView;
		assertTrue(settingView.isAttachedToWindow());

		TextView confirm = (TextView) activity.findViewById(R.id.confirmText);
		String label = app.getString(R.string.confirm);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Each second of looper time must lower the count shown as label(3s), label(2s), label(1s)
		// while the button stays disabled.
		for (int s = 3; s > 0; s--) {
			assertEquals(label + "(" + s + "s)", confirm.getText().toString());
			assertFalse(confirm.isEnabled());
			looper.idleFor(Duration.ofSeconds(1));
		}
		assertEquals(label, confirm.getText().toString());
		assertTrue(confirm.isEnabled());

		int width = settingView.getStatusBarWidth();
		drag(settingView, width - 2, width + 40);
		drag(settingView, 2, 30);
		assertEquals(30, settingView.getLeftMargin());
		// Width + 10 is the 40 px gained at the right edge minus the 30 px the left edge moved in.
		assertEquals(width + 10, settingView.getStatusBarWidth());

		confirm.performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(30, prefs.getInt("statusBarLeft", -1));
		assertEquals(width + 10, prefs.getInt("statusBarWidth", -1));
		MarginLayoutParams params = (MarginLayoutParams) StatusBarHelper.statusBar.barLayout.getLayoutParams();
		assertEquals(30, params.leftMargin);
		assertEquals(width + 10, params.width);
		String started = "";
		// Starts may go through the activity or the application, so both are drained; the joined
		// action and component string is also the failure message.
		for (ShadowContextWrapper shadow : new ShadowContextWrapper[] {shadowOf(activity), shadowOf(app)}) {
			for (Intent i; (i = shadow.getNextStartedActivity()) != null;) {
				started += i.getAction() + i.getComponent() + ";";
			}
		}
		assertTrue(started, started.contains(Settings.ACTION_ACCESSIBILITY_SETTINGS));
		assertTrue(started, started.contains(GuideSettingDialog.class.getName()));
		assertFalse(GuideOverlay.enabled);
		assertTrue(activity.isFinishing());

		controller.pause();
		looper.idle();
		assertFalse(settingView.isAttachedToWindow());
		assertEquals(0, shadowOf(nm).size());
	}
}
