/*
 * Toggles a hidden app's notification intercept flag through HiddenAppsManager when its switch is
 * clicked.
 */
package com.drareno.hidelauncher.notif;

import android.view.View;

import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.InterceptedApp;

/** Flips the app's intercept flag, stores it, and shows the row anew. */
class InterceptSwitchListener implements View.OnClickListener {
	final InterceptAppsAdapter adapter;
	final InterceptedApp app;

	InterceptSwitchListener(InterceptAppsAdapter adapter, InterceptedApp app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		// Sets FLAG_INTERCEPT when it is off and clears it when it is on, with FLAG_INTERCEPT
		// passed as the third argument.
		HiddenAppsManager.updateFlags(app.packageName,
				app.isIntercepted() ? 0 : InterceptedApp.FLAG_INTERCEPT, InterceptedApp.FLAG_INTERCEPT);
		// Redraws the rows so the switch follows the changed flag.
		adapter.notifyDataSetChanged();
	}
}
