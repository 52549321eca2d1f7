/*
 * Screen that walks the user through making this app the home screen and then granting privacy
 * permissions. One button opens display settings. The other enables the accessibility helper and
 * opens MIUISettingsActivity in guide mode, but only once the app is already the default launcher.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.hidelauncher.util.AccessibilityHelper;
import com.drareno.hidelauncher.util.AppLookup;
import com.umeng.analytics.MobclickAgent;

public class HongMiSetDefaultActivity extends Activity implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hm_btn_desktop_settings:
			MobclickAgent.onEvent(getApplicationContext(), "miui_hm_set_launcher");
			startActivity(new Intent("com.android.settings.DISPLAY_SETTINGS"));
			break;
		case R.id.hm_btn_privacy_permissions:
			// Until this app is the default launcher, the second button shows only a toast and
			// opens nothing.
			if(AppLookup.isDefaultLauncher(this)) {
				AccessibilityHelper.setEnabled(this,
						true);
				Intent miuiSettingsIntent = new Intent(this, MIUISettingsActivity.class);
				miuiSettingsIntent.putExtra("is_guide_mode", true);
				startActivity(miuiSettingsIntent);
			} else {
				Toast.makeText(this, R.string.disable_auto_enable_success, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hm_set_default_activity);
		findViewById(R.id.hm_btn_desktop_settings).setOnClickListener(this);
		findViewById(R.id.hm_btn_privacy_permissions).setOnClickListener(this);
		
		((TextView) findViewById(R.id.tv_set_hide_launcher)).setText(
				getString(R.string.hm_set_default_msg, 
						getString(R.string.set_as_default_launcher)));
		
		// Enabled on every create, whichever button is pressed later.
		AccessibilityHelper.setEnabled(this, true);
	}

}
