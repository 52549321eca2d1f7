/*
 * Only the context constructor exists, so layouts can't inflate this view; it must be created in
 * code.
 */
package com.drareno.hidelauncher;

import android.content.Context;
import android.widget.SearchView;

/** The list's search box. */
public class MySearchView extends SearchView {

	public MySearchView(Context context) {
		super(context);
	}
}
