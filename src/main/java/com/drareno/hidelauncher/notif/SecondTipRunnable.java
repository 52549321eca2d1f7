/*
 * Puts the second guide tip into the overlay's text switcher and enlarges its first three
 * characters to 30 dip; GuideOverlay.showOverlay posts it 1000 ms after the overlay is shown.
 */
package com.drareno.hidelauncher.notif;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextSwitcher;

import com.drareno.hidelauncher.R;

final class SecondTipRunnable implements Runnable {
	final TextSwitcher switcher;

	SecondTipRunnable(TextSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
		SpannableString span2 = new SpannableString(
				GuideOverlay.appContext.getString(R.string.tip2));
		// As with the first tip, the tip2 string needs at least three characters, or setSpan
		// throws on the end index.
		span2.setSpan(new AbsoluteSizeSpan(30, true), 0, 3,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		switcher.setText(span2);
	}
}
