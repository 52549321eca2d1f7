package com.drareno.hidelauncher.notif;

import android.view.View;

/** Removes a pop-up after its time unless another has replaced it. */
final class OverlayTimeout implements Runnable {
	final View view;

	OverlayTimeout(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (StatusBarOverlay.overlay == view) {
			StatusBarOverlay.setState(0);
		}
	}
}
