package com.drareno.hidelauncher.notif;

import java.util.TimerTask;

/** Asks the bar's handler to show the current time (message 10). */
class RefreshTask extends TimerTask {
	final StatusBarView statusBar;

	RefreshTask(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public void run() {
		StatusBarView.handler.sendEmptyMessage(10);
	}
}
