/*
 * Acts on the broadcasts sent by the pattern screen and by other parts of the app. An owner unlock
 * shows the private content, while a guest unlock leaves it hidden. A lock broadcast hides the
 * content, and a resize broadcast starts the icon resize. After any owner unlock, once the guide
 * is done, it may show a recharge alert for a low ChargeCounter.count, and on a new day it takes
 * the daily cost, saves the balance and reports it. LockScreenManager.lockActive must already be
 * set by the pattern screen before it sends the owner or guest broadcast.
 */
package com.drareno.hidelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.ResizeButton;
import com.drareno.hidelauncher.charge.ChargeCounter;
import com.drareno.hidelauncher.charge.ChargeRecordManager;
import com.drareno.hidelauncher.charge.ChargeStore;
import com.drareno.hidelauncher.charge.RechargeAlert;
import com.drareno.hidelauncher.charge.UploadService;
import com.drareno.hidelauncher.lock.LockHelper;
import com.drareno.hidelauncher.lock.LockScreenManager;
import com.drareno.hidelauncher.util.AccessibilityHelper;
import com.drareno.hidelauncher.util.AppConfig;

import java.util.Calendar;
import java.util.Date;

public class UnlockReceiver extends BroadcastReceiver {
	
	final HideLauncher launcher;

	public UnlockReceiver(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (LockScreenManager.lockActive
				&& "com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN".equals(intent.getAction())) {
			launcher.onUnlock();
			launcher.showContent(true);
			launcher.getContentView().setVisibility(View.VISIBLE);

			// The system lock pattern only matters in lock mode 4 and off custom ROMs and MIUI V6.
			if (AppSettings.getLockMode() == 4
					&& !AppConfig.isCustomRom() && !AppConfig.isMiuiV6()) {
				// Starts as true, so a missing LOCK_PATTERN_ENABLED setting counts as enabled.
				boolean lockPatternEnabled = true;
				try {
					lockPatternEnabled = Settings.Secure.getInt(
							context.getContentResolver(),
							Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
				} catch (Settings.SettingNotFoundException e) {
				}
				if (lockPatternEnabled) {
					AccessibilityHelper.performAction(context, 17);
					// Rebuilds the pattern screen for the next locking unless it is showing.
					LockHelper.refresh(context.getApplicationContext());
					HideLauncher.mainHandler.post(launcher.returnHomeRunnable);
				}
			}
		} else if (!LockScreenManager.lockActive
				&& "com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_GUEST".equals(intent
						.getAction())) {
			// Same lookup as the owner branch: a missing setting counts as enabled.
			boolean lockPatternEnabled = true;
			try {
				lockPatternEnabled = Settings.Secure.getInt(
						context.getContentResolver(),
						Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
			} catch (Settings.SettingNotFoundException e) {
			}
			if (!AppConfig.isCustomRom() && !AppConfig.isMiuiV6()
					&& lockPatternEnabled) {
				// Here the return home is posted 1100 ms later instead of at once.
				HideLauncher.mainHandler.postDelayed(launcher.returnHomeRunnable, 1100);
			}
			launcher.onUnlock();
		} else if ("com.drareno.GUANYUNCANGYINSI.LOCK".equals(intent.getAction())) {
			// Content is hidden only when locking is enabled and the launcher's state is 0.
			if (launcher.isLockEnabled() && launcher.getCurrentState() == 0) {
				launcher.hideContent(false);
			}
		} else if ("com.drareno.GUANYUNCANGYINSI.RESIZE_ICON".equals(intent.getAction())) {
			launcher.hideContent(true);
			ResizeButton resizeButton = (ResizeButton) launcher.findViewById(R.id.resize_button);
			resizeButton.startResize();
		}
		
		// Stands apart from the chain above, so the charge check runs on every UNLOCK_AS_OWN, even
		// when lockActive was false.
		if ("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN".equals(intent
				.getAction())) {
			if (AppSettings.isGuideFinished()) {
				Intent chargeIntent = new Intent(context, RechargeAlert.class);
				// The bands are 10 coins wide, as wide as ChargeConfig.dailyCost: 2024 gives
				// lastDays 0, 2030 gives 1, 2040 gives 2 and 2050 gives 3; from 2055 up no alert
				// shows.
				if (ChargeCounter.count < 2025) {
					chargeIntent.putExtra("lastDays", 0);
					launcher.startActivity(chargeIntent);
				} else if (ChargeCounter.count < 2035) {
					chargeIntent.putExtra("lastDays", 1);
					launcher.startActivity(chargeIntent);
				} else if (ChargeCounter.count >= 2035
						&& ChargeCounter.count < 2045) {
					chargeIntent.putExtra("lastDays", 2);
					launcher.startActivity(chargeIntent);
				} else if (ChargeCounter.count >= 2045
						&& ChargeCounter.count < 2055) {
					chargeIntent.putExtra("lastDays", 3);
					launcher.startActivity(chargeIntent);
				}
				// A day counts as new when today's day of the year differs from that of the last
				// charge: last charge on day 40 and today day 41 means a charge.
				long old_time = AppSettings.getLastChargeTime();
				// 日期差
				Calendar c = Calendar.getInstance();
				int old_day = c.get(Calendar.DAY_OF_YEAR);
				c.setTime(new Date(old_time));
				if (old_day != c.get(Calendar.DAY_OF_YEAR)) {
					ChargeRecordManager.update(context);
					// Below 2025 nothing is taken and the last charge time stays, so the next
					// owner unlock tries again.
					if (ChargeCounter.count >= 2025) {
						// For example 2030 minus 10 leaves 2020, which is saved as the text
						// "2020".
						ChargeCounter.count -= ChargeRecordManager.dailyCost;
						new ChargeStore(context).save(
								String.valueOf(ChargeCounter.count));
						Intent serviceIntent = new Intent(launcher,
								UploadService.class);
						// Type "1" reports a daily charge to UploadService.
						serviceIntent.putExtra("type", "1");
						serviceIntent.putExtra("cv", 10);
						launcher.startService(serviceIntent);
						// Stamped only after a charge, so further owner unlocks on the same day
						// skip it.
						AppSettings.setLastChargeTime(new Date().getTime());
					}
				}
			}
		}
	}

}
