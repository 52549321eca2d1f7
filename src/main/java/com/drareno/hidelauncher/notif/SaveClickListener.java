package com.drareno.hidelauncher.notif;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.drareno.hidelauncher.R;

class SaveClickListener implements View.OnClickListener {
	final StatusBarWidthSettingActivity activity;

	SaveClickListener(StatusBarWidthSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Keys match those read by StatusBarView. commit() writes synchronously before the live
		// bar is updated.
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putInt("statusBarLeft", activity.settingView.getLeftMargin());
		editor.putInt("statusBarWidth", activity.settingView.getStatusBarWidth());
		editor.commit();
		StatusBarHelper.applyLayout(activity.settingView.getLeftMargin(),
				activity.settingView.getStatusBarWidth());
		Toast.makeText(activity, activity.getString(R.string.save_success),
				Toast.LENGTH_SHORT).show();
		// During the guide, accessibility settings open first and the guide dialog is started
		// after it, so the dialog is shown on top. The cover bar's guide ends there.
		if (GuideOverlay.enabled) {
			GuideOverlay.enabled = false;
			activity.startActivity(new Intent(
					android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
			activity.startActivity(new Intent(activity,
					GuideSettingDialog.class));
		}
		activity.finish();
	}
}
