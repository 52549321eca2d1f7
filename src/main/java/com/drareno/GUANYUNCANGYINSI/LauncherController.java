package com.drareno.GUANYUNCANGYINSI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Reads the launchable apps and makes their icons, sized by the step ResizeButton sets. */
public class LauncherController {

	final Launcher launcher;
	private final SharedPreferences prefs;

	LauncherController(Launcher launcher, SharedPreferences prefs) {
		this.launcher = launcher;
		this.prefs = prefs;
	}

	/**
	 * The launchable activities by label: with hidden, those of the packages HiddenAppsManager holds
	 * hidden; else the others (all of them while hiding is off).
	 */
	public List<ResolveInfo> loadApps(boolean hidden) {
		PackageManager pm = launcher.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Set<String> hiddenPackages = HiddenAppsManager.getHiddenPackages();
		List<ResolveInfo> apps = new ArrayList<ResolveInfo>();
		for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
			boolean isHidden = hiddenPackages.contains(info.activityInfo.packageName);
			if (hidden ? isHidden : !isHidden || !AppSettings.isHideEnabled())
				apps.add(info);
		}
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		return apps;
	}

	int getIconStep() {
		return prefs.getInt("iconSizeStep", 2);
	}

	void setIconStep(int step) {
		prefs.edit().putInt("iconSizeStep", step).commit();
	}

	/** An icon with its label that starts the app; tagged with the package name. */
	public View createIcon(final ResolveInfo info) {
		PackageManager pm = launcher.getPackageManager();
		TextView icon = new TextView(launcher);
		icon.setText(info.loadLabel(pm));
		icon.setTextColor(0xFFFFFFFF);
		icon.setGravity(Gravity.CENTER_HORIZONTAL);
		icon.setSingleLine();
		int size = DensityUtil.dip2px(launcher, 32 + 8 * getIconStep());
		Drawable drawable = info.loadIcon(pm);
		drawable.setBounds(0, 0, size, size);
		icon.setCompoundDrawables(null, drawable, null, null);
		icon.setTag(info.activityInfo.packageName);
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setClassName(info.activityInfo.packageName, info.activityInfo.name)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launcher.startActivity(intent);
			}
		});
		return icon;
	}
}
