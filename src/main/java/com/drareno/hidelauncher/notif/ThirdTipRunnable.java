/*
 * Puts the third guide tip into the overlay's text switcher and enlarges its first three
 * characters to 30 dip; GuideOverlay.showOverlay posts it 1500 ms after the overlay is shown.
 */
package com.drareno.hidelauncher.notif;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextSwitcher;

import com.drareno.hidelauncher.R;

final class ThirdTipRunnable implements Runnable {
	final TextSwitcher switcher;

	ThirdTipRunnable(TextSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
		SpannableString span3 = new SpannableString(
				GuideOverlay.appContext.getString(R.string.tip3));
		// The span runs from index 0 to 3, so the tip3 string needs at least three characters or
		// setSpan throws.
		span3.setSpan(new AbsoluteSizeSpan(30, true), 0, 3,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		switcher.setText(span3);
	}
}
