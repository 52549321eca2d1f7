package com.drareno.hidelauncher.notif;

import android.content.Intent;
import android.view.View;

/** The tip text takes the guide overlay down and opens the bar width setting in guide mode. */
class TipClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		GuideOverlay.windowManager.removeView(GuideOverlay.overlayView);
		GuideOverlay.appContext.startActivity(new Intent(GuideOverlay.appContext,
				StatusBarWidthSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
