package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Makes this launcher take the system launcher's place: opens the system's default home setting
 * with SettingPromptDialog on top saying which one to choose.
 */
public class CopyLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivities(new Intent[] { new Intent("android.settings.HOME_SETTINGS"),
				new Intent(this, SettingPromptDialog.class) });
		finish();
	}
}
