/*
 * Creates each TextView a ViewSwitcher asks for, using centred 30sp text in the main yellow
 * colour, built from the activity's application context.
 */
package com.drareno.hidelauncher.notif;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drareno.hidelauncher.R;

class IntroTextFactory implements ViewSwitcher.ViewFactory {

	final NotificationIntroActivity activity;

	IntroTextFactory(final NotificationIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(activity.getApplicationContext());
		// Sizing in sp makes the 30 follow the user's font scale.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(activity.getResources().getColor(R.color.main_yellow));
		return textView;
	}

}
