package com.drareno.hidelauncher.notif;

import android.content.Intent;
import android.view.View;

/** A tap on the placeholder row opens this app, where the hidden apps are, and closes the panel. */
class EmptyClickListener implements View.OnClickListener {
	final NotificationHandler handler;

	EmptyClickListener(NotificationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Intent launch = handler.context.getPackageManager()
				.getLaunchIntentForPackage(handler.context.getPackageName());
		if (launch != null) {
			handler.context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		handler.statusBar.collapsePanel();
	}
}
