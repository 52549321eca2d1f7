/*
 * A tap on a notification pop-up removes it through StatusBarOverlay.setState(0), then fires the
 * PendingIntent it was built with, or, when that is null, starts the package's launch activity.
 */
package com.drareno.hidelauncher.notif;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** A tap on a notification pop-up hides it and sends its intent, or opens the package. */
class OverlayClickListener implements View.OnClickListener {
	final Context context;
	final String pack;
	final PendingIntent intent;

	OverlayClickListener(Context context, String pack, PendingIntent intent) {
		this.context = context;
		this.pack = pack;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		// The pop-up goes first, so it is gone even when the send below fails.
		StatusBarOverlay.setState(0);
		try {
			if (intent != null) {
				intent.send();
			} else {
				// This is null for a package with no launcher activity, and then nothing starts.
				Intent launch = context.getPackageManager().getLaunchIntentForPackage(pack);
				if (launch != null) {
					// NEW_TASK is required because the context need not be an Activity.
					context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		} catch (PendingIntent.CanceledException e) {
			// A cancelled intent is only logged; nothing else opens.
			e.printStackTrace();
		}
	}
}
