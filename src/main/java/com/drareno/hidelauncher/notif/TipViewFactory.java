/*
 * Makes each view that the guide's ViewSwitcher swaps between, on GuideOverlay's application
 * context. The size is in sp, so it follows the user's font scale.
 */
package com.drareno.hidelauncher.notif;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** The guide's tip lines: centered white 20sp text. */
class TipViewFactory implements ViewSwitcher.ViewFactory {

	@Override
	public View makeView() {
		TextView textView = new TextView(GuideOverlay.appContext);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		return textView;
	}
}
