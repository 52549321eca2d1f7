package com.drareno.hidelauncher;

import com.drareno.hidelauncher.lock.LockScreenManager;

/** After the first-run hint: the pattern screen, where the owner's pattern opens the hidden apps. */
final class ClingDismissListener implements Runnable {
	final HideLauncher launcher;

	ClingDismissListener(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		LockScreenManager.showLockScreen(launcher);
	}
}
