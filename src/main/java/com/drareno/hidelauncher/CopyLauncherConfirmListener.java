/*
 * Opens CopyLauncherActivity from SettingsActivity. The button's index is not checked, so every
 * button this listener is set on does the same.
 */
package com.drareno.hidelauncher;

import android.content.DialogInterface;
import android.content.Intent;

/** The configure dialog's button: opens CopyLauncherActivity. */
class CopyLauncherConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	CopyLauncherConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, CopyLauncherActivity.class));
	}
}
