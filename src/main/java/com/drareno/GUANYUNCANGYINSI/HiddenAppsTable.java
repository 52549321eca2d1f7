/*
 * Names the hidden apps provider's authority and table, and joins them into one content URI.
 */
package com.drareno.GUANYUNCANGYINSI;

import android.net.Uri;

/** The hidden apps table of HiddenAppsProvider. */
public class HiddenAppsTable {

    public static final String AUTHORITY = "com.drareno.GUANYUNCANGYINSI.hiddenapps";

    public static final String TABLE = "hidden_apps";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
}
