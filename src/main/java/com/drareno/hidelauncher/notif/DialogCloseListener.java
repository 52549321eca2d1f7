package com.drareno.hidelauncher.notif;

import android.app.Activity;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final Activity activity;

	DialogCloseListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
