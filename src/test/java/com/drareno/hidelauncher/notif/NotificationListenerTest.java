/*
 * Feeds NotificationListener built StatusBarNotifications under Robolectric and checks the
 * StatusBarView held by StatusBarHelper: icons in barLayout, rows in items and the iconViews map.
 * One test runs a sequence on that shared bar. A post adds an icon and a row, and a second post
 * from the same package replaces both. A post while locked uses a system-alert window and an
 * overlay, and removal empties the bar. An intercepted hidden app is shown under this app's
 * package and name, without its text.
 */
package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.InterceptedApp;
import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.lock.LockScreenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
	private NotificationListener listener;

	/**
	 * Every post uses id 1 and puts text in both title and ticker; idling the main looper lets
	 * work the listener posts to the main thread run before the caller asserts.
	 */
	private StatusBarNotification post(String pack, String text) {
		Notification n = new Notification.Builder(listener, "c").setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(text).setTicker(text).build();
		StatusBarNotification sbn = new StatusBarNotification(pack, pack, 1, null, 0, 0, n,
				Process.myUserHandle(), null, 0);
		listener.onNotificationPosted(sbn);
		shadowOf(Looper.getMainLooper()).idle();
		return sbn;
	}

	static String texts(View view) {
		// Depth first: each TextView adds its text and a '|', so a group holding TextViews 'a' and
		// 'b' yields 'a|b|'.
		String s = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s += texts(((ViewGroup) view).getChildAt(i));
		}
		return s;
	}

	@After
	public void tearDown() {
		listener.onListenerDisconnected();
	}

	@Test
	public void barShowsIconAndRowPerPackageAndPlaceholderForIntercepted() {
		AppSettings.setStatusBarEnabled(true);
		listener = Robolectric.setupService(NotificationListener.class);
		listener.onListenerConnected();
		assertTrue(NotificationListener.isConnected());
		StatusBarView bar = StatusBarHelper.statusBar;

		post("com.example.mail", "hello");
		View icon = bar.barLayout.getChildAt(0);
		assertEquals(1, bar.barLayout.getChildCount());
		assertEquals(1, bar.items.size());
		assertTrue(texts((View) bar.items.get(0)).contains("hello"));
		View first = (View) bar.items.get(0); // in the list, a row is as tall as its content
		first.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED));
		// Height is unspecified, so the 800 px is only a hint; any result under 400 px passes.
		assertTrue(first.getMeasuredHeight() < 400);

		StatusBarNotification second = post("com.example.mail", "world");
		assertEquals(1, bar.barLayout.getChildCount());
		// The replacing post must create a new icon view rather than reuse the old one.
		assertNotSame(icon, bar.barLayout.getChildAt(0));
		assertEquals(1, bar.items.size());
		String row = texts((View) bar.items.get(0));
		assertTrue(row.contains("world"));
		assertFalse(row.contains("hello"));

		AppSettings.setServiceEnabled(true);
		LockScreenManager.isLocked = true; // the pop-up shows over the pattern screen too
		post("com.example.mail", "world");
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, StatusBarHelper.layoutParams.type);
		assertNotNull(StatusBarOverlay.overlay);
		LockScreenManager.isLocked = false;

		// Only the second notification is removed; because it replaced the first, nothing should
		// remain.
		listener.onNotificationRemoved(second);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, bar.barLayout.getChildCount());
		assertEquals(0, bar.items.size());

		HiddenAppsManager.hideApp("com.example.secret", false);
		HiddenAppsManager.updateFlags("com.example.secret", InterceptedApp.FLAG_INTERCEPT,
				InterceptedApp.FLAG_INTERCEPT);
		post("com.example.secret", "secret text");
		assertEquals(1, bar.barLayout.getChildCount());
		assertEquals(Collections.singleton(listener.getPackageName()), bar.iconViews.keySet());
		assertEquals(1, bar.items.size());
		row = texts((View) bar.items.get(0));
		assertFalse(row.contains("secret"));
		assertTrue(row.contains(listener.getString(R.string.app_name)));
	}
}
