/*
 * Keeps one shared receiver for the clock's alarm alert and alarm done broadcasts. An alert hides
 * the pattern screen and records whether it was up. The next broadcast that is not an alert brings
 * the screen back only if it was up. register and unregister manage the single instance through
 * the static fields.
 */
package com.drareno.hidelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.drareno.hidelauncher.lock.LockScreenManager;

/**
 * While the clock's alarm rings the pattern screen steps aside, so the alarm can be stopped; it
 * comes back when the alarm is done.
 */
public class AlarmAlertReciver extends BroadcastReceiver {

	static Context context;
	static AlarmAlertReciver receiver;
	boolean lockHidden;

	public static void register(Context context) {
		// A second register call is ignored while a receiver is registered.
		if (receiver != null)
			return;
		AlarmAlertReciver.context = context;
		receiver = new AlarmAlertReciver();
		IntentFilter filter = new IntentFilter("com.android.deskclock.ALARM_ALERT");
		filter.addAction("com.android.deskclock.ALARM_DONE");
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	public static void unregister() {
		if (receiver == null)
			return;
		context.unregisterReceiver(receiver);
		receiver = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.android.deskclock.ALARM_ALERT".equals(intent.getAction())) {
			// The lock state is recorded before the screen is hidden, so an alarm that rings while
			// unlocked does not bring up the lock afterward.
			lockHidden = LockScreenManager.isLocked;
			LockScreenManager.hideLockScreen();
		} else if (lockHidden) {
			lockHidden = false;
			LockScreenManager.showLockScreen(context);
		}
	}
}
