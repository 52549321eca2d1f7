/*
 * Hosts the app-list fragment where the user picks apps to hide, and reads the "showGuide" extra
 * into a static flag for guide mode. In guide mode the save button gets different text, the guide
 * step is set to 2, back is ignored, a guide is shown on each resume, and the activity finishes
 * when stopped. Clicks on both views go to the fragment, so it must implement
 * View.OnClickListener.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.util.AccessibilityHelper;

import java.util.Comparator;

public class ManageAppsActivity extends Activity {

	public static final Comparator<AppListItem> APP_COMPARATOR = new AppNameComparator();

	/**
	 * Static so the list fragment can read it; it is reset from the intent on each onCreate.
	 */
	static boolean isStart = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_app_activity);
		FragmentManager fm = getFragmentManager();

		// Create the list fragment and add it as our sole content.
		Fragment appListFragment = fm.findFragmentById(R.id.appListFragment);
		// A fragment restored after recreation is reused, so a second copy is not added.
		if (appListFragment == null) {

			appListFragment = new AppListFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.appListFragment, appListFragment);
			ft.commit();
		}
		
		isStart = getIntent().getBooleanExtra("showGuide", false);
		if (isStart) {
			TextView tv = (TextView) findViewById(R.id.savePlusOff);
			tv.setText(getString(R.string.app_list_not_change));
			AppSettings.setGuideStep(2);
		}
		
		findViewById(R.id.listContent)
				.setOnClickListener((View.OnClickListener) appListFragment);
		findViewById(R.id.savePlusOff)
				.setOnClickListener((View.OnClickListener) appListFragment);
	}
	
	@Override
	public void onBackPressed() {
		// In guide mode the selection has to be confirmed before leaving.
		if (!isStart) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (isStart) {
			AccessibilityHelper.showGuide(this, 1);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if (isStart) {
			finish();
		}
	}
}
