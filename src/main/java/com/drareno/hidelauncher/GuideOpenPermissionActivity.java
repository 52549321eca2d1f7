package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

/**
 * The guide's permission step: asks to let the app draw over other apps. Once allowed, the guide
 * goes on to step 7 and this screen closes.
 */
public class GuideOpenPermissionActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_open_permission);
		((TextView) findViewById(R.id.permission_text)).setText(getString(R.string.permission_guide,
				getIntent().getIntExtra("step", 1)));
		findViewById(R.id.open_permission_button).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Settings.canDrawOverlays(this)) {
			if (AppSettings.getGuideStep() == 6)
				AppSettings.setGuideStep(7);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				Uri.parse("package:" + getPackageName())));
	}
}
