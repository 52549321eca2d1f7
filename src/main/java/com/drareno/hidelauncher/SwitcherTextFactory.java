/*
 * Builds each text view that the guide overlay's ViewSwitcher swaps in: 18sp, centered, opaque
 * white.
 */
package com.drareno.hidelauncher;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** The guide overlay's switching texts: centered, white. */
final class SwitcherTextFactory implements ViewSwitcher.ViewFactory {
	@Override
	public View makeView() {
		// HideLauncher.overlayView must be set before this runs; its context is used for every
		// view.
		TextView text = new TextView(HideLauncher.overlayView.getContext());
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(0xFFFFFFFF);
		return text;
	}
}
