package com.drareno.hidelauncher;

import android.view.View;

/** The guide overlay's "got it": closes it and moves the guide to its next step (7 to 8, 8 to 9). */
final class SkipClickListener implements View.OnClickListener {
	final HideLauncher launcher;

	SkipClickListener(HideLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		HideLauncher.windowManager.removeView(HideLauncher.overlayView);
		HideLauncher.overlayTextView = null;
		AppSettings.setGuideStep(AppSettings.getGuideStep() + 1);
	}
}
