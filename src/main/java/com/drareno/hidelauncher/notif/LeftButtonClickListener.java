package com.drareno.hidelauncher.notif;

import android.view.View;

/** Clears all clearable notifications; their removal takes the rows off, then the panel closes. */
class LeftButtonClickListener implements View.OnClickListener {
	final StatusBarView statusBar;

	LeftButtonClickListener(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public void onClick(View v) {
		if (NotificationListener.instance != null) {
			NotificationListener.instance.cancelAllNotifications();
		}
		statusBar.collapsePanel();
	}
}
