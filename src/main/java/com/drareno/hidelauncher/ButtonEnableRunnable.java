/*
 * Enables the button_more_help view inside the static HideLauncher.overlayView and sets that
 * view's text color to opaque white.
 */
package com.drareno.hidelauncher;

import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

final class ButtonEnableRunnable implements Runnable {
	@Override
	public void run() {
		HideLauncher.overlayView.findViewById(R.id.button_more_help).setEnabled(
				true);
		((TextView) HideLauncher.overlayView
				.findViewById(R.id.button_more_help)).setTextColor(0xFFFFFFFF);
	}
}
