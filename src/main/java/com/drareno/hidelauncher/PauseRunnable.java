package com.drareno.hidelauncher;

import android.content.Intent;

/** Locks the private content once the launcher has left the front. */
final class PauseRunnable implements Runnable {
	final HideLauncher launcher;

	PauseRunnable(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.LOCK"));
	}
}
