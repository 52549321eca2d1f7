package com.drareno.hidelauncher;

/** Lays the apps out anew after a resume, so apps installed or removed meanwhile show. */
final class DelayedResumeRunnable implements Runnable {
	final HideLauncher launcher;

	DelayedResumeRunnable(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (!launcher.isFinishing())
			launcher.bindApps();
	}
}
