/*
 * Shows the about layout, with this package's version name filled into the text_version string.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

/** Shows the app's name and version. */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// If the package lookup fails, the version text keeps the value it has in the layout.
		try {
			((TextView) findViewById(R.id.about_version)).setText(getString(R.string.text_version,
					getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
