/*
 * Binds AppListItem rows to the app_list_item layout, reusing a recycled row when one is given.
 */
package com.drareno.hidelauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Rows of the manage list: icon, name and a check that marks the hidden apps. */
public class AppListAdapter extends ArrayAdapter<AppListItem> {

	public AppListAdapter(Context context) {
		super(context, R.layout.app_list_item);
	}

	public void setData(List<AppListItem> data) {
		clear();
		// Null data leaves the list empty; AppListFragment.onLoaderReset passes null to clear the
		// rows.
		if (data != null) {
			addAll(data);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.app_list_item, parent, false);
		AppListItem item = getItem(position);
		((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(
				item.packageInfo.applicationInfo.loadIcon(getContext().getPackageManager()));
		((TextView) view.findViewById(R.id.app_label)).setText(item.label);
		CheckBox hidden = (CheckBox) view.findViewById(R.id.app_hidden);
		hidden.setChecked(item.hidden);
		// Rows without hideInfo still show their hidden state, but their check box is disabled,
		// and AppListFragment ignores clicks on those rows.
		hidden.setEnabled(item.hideInfo != null);
		return view;
	}
}
