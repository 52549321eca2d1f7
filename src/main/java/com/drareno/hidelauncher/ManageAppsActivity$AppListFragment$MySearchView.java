package com.drareno.hidelauncher;

import android.content.Context;
import android.widget.SearchView;

/** The list's search box; it clears its text when collapsed, so no hidden filter stays on. */
public class ManageAppsActivity$AppListFragment$MySearchView extends SearchView {

	public ManageAppsActivity$AppListFragment$MySearchView(Context context) {
		super(context);
	}

	@Override
	public void onActionViewCollapsed() {
		setQuery("", false);
		super.onActionViewCollapsed();
	}
}
