package com.drareno.hidelauncher;

import android.content.Intent;

/** After the first-run hint: the guide's first step, choosing the apps to hide (its result goes to Launcher). */
final class ClingDismissListener implements Runnable {
	final HideLauncher launcher;

	ClingDismissListener(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (!AppSettings.isGuideFinished())
			launcher.startActivityForResult(new Intent(launcher, ManageAppsActivity.class).putExtra("showGuide", true),
					HideLauncher.REQUEST_HIDE_APPS);
	}
}
