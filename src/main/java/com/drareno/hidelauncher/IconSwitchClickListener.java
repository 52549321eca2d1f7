package com.drareno.hidelauncher;

import android.view.View;

/** Turns the icon option (AppSettings.isIconOptionOn()) over and shows it on its switch. */
class IconSwitchClickListener implements View.OnClickListener {

	final SettingsActivity activity;

	IconSwitchClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		boolean on = !AppSettings.isIconOptionOn();
		AppSettings.setIconOption(on);
		if (on) {
			activity.optionSwitch.showOn();
		} else {
			activity.optionSwitch.showOff();
		}
	}
}
