package com.drareno.hidelauncher.notif;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** The bar's call timer runs while a call is off the hook and stops when the line is idle. */
class CallStateListener extends PhoneStateListener {

	@Override
	public void onCallStateChanged(int state, String phoneNumber) {
		if (StatusBarHelper.statusBar == null) {
			return;
		}
		if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			StatusBarHelper.statusBar.telephoneView.startTimer();
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			StatusBarHelper.statusBar.telephoneView.stopTimer();
		}
	}
}
