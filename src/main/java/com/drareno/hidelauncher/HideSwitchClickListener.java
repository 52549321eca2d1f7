package com.drareno.hidelauncher;

import android.content.Intent;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;
import com.drareno.hidelauncher.notif.GuideOverlay;
import com.drareno.hidelauncher.notif.GuideSettingDialog;
import com.drareno.hidelauncher.notif.NotificationListener;

/**
 * Turns the notification cover bar off, or on once the notification listener is connected;
 * until then it opens the listener settings with request code 2 (see
 * SettingsActivity.onActivityResult).
 */
class HideSwitchClickListener implements View.OnClickListener {

	final SettingsActivity activity;

	HideSwitchClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		boolean on = !AppSettings.isStatusBarEnabled();
		// Turning the cover bar on starts its guide: the width setting, then accessibility.
		if (on && !GuideOverlay.enabled)
			GuideOverlay.initOverlay(activity.getApplicationContext());
		if (on && !NotificationListener.isConnected()) {
			activity.startActivityForResult(new Intent(
					"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 2);
			activity.startActivity(new Intent(activity, GuideSettingDialog.class));
			return;
		}
		AppSettings.setStatusBarEnabled(on);
		if (on) {
			activity.notificationSwitch.showOn();
		} else {
			activity.notificationSwitch.showOff();
		}
		activity.findViewById(R.id.statusbar_width_container).setEnabled(on);
		activity.findViewById(R.id.manage_intercept_apps).setEnabled(on);
	}
}
