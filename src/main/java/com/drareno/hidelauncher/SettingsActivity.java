/*
 * Settings hub: onCreate binds each row to onClick, which opens the matching screen, sends the
 * RESIZE_ICON broadcast, or shows a dialog from AlertDialogBuilder. Switch states come from
 * AppSettings: the hide switch follows the guide-finished flag and the icon switch its own flag.
 * The notification switch is settled in onResume and onActivityResult against the accessibility
 * service and notification listener. MobclickAgent is told of every resume and pause.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;
import com.drareno.hidelauncher.charge.HelpActivity;
import com.drareno.hidelauncher.charge.RechargeActivity;
import com.drareno.hidelauncher.notif.GuideSettingDialog;
import com.drareno.hidelauncher.notif.ManageInterceptAppsActivity;
import com.drareno.hidelauncher.notif.NotificationListener;
import com.drareno.hidelauncher.notif.StatusBarWidthSettingActivity;
import com.drareno.hidelauncher.util.AccessibilityHelper;
import com.drareno.hidelauncher.util.AppConfig;
import com.drareno.hidelauncher.util.AppLookup;
import com.drareno.hidelauncher.view.Switch;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

/**
 * Settings screen. If AppSettings.isGuideFinished() is true but AppLookup.isDefaultLauncher(this) is false, it opens
 * SetDefaultGuideActivity2 and finishes without building any views.
 */
