/*
 * Tells whether this app is the default home app. It resolves the HOME intent with
 * MATCH_DEFAULT_ONLY and compares the package of the resolved activity with this app's package.
 */
package com.drareno.hidelauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class AppLookup {

    /** Whether this app is the one the system starts for HOME. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home,
                PackageManager.MATCH_DEFAULT_ONLY);
        // A null result or null activity info counts as not the default.
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
