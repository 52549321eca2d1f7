package com.drareno.hidelauncher;

import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

/** A tap on the hide title closes its guide for good. */
class HideTitleClickListener implements View.OnClickListener {

	final SettingsActivity activity;

	HideTitleClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.findViewById(R.id.hide_title_guide).setVisibility(View.GONE);
		AppSettings.setHideTitleGuideDismissed();
		activity.guideDismissed = true;
	}
}