public class SettingsActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Static and public, so the value outlives this activity; set to true when onActivityResult
	 * reopens accessibility settings.
	 */
	public static boolean accessibilityRequested = false;
	Switch hideSwitch;
	Switch notificationSwitch;
	Switch optionSwitch;
	static boolean defaultShown = true;
	// false once the hide title guide is shown
	boolean guideDismissed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish() inside onCreate makes Android skip onStart and onResume and go to onDestroy, so
		// onResume's use of notificationSwitch is not reached on this path.
		if (AppSettings.isGuideFinished()
				&& !AppLookup
				.isDefaultLauncher(this)) {
			startActivity(new Intent(this, SetDefaultGuideActivity2.class));
			this.finish();
		} else {
			this.setContentView(R.layout.settings_main);
			this.findViewById(R.id.set_pattern).setOnClickListener(this);
			this.findViewById(R.id.manage_apps).setOnClickListener(this);
			this.findViewById(R.id.copy_launcher).setOnClickListener(this);
			this.findViewById(R.id.resize_icon).setOnClickListener(this);
			this.findViewById(R.id.recharge_icon).setOnClickListener(this);
			this.findViewById(R.id.about).setOnClickListener(this);
			this.findViewById(R.id.help).setOnClickListener(this);
			this.findViewById(R.id.feedback).setOnClickListener(this);
			this.findViewById(R.id.text_miui_change).setOnClickListener(this);
			// The MIUI row is visible only when AppConfig.isMiui is true; its click listener is
			// set either way.
			this.findViewById(R.id.text_miui_change).setVisibility(
					AppConfig.isMiui ? View.VISIBLE : View.GONE);
			this.findViewById(R.id.hide_self).setOnClickListener(this);
			this.findViewById(R.id.statusbar_width_container)
					.setOnClickListener(this);
			this.findViewById(R.id.manage_intercept_apps).setOnClickListener(
					this);
			this.findViewById(R.id.guan_he_mi).setOnClickListener(this);

			((TextView) findViewById(R.id.hide_host)).setText(getString(
					R.string.text_hide_icon_of_launcher, getString(R.string.app_name)));

			hideSwitch = (Switch) this.findViewById(R.id.hide_switch);
			if (AppSettings.isGuideFinished()) {
				hideSwitch.showOn();
			} else {
				hideSwitch.showOff();
			}

			// One boolean resource shows or hides the four notification-related views together, so
			// a resource qualifier can switch them per configuration.
			boolean platformSensitiveOptionVisible = this.getResources()
					.getBoolean(R.bool.enable_platform_sensitive_option);
			this.findViewById(R.id.notification_option_container).setVisibility(
					platformSensitiveOptionVisible ?View.VISIBLE:View.GONE);
			this.findViewById(R.id.notification_option_switch).setVisibility(
					platformSensitiveOptionVisible ?View.VISIBLE:View.GONE);
			this.findViewById(R.id.statusbar_width_container).setVisibility(
					platformSensitiveOptionVisible ?View.VISIBLE:View.GONE);
			this.findViewById(R.id.manage_intercept_apps).setVisibility(
					platformSensitiveOptionVisible ? View.VISIBLE:View.GONE);

			// hide_host has its own HideTitleClickListener; its id is not one of the cases in
			// onClick.
			this.findViewById(R.id.hide_host).setOnClickListener(
					new HideTitleClickListener(this));

			notificationSwitch = (Switch) this
					.findViewById(R.id.notification_ststus_switch);
			// The click goes to the container, not to notificationSwitch, and is handled by
			// HideSwitchClickListener.
			this.findViewById(R.id.notification_status_container)
					.setOnClickListener(new HideSwitchClickListener(this));

			optionSwitch = (Switch) this.findViewById(R.id.guan_he_mi_switch);
			if (AppSettings.isIconOptionOn()) {
				optionSwitch.showOn();
			} else {
				optionSwitch.showOff();
			}
			// Likewise the icon option's container, not its switch, gets IconSwitchClickListener.
			this.findViewById(R.id.guan_he_mi_container).setOnClickListener(
					new IconSwitchClickListener(this));

			// The guide stays visible until AppSettings.isHideTitleGuideDismissed() is true, and
			// guideDismissed records that it is on screen.
			if (!AppSettings.isHideTitleGuideDismissed()) {
				this.findViewById(R.id.hide_title_guide).setVisibility(
						View.VISIBLE);
				guideDismissed = false;
			}
		}

	}

	/**
	 * Each case matches a row given this listener in onCreate; ids with no case do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hide_self:
			// Only a positive button is set, leading to HideAppsWarningListener; the dialog's text
			// is text_hide_self_warning with the app name filled in.
			AlertDialogBuilder alt_bld = new AlertDialogBuilder(this);
			alt_bld.setIcon(R.drawable.ic_dialog_alert_holo_light);
			alt_bld
					.setMessage(this.getString(
									R.string.text_hide_self_warning,
									this.getString(R.string.app_name)));
			alt_bld.setPositiveButton(R.string.text_go_setting,
					new HideAppsWarningListener(this));
			CustomAlertDialog alert = alt_bld.create();
			alert.show();
			break;
		case R.id.copy_launcher:
			this.startActivity(new Intent(this, CopyLauncherActivity.class));
			break;
		case R.id.manage_apps:
			Intent i = new Intent(this, ManageAppsActivity.class);
			// Request code 4 comes back to onActivityResult, which closes this screen when
			// ManageAppsActivity returns RESULT_OK.
			this.startActivityForResult(i, 4);
			break;
		case R.id.resize_icon:
			// Sends the RESIZE_ICON action without waiting for any answer and closes this screen
			// at once.
			sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.RESIZE_ICON"));
			finish();
			break;
		case R.id.recharge_icon:
			startActivity(new Intent(this, RechargeActivity.class));
			break;
		case R.id.about:
			this.startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.feedback:
			new FeedbackAgent(this).startFeedbackActivity();
			// Recorded as soon as the feedback screen is launched, whatever the user does there.
			AppSettings.setFeedbackOpened();
			break;
		case R.id.help:
			this.startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.set_pattern:
			this.startActivity(new Intent(this, PatternManageActivity.class));
			break;
		case R.id.text_miui_change:
			this.startActivity(new Intent(this, MIUISettingsActivity.class));
			break;
		case R.id.statusbar_width_container:
			this.startActivity(new Intent(this,
					StatusBarWidthSettingActivity.class));
			break;
		case R.id.manage_intercept_apps:
			this.startActivity(new Intent(this, ManageInterceptAppsActivity.class));
			break;
		// Shows the same formatted text as SettingPromptDialog, in a dialog whose positive button
		// runs CopyLauncherConfirmListener.
		case R.id.guan_he_mi:
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setIcon(R.drawable.ic_dialog_alert_holo_light);
			builder.setMessage(getString(
					R.string.text_go_configuration_hide_launcher, this
							.getString(R.string.app_name))
			);
			builder.setPositiveButton(R.string.text_go_configure,
					new CopyLauncherConfirmListener(this));
			CustomAlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
		default:
			break;
		}

	}

	/**
	 * Code 1 reopens accessibility settings until AccessibilityHelper.isServiceOn reports true.
	 * Code 2 reopens notification listener settings, with a guide on top, until
	 * NotificationListener.isConnected() is true, then turns the switch on. Code 4 finishes on
	 * RESULT_OK.
	 */
	@Override
	public void onActivityResult(int request, int result, Intent data) {
		switch (request) {
		// The result code is not read; the live service state decides whether to ask again.
		case 1:
			if (!AccessibilityHelper.isServiceOn(this
					.getApplicationContext())) {
				SettingsActivity.accessibilityRequested = true;
				Intent i = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
				startActivityForResult(i, 1);
			}
			break;
		case 2:
			// onResume runs right after this callback and re-checks the flag against the
			// accessibility service, which can switch it back off.
			if (NotificationListener.isConnected()) {
				AppSettings.setStatusBarEnabled(true);
				notificationSwitch.showOn();
				this.findViewById(R.id.statusbar_width_container).setEnabled(
						true);
				this.findViewById(R.id.manage_intercept_apps).setEnabled(true);
			} else {
				startActivityForResult(new Intent(
						"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 2);
				this.startActivity(new Intent(this, GuideSettingDialog.class));
			}
			break;
		// Pairs with request code 4 from the manage_apps row.
		case 4:
			if (result == RESULT_OK) {
				this.finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	/**
	 * When AppSettings.isGuideFinished() and AppSettings.isStatusBarEnabled() are both true, the
	 * notification controls are enabled only if AccessibilityHelper.isServiceOn passes. Otherwise
	 * AppSettings.setStatusBarEnabled(false) is stored and a dialog leads to the accessibility
	 * settings.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Both flags must be true to test the service; if either is false the method falls through
		// to the off state at the end.
		if (AppSettings.isGuideFinished()
				&& AppSettings.isStatusBarEnabled()) {
			if (AccessibilityHelper
					.isServiceOn(getApplicationContext())) {
				this.notificationSwitch.showOn();
				this.findViewById(R.id.statusbar_width_container).setEnabled(
						true);
				this.findViewById(R.id.manage_intercept_apps).setEnabled(true);
				// Returning here skips the lines at the end; any other path, including the one
				// that shows the dialog, ends with the switch off and both controls disabled.
				return;
			}
			// Cleared before the dialog, so the next resume skips this branch even if the dialog
			// is cancelled.
			AppSettings.setStatusBarEnabled(false);
			AlertDialogBuilder alt_bld = new AlertDialogBuilder(this);
			alt_bld
					.setMessage(getString(
									R.string.text_enable_accessibility_service,
									this.getString(R.string.app_name)));
			alt_bld.setPositiveButton(getString(R.string.text_go_setting),
					new AccessibilityRequiredListener(this))
					.setIcon(R.drawable.ic_dialog_alert_holo_light_accessibility).setNegativeButton(
					android.R.string.cancel, null);

			CustomAlertDialog alert = alt_bld.create();
			alert.show();
		}

		this.notificationSwitch.showOff();
		this.findViewById(R.id.statusbar_width_container).setEnabled(false);
		this.findViewById(R.id.manage_intercept_apps).setEnabled(false);
	}

}
