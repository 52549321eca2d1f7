package com.drareno.hidelauncher;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppListFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<List<AppListItem>>,
		SearchView.OnQueryTextListener, SearchView.OnCloseListener,  View.OnClickListener {

	// This is the Adapter being used to display the list's data.
	AppListAdapter mAdapter;

	// The SearchView for doing filtering.
	SearchView mSearchView;

	// If non-null, this is the current filter the user has provided.
	String mCurFilter;

	List<AppListItem> mEntries;
	
	/**
	 * Packages hidden in this session that were not hidden before; newlyShown holds those shown
	 * again. Toggling a package back removes it from the opposite set instead of adding it, so a
	 * package is in at most one of the two.
	 */
	HashSet<String> newlyHidden = new HashSet<String>();
	
	HashSet<String> newlyShown = new HashSet<String>();
	
	/**
	 * Sum of slotCount over hidden items. It is seeded in updateAppList, then raised or lowered on
	 * each toggle.
	 */
	private int hiddenSlots = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setPadding(0, getResources()
				.getDimensionPixelSize(R.dimen.app_list_hit), 0, 0);
		getListView().setClipToPadding(false);
		setListShown(true);

		// Give some text to display if there is no data. In a real
		// application this would come from a resource.
		setEmptyText("No applications");

		// We have a menu item to show in action bar.
		setHasOptionsMenu(true);

		// Create an empty adapter we will use to display the loaded data.
		mAdapter = new AppListAdapter(getActivity());
		setListAdapter(mAdapter);

		// Start out with a progress indicator.
		setListShown(false);

		// Prepare the loader. Either re-connect with an existing one,
		// or start a new one.
		getLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Place an action bar item for searching.
		MenuItem item = menu.add("Search");
		item.setIcon(android.R.drawable.ic_menu_search);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		mSearchView = new MySearchView(getActivity());
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setOnCloseListener(this);
		mSearchView.setIconifiedByDefault(true);
		item.setActionView(mSearchView);
	}

	@Override
	public boolean onClose() {
		// Clearing with submit set to true runs onQueryTextChange with empty text, which removes
		// the filter. Returning true keeps SearchView from its own clear-and-collapse handling.
		if (!TextUtils.isEmpty(mSearchView.getQuery())) {
			mSearchView.setQuery(null, true);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Called when the action bar search text has changed. Update
		// the search filter and apply it to the adapter.
		String newFilter = !TextUtils.isEmpty(newText) ? newText : null;
		mCurFilter = newFilter;
		mAdapter.getFilter().filter(mCurFilter);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Don't care about this.
		return true;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		AppListItem app = mAdapter.getItem(position);
		// Items without hideInfo cannot be toggled.
		if (app.hideInfo == null)
			return;
		
		String pkgName = app.packageInfo.packageName;
		
		if (app.hidden) {
			if (newlyHidden.contains(pkgName)) {
				newlyHidden.remove(pkgName);
			} else {
				newlyShown.add(pkgName);
			}
			app.hidden = false;
			hiddenSlots -= app.slotCount;
		} else {
			
			// No more than 22 hidden slots fit on the screen.
			if (hiddenSlots + app.slotCount > 22) {
				AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
				builder.setMessage("最多22个, 多了就显示不下了!").setIcon(R.drawable.icon_dialog)
				.setPositiveButton(android.R.string.ok, null)
				.create().show();
				return;
			}
			
			if (newlyShown.contains(pkgName)) {
				newlyShown.remove(pkgName);
			} else {
				newlyHidden.add(pkgName);
			}
			
			
			app.hidden = true;
			HashMap<String, String> event = new HashMap<String, String>();
			event.put("pkgName", app.packageInfo.packageName);
			MobclickAgent.onEvent(getActivity(), "hideApp", event);
			hiddenSlots += app.slotCount;
		}
		
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// In guide mode the user must hide at least one new app before confirming.
		if (ManageAppsActivity.isStart && newlyHidden.size() == 0) {
			Toast.makeText(getActivity(), R.string.app_list_not_change , Toast.LENGTH_SHORT).show();
		} else {
			// Apps shown again in this session are announced with SHOW_APP broadcasts.
			for (String pkgName : newlyShown) {
				Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.SHOW_APP");
				intent.setData(Uri.parse("package:" + pkgName));
				getActivity().sendBroadcast(intent);
			}
			
			for (String pkgName : newlyHidden) {
				AppSettings.addHiddenApp(pkgName);
				
				// In guide mode the hidden apps are only recorded in settings; no HIDE_APP
				// broadcast is sent.
				if (!ManageAppsActivity.isStart) {
					Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.HIDE_APP");
					intent.setData(Uri.parse("package:" + pkgName));
					getActivity().sendBroadcast(intent);
				}
			}
			
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	public void updateAppList(Loader<List<AppListItem>> loader,
			List<AppListItem> data) {
		mEntries = data;

		hiddenSlots = 0;
		for (AppListItem item : mEntries) {
			if (item.hidden) {
				hiddenSlots += item.slotCount;
			}
		}

		// Set the new data in the adapter.
		mAdapter.setData(data);

		// The list should now be shown.
		if (isResumed()) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}
	}
	
	@Override
	public Loader<List<AppListItem>> onCreateLoader(int id, Bundle args) {
		return new AppListLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<AppListItem>> loader,
			List<AppListItem> data) {
		updateAppList(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<List<AppListItem>> loader) {
		// mEntries still holds the old list after this.
		mAdapter.setData(null);
	}
}
