/*
 * Activity that shows the setting_change_launcher_prompt layout and fills its dialog_message view
 * with text_go_configuration_hide_launcher formatted around the app_name string; it sets no click
 * handling.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

public class SettingPromptDialog extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_change_launcher_prompt);
		TextView messageView = (TextView) this.findViewById(R.id.dialog_message);
		messageView.setText(this.getResources().getString(
				R.string.text_go_configuration_hide_launcher, this
						.getResources().getString(R.string.app_name))
				);
	}
}
