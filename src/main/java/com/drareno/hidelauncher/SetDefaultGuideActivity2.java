/*
 * Guides the user to make this app the default home screen. The button opens the system's setting,
 * and each resume checks AppLookup.isDefaultLauncher and closes the screen once it holds.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.drareno.hidelauncher.util.AppLookup;

/** Asks to make this app the default home screen; closes once it is. */
public class SetDefaultGuideActivity2 extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_default_guide);
		findViewById(R.id.set_default_button).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppLookup.isDefaultLauncher(this))
			finish();
	}

	@Override
	public void onClick(View v) {
		// Before API 21 there is no home settings screen, so a HOME intent is started instead,
		// which may bring up the system's chooser.
		if (Build.VERSION.SDK_INT >= 21)
			startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
		else
			startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
	}
}
