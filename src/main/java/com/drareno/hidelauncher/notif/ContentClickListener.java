/*
 * Handles a tap on a notification row in the cover bar's panel.
 */
package com.drareno.hidelauncher.notif;

import android.app.Notification;
import android.app.PendingIntent;
import android.view.View;

/** A tap on a row sends the notification's intent, clears an auto-cancel one and closes the panel. */
class ContentClickListener implements View.OnClickListener {
	final NotificationHandler handler;
	final Notification notification;
	final NotificationEntry entry;

	ContentClickListener(NotificationHandler handler, Notification notification,
			NotificationEntry entry) {
		this.handler = handler;
		this.notification = notification;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		try {
			// A notification with no content intent just skips the send.
			if (notification.contentIntent != null) {
				notification.contentIntent.send();
			}
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
		// Only auto-cancel notifications are cleared, and only while the listener is connected;
		// the removal then comes back as message 3.
		if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0
				&& NotificationListener.instance != null) {
			NotificationListener.instance.cancelNotification(entry.getKey());
		}
		// The panel closes in every case.
		handler.statusBar.collapsePanel();
	}
}
