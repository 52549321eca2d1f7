package com.drareno.hidelauncher.notif;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.AppConfig;

/** Left switch: notifications pop up whole rather than as a ticker. Right switch: black bar. */
class SwitchListener {
	final StatusBarView statusBar;

	SwitchListener(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	boolean isOn(StatusBarSwitch view) {
		return view.getId() == R.id.leftSwitch ? AppConfig.useStatusBarMsg : AppConfig.blackBar;
	}

	void onSwitch(StatusBarSwitch view, boolean on) {
		if (view.getId() == R.id.leftSwitch) {
			AppConfig.useStatusBarMsg = on;
		} else {
			AppConfig.blackBar = on;
			statusBar.updateBackground();
		}
	}
}
