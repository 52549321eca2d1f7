package com.drareno.hidelauncher.notif;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * A posted or removed notification as handed to StatusBarView.handler. Notifications built for
 * newer platforms carry no contentView, so one is made from the notification's own fields.
 */
class NotificationEntry {
	final StatusBarNotification sbn;

	NotificationEntry(Context context, StatusBarNotification sbn) {
		this.sbn = sbn;
		Notification n = sbn.getNotification();
		if (n.contentView == null) {
			n.contentView = Notification.Builder.recoverBuilder(context, n).createContentView();
		}
	}

	String getPackageName() {
		return sbn.getPackageName();
	}

	Notification getNotification() {
		return sbn.getNotification();
	}

	String getKey() {
		return sbn.getKey();
	}
}
