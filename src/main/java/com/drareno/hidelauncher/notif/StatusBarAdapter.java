package com.drareno.hidelauncher.notif;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** Shows the bar's rows (statusBar.items) as they are. */
class StatusBarAdapter extends BaseAdapter {
	final StatusBarView statusBar;

	StatusBarAdapter(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public int getCount() {
		return statusBar.items.size();
	}

	@Override
	public Object getItem(int position) {
		return statusBar.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Rows are kept by the bar, so none is recycled for another. */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) statusBar.items.get(position);
	}
}
