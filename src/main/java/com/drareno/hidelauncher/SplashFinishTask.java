package com.drareno.hidelauncher;

import android.content.Intent;

/** Leaves the splash for the guide's next screen: the intro until the guide is finished or the intro shown, then home. */
class SplashFinishTask implements Runnable {
	final SplashActivity activity;

	SplashFinishTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing())
			return;
		boolean firstRun = !AppSettings.isGuideFinished() && !IntroActivity.introShown;
		activity.startActivity(new Intent(activity, firstRun ? IntroActivity.class : HideLauncher.class));
		activity.finish();
	}
}
