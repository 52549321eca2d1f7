/*
 * Builds the manage list off the main thread. loadInBackground asks the package manager for every
 * installed package, resolves its launcher activities and sorts the items by label. The result is
 * cached in mApps, so a later start delivers it again without a new query. A reset drops the
 * cache, so the next start loads anew.
 */
package com.drareno.hidelauncher;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads the installed apps with their launcher entries and hidden state, sorted by name. */
public class AppListLoader extends AsyncTaskLoader<List<AppListItem>> {

	List<AppListItem> mApps;

	public AppListLoader(Context context) {
		super(context);
	}

	@Override
	public List<AppListItem> loadInBackground() {
		PackageManager pm = getContext().getPackageManager();
		List<AppListItem> apps = new ArrayList<AppListItem>();
		for (PackageInfo pi : pm.getInstalledPackages(0)) {
			Intent launcher = new Intent(Intent.ACTION_MAIN)
					.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pi.packageName);
			List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
			AppListItem item = new AppListItem();
			item.packageInfo = pi;
			item.label = pi.applicationInfo.loadLabel(pm).toString();
			// A package with no launcher entry still gets an item, with hideInfo null and
			// slotCount 0.
			item.hideInfo = entries.isEmpty() ? null : entries.get(0);
			item.slotCount = entries.size();
			item.hidden = HiddenAppsManager.isHidden(pi.packageName);
			apps.add(item);
		}
		Collections.sort(apps, ManageAppsActivity.APP_COMPARATOR);
		return apps;
	}

	@Override
	public void deliverResult(List<AppListItem> apps) {
		mApps = apps;
		// While the loader is stopped the list is only cached; onStartLoading delivers it later.
		if (isStarted()) {
			super.deliverResult(apps);
		}
	}

	@Override
	protected void onStartLoading() {
		if (mApps != null) {
			deliverResult(mApps);
		} else {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	protected void onReset() {
		onStopLoading();
		mApps = null;
	}
}
