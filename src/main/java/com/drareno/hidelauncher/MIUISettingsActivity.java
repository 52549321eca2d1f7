/*
 * Guides the user through MIUI permission settings. One button opens the window settings and
 * another opens the MIUI permission editor, falling back to the app details page. A third button
 * blinks and reveals the hint for the first of those two steps not yet pressed. The clicked flags
 * are static, so they persist across instances in the process. Messages 1 and 2 on hintHandler go
 * with the window and permission hints. Each message is removed before it is resent, so at most
 * one of each is queued.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drareno.hidelauncher.util.AccessibilityHelper;
import com.drareno.hidelauncher.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MIUISettingsActivity extends Activity implements View.OnClickListener {

	private View windowSettingButton;
	private View permissionButton;
	private ScrollView settingsScroll;
	/**
	 * onCreate uses this intent to check whether any activity handles it. The permission button
	 * adds the uid extra to it and starts it.
	 */
	Intent permEditorIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
	private Handler hintHandler = new MIUIMessageHandler(this);
	
	/**
	 * Static, so a recreated screen remembers which steps were already pressed.
	 */
	private static boolean windowSettingClicked = false, permissionClicked = false;
	
	@Override
	public void onClick(View v) {
		// On MIUI V6 the window button also counts as the permission step and opens the editor for
		// this package by name. Other versions open the standard app details page.
		if (v.getId() == R.id.window_setting_button) {
			windowSettingClicked = true;
			hintHandler.removeMessages(1);
			hintHandler.sendEmptyMessage(1);
			AccessibilityHelper.performAction(this, 12);
			if (AppConfig.isMiuiV6()) {
				permissionClicked = true;
				MobclickAgent.onEvent(getApplicationContext(), "miui_v6_set_window");
				Intent detailIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				detailIntent.putExtra("extra_pkgname", getPackageName());
				startActivity(detailIntent);
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "miui_v5_set_window");
				startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", 
						Uri.parse("package:" + getPackageName())));
			}
		} else if (v.getId() == R.id.settings_button) {
			AccessibilityHelper.performAction(this, 13);
			permissionClicked = true;
			hintHandler.removeMessages(2);
			hintHandler.sendEmptyMessage(2);
			// putExtra replaces the same key on each click, so repeated clicks do not pile up
			// extras on the shared intent.
			permEditorIntent.putExtra("extra_package_uid",
					getApplicationInfo().uid);
			// If no activity handles the editor action, startActivity throws
			// ActivityNotFoundException. The catch then opens app details instead and logs a
			// different analytics event.
			try {
				MobclickAgent.onEvent(getApplicationContext(), "miui_v5_set_premission");
				startActivity(permEditorIntent);
			} catch (Exception e) {
				MobclickAgent.onEvent(getApplicationContext(), "miui_hm_set_premission");
				startActivity(new Intent(
						"android.settings.APPLICATION_DETAILS_SETTINGS", Uri
								.parse("package:" + getPackageName())));
			}

		} else if(v.getId() == R.id.btn_desktop_settings) {
			// Points the user at the first step not done: window settings first, then permissions.
			// Once both are done, a tap does nothing.
			if (!windowSettingClicked) {
				windowSettingButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_green));
				findViewById(R.id.window_setting_hint).setVisibility(View.VISIBLE);
				hintHandler.removeMessages(1);
				// Any pending hint message is removed and a new one is queued 3000 ms later, so
				// repeated taps restart the delay.
				hintHandler.sendEmptyMessageDelayed(1, 3000);
			} else if(!permissionClicked) {
				settingsScroll.fullScroll(ScrollView.FOCUS_DOWN);
				permissionButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_green));
				findViewById(R.id.settings_hint).setVisibility(View.VISIBLE);
				hintHandler.removeMessages(2);
				hintHandler.sendEmptyMessageDelayed(2, 3000);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageManager pm = getPackageManager();
		// An empty result means no activity answers the MIUI permission editor action. In that
		// case the power-setting help is shown instead of the window tip.
		List<ResolveInfo> availables = pm.queryIntentActivities(permEditorIntent,
				0);
		boolean notHaveDetailPage = (availables.size() == 0);
		setContentView(R.layout.redead_settings_v2);
		if(notHaveDetailPage) {
			findViewById(R.id.power_setting_hint).setVisibility(View.VISIBLE);
			findViewById(R.id.power_setting_title).setVisibility(View.VISIBLE);
			findViewById(R.id.power_setting_image).setVisibility(View.VISIBLE);
		} else {
			// Hidden on V6, where the window button opens the permission editor itself.
			findViewById(R.id.window_setting_tip).setVisibility(
					AppConfig.isMiuiV6() ? View.GONE : View.VISIBLE);
		}
		
		// The auto-start hint appears only on versions other than V6.
		findViewById(R.id.auto_start_hint).setVisibility(
				!AppConfig.isMiuiV6() ? View.VISIBLE : View.GONE);
		ImageView windowSettingImage = (ImageView) findViewById(R.id.image_window_setting);
		if (AppConfig.isMiuiV6()) {
			windowSettingImage.setImageResource(R.drawable.img_wubian_v6);
		}
		windowSettingButton = findViewById(R.id.window_setting_button);
		windowSettingButton.setOnClickListener(this);
		permissionButton = findViewById(R.id.settings_button);
		permissionButton.setOnClickListener(this);
		
		settingsScroll = (ScrollView) findViewById(R.id.settings_scroll);
		
		TextView settingTutorial = (TextView) findViewById(R.id.set_tutorial);
		// The package version name fills the tutorial text. If the lookup fails, the stack trace
		// is printed and the text keeps its layout value.
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			settingTutorial.setText(getString(R.string.miui_set_tutorial, 
					pi.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.btn_desktop_settings).setOnClickListener(this);
	}
	
}
