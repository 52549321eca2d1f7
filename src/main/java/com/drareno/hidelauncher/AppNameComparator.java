package com.drareno.hidelauncher;

import java.text.Collator;
import java.util.Comparator;

/** Orders the manage list by app name, as the current locale sorts text. */
public class AppNameComparator implements Comparator<AppListItem> {
	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(AppListItem lhs, AppListItem rhs) {
		return collator.compare(lhs.label, rhs.label);
	}
}
