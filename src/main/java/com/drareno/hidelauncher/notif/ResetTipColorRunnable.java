/*
 * Posted 2 s after the guide overlay appears, it turns the overlay's tip text white, revealing the
 * clickable text that initOverlay made transparent.
 */
package com.drareno.hidelauncher.notif;

import android.graphics.Color;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

final class ResetTipColorRunnable implements Runnable {
	@Override
	public void run() {
		((TextView) GuideOverlay.overlayView.findViewById(R.id.tipText))
				.setTextColor(Color.WHITE);
	}
}
