/*
 * Removes this app's placeholder row and its bar icon when that row is swiped away. It updates the
 * StatusBarView lists the panel and bar draw from.
 */
package com.drareno.hidelauncher.notif;

/** A swiped-away placeholder row takes this app's placeholder icon off the bar too. */
class EmptyDismissListener implements NotificationPack.OnDismissListener {
	final NotificationHandler handler;
	final NotificationPack pack;

	EmptyDismissListener(NotificationHandler handler, NotificationPack pack) {
		this.handler = handler;
		this.pack = pack;
	}

	@Override
	public void onDismiss(NotificationPack dismissed) {
		StatusBarView statusBar = handler.statusBar;
		String own = handler.context.getPackageName();
		// Removes the pack captured when the listener was built, not the one passed in.
		statusBar.items.remove(pack.getView());
		// packItems is keyed by package name, here this app's.
		statusBar.packItems.remove(own);
		statusBar.adapter.notifyDataSetChanged();
		// The icon is removed only if one is on the bar.
		if (statusBar.iconViews.containsKey(own)) {
			statusBar.removeNotificationView(own);
		}
	}
}
