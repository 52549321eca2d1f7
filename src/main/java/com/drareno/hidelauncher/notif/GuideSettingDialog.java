package com.drareno.hidelauncher.notif;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.DensityUtil;

/** Shown over a system settings list: tells which entry of this app to switch on. */
public class GuideSettingDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tip = new TextView(this);
		int padding = DensityUtil.dpToPx(this, 20);
		tip.setPadding(padding, padding, padding, padding);
		tip.setText(getString(R.string.guide_setting_tip, getString(R.string.app_name)));
		setContentView(tip);
	}
}
