/*
 * Puts the button_hide string into the given TextSwitcher with its first three characters at 30
 * dp; the string comes through HideLauncher.overlayView's context.
 */
package com.drareno.hidelauncher;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextSwitcher;

import com.drareno.GUANYUNCANGYINSI.R;

final class IntroFirstTextRunnable implements Runnable {
	final TextSwitcher switcher;

	IntroFirstTextRunnable(TextSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
	    SpannableString ss1=  new SpannableString(HideLauncher.overlayView.getContext().getString(R.string.button_hide));
        // A span end of 3 needs the string to have at least three characters, or setSpan throws.
        ss1.setSpan(new AbsoluteSizeSpan(30, true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		switcher.setText(ss1);
	}
}
