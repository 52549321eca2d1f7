/*
 * Confirmation activity for the app named by the packageName extra. It shows that app's label and
 * icon from PackageManager, falling back to the raw package name as the title text. It wires the
 * OK and cancel buttons to ConfirmHideListener and CancelHideListener, which are built with this
 * activity and can read packageName.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

public class WantHideDialog extends Activity {

	private View.OnClickListener confirmListener = new ConfirmHideListener(this);
	private View.OnClickListener cancelListener = new CancelHideListener(this);
	String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; the left icon set later with
		// setFeatureDrawableResource relies on it.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		packageName = getIntent().getStringExtra("packageName");

		// A missing or empty extra ends the activity before any layout is set.
		if (TextUtils.isEmpty(packageName)) {
			finish();
			return;
		}
		setContentView(R.layout.want_hide_app_dialog);
		TextView tv = (TextView) findViewById(R.id.title_label);
		ImageView iv = (ImageView) findViewById(R.id.title_icon);
		try {
			ApplicationInfo applicationInfo = this.getPackageManager()
					.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			tv.setText(this.getPackageManager()
					.getApplicationLabel(applicationInfo));
			iv.setImageDrawable(this.getPackageManager()
					.getApplicationIcon(packageName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			tv.setText(packageName);
		}

		setTitle("是否隐藏?");
		this.getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_alert);
		Button confirm = (Button) this.findViewById(R.id.button_ok);
		confirm.setOnClickListener(confirmListener);
		Button cancel = (Button) this.findViewById(R.id.button_cancel);
		cancel.setOnClickListener(cancelListener);
	}
}
