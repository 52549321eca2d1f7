/*
 * A tap starts the system Settings screen, then calls the bar's collapsePanel.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Opens the system settings and closes the panel. */
class RightButtonClickListener implements View.OnClickListener {
	final StatusBarView statusBar;
	final Context context;

	RightButtonClickListener(StatusBarView statusBar, Context context) {
		this.statusBar = statusBar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// NEW_TASK is needed because this context need not be an Activity.
		context.startActivity(new Intent(Settings.ACTION_SETTINGS)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		statusBar.collapsePanel();
	}
}
