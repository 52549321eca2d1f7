package com.drareno.hidelauncher;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

/**
 * One installed app of the manage list. hideInfo is its first launcher entry (null when it has
 * none), and slotCount the number of its launcher entries, one icon slot each on the hidden screen.
 */
public class AppListItem {
	PackageInfo packageInfo;
	ResolveInfo hideInfo;
	boolean hidden;
	int slotCount;
	String label;

	// The adapter's filter matches on this.
	@Override
	public String toString() {
		return label;
	}
}
