package com.drareno.hidelauncher;

import android.content.Context;
import android.widget.SearchView;

/** The list's search box. */
public class ManageAppsActivity$AppListFragment$MySearchView extends SearchView {

	public ManageAppsActivity$AppListFragment$MySearchView(Context context) {
		super(context);
	}
}
