/*
 * Drives the confirm label's countdown on the width setting screen: each message's what value is
 * the seconds left, which is shown in the label, and zero restores the plain label and re-enables
 * it.
 */
package com.drareno.hidelauncher.notif;

import android.os.Handler;
import android.os.Message;

import com.drareno.hidelauncher.R;

class CountdownHandler extends Handler {
	final StatusBarWidthSettingActivity activity;

	CountdownHandler(StatusBarWidthSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.confirmText.setText(R.string.confirm);
			activity.confirmText.setEnabled(true);
		} else {
			activity.confirmText.setText(activity.getString(R.string.confirm)
					+ "(" + msg.what + "s)");
			// Re-posting what minus one after a second walks 2, 1, 0, and the chain ends because
			// the zero branch posts nothing further.
			activity.countdownHandler.sendEmptyMessageDelayed(msg.what - 1,
					1000);
		}
	}
}
