/*
 * When run, opens the sliding panel of the handler's status bar, so it can be posted to run later.
 */
package com.drareno.hidelauncher.notif;

final class PanelOpenRunnable implements Runnable {
	final NotificationHandler handler;

	PanelOpenRunnable(NotificationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.statusBar.slidingPanel.expandPane();
	}
}
