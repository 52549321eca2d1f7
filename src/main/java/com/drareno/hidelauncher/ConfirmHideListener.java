package com.drareno.hidelauncher;

import android.view.View;

/** WantHideDialog's confirm button: hides the app and closes. */
final class ConfirmHideListener implements View.OnClickListener {
	final WantHideDialog activity;

	ConfirmHideListener(WantHideDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HiddenAppsManager.hideApp(activity.packageName, true);
		activity.finish();
	}
}
