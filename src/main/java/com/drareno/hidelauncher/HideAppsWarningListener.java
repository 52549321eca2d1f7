package com.drareno.hidelauncher;

import android.content.DialogInterface;
import android.content.Intent;

/** The hide-self warning's button: opens the list of apps to hide. */
class HideAppsWarningListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	HideAppsWarningListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ManageAppsActivity.class));
	}
}
