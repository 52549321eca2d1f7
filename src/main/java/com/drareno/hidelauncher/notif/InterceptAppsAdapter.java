/*
 * Builds one list row per entry of the activity's apps list, showing the installed package's icon
 * and label plus a Switch that mirrors whether that app is intercepted. The count and each item
 * are read from activity.apps on every call, so the rows follow whatever that list holds right
 * now. Each row's switch gets an InterceptSwitchListener bound to this adapter and that row's app.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.hidelauncher.InterceptedApp;
import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.view.Switch;

class InterceptAppsAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	PackageManager packageManager;
	final ManageInterceptAppsActivity activity;

	public InterceptAppsAdapter(final ManageInterceptAppsActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		packageManager = activity.getPackageManager();
	}

	@Override
	public int getCount() {
		// The adapter keeps no copy of its own, so the row count changes as soon as the activity's
		// list changes.
		return activity.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable once entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with the parent only for layout params and is not attached,
			// because the list view adds returned rows itself.
			convertView = this.inflater.inflate(R.layout.intercept_app, parent, false);
		}
		// If the package cannot be found, a fresh row is returned without icon, label or switch being
		// set here.
		try {
			final InterceptedApp app = (InterceptedApp)getItem(position);
			ApplicationInfo info = packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA);
			((ImageView)convertView.findViewById(R.id.app_icon)).setImageDrawable(packageManager.getApplicationIcon(app.packageName));
			((TextView)convertView.findViewById(R.id.app_name)).setText(packageManager.getApplicationLabel(info));
			// Both states are set explicitly because a recycled row may still show the switch
			// state of the app it held before.
			if (app.isIntercepted()) {
				((Switch) convertView.findViewById(R.id.button_enable)).showOn();
			} else {
				((Switch) convertView.findViewById(R.id.button_enable)).showOff();
			}
			((Switch) convertView.findViewById(R.id.button_enable)).setOnClickListener(new InterceptSwitchListener(this, app));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			convertView = this.inflater.inflate(R.layout.intercept_app, parent, false);
		}
		
		return convertView;
	}
}
