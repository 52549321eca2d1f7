package com.drareno.hidelauncher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** WantHideDialog's confirm button: asks the launcher to hide the app (HIDE_APP) and closes. */
final class ConfirmHideListener implements View.OnClickListener {
	final WantHideDialog activity;

	ConfirmHideListener(WantHideDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.HIDE_APP")
				.setData(Uri.parse("package:" + activity.packageName)));
		activity.finish();
	}
}
