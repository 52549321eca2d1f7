package com.drareno.hidelauncher.notif;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.InterceptedApp;

/**
 * Hands posted (1) and removed (3) notifications to the cover bar. A hidden app with the intercept
 * flag gets the placeholder entry (2) instead.
 */
public class NotificationListener extends NotificationListenerService {
	public static NotificationListener instance;

	/** Whether the system has connected this listener. */
	public static boolean isConnected() {
		return instance != null;
	}

	/** The bar is up while the cover is switched on (AppSettings.isStatusBarEnabled()). */
	public boolean barShown() {
		if (AppSettings.isStatusBarEnabled()) {
			StatusBarHelper.addBar(this);
		} else {
			StatusBarHelper.removeBar();
		}
		return StatusBarView.handler != null;
	}

	@Override
	public void onListenerConnected() {
		instance = this;
		barShown();
	}

	@Override
	public void onListenerDisconnected() {
		instance = null;
		StatusBarHelper.removeBar();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if (!barShown()) {
			return;
		}
		String pack = sbn.getPackageName();
		int what = HiddenAppsManager.isHidden(pack)
				&& HiddenAppsManager.hasFlags(pack, InterceptedApp.FLAG_INTERCEPT, false) ? 2 : 1;
		StatusBarView.handler.obtainMessage(what, new NotificationEntry(this, sbn)).sendToTarget();
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		if (barShown()) {
			StatusBarView.handler.obtainMessage(3, new NotificationEntry(this, sbn)).sendToTarget();
		}
	}
}
