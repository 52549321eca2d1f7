package com.drareno.hidelauncher.notif;

/** A swiped-away row clears its notification and drops the package's icon and row. */
class DismissListener implements NotificationPack.OnDismissListener {
	final NotificationHandler handler;
	final NotificationEntry entry;

	DismissListener(NotificationHandler handler, NotificationEntry entry) {
		this.handler = handler;
		this.entry = entry;
	}

	@Override
	public void onDismiss(NotificationPack pack) {
		if (NotificationListener.instance != null) {
			NotificationListener.instance.cancelNotification(entry.getKey());
		}
		handler.obtainMessage(3, entry).sendToTarget();
	}
}
