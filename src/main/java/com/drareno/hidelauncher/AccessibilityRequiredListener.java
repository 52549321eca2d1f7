/*
 * Handles a dialog button: it marks accessibility as requested on SettingsActivity, then opens the
 * system accessibility settings for a result.
 */
package com.drareno.hidelauncher;

import android.content.DialogInterface;
import android.content.Intent;

/** Opens the system accessibility settings with request code 1 (see SettingsActivity.onActivityResult). */
class AccessibilityRequiredListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	AccessibilityRequiredListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before the settings screen opens, so it is already set when the result
		// comes back.
		SettingsActivity.accessibilityRequested = true;
		activity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 1);
	}
}
