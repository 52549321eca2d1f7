package com.drareno.hidelauncher;

/** Records that the launcher is in front (HideLauncher.checkLockOnResume reads the time). */
final class ResumeRunnable implements Runnable {
	final HideLauncher launcher;

	ResumeRunnable(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		AppSettings.setLastActiveTime(System.currentTimeMillis());
	}
}
