/*
 * Marks one package's row as not hidden and stamps the modified time. The row is updated rather
 * than deleted, so its hideCount and flags survive; when no row matches, the update changes
 * nothing.
 */
package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

final class UnhideAppTask
    implements Runnable
{

    final String packageName;

    UnhideAppTask(String packageName)
    {
        this.packageName = packageName;
    }

    public void run()
    {
        ContentResolver contentresolver = HiddenAppsManager.context.getContentResolver();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("isHidden", false);
        contentvalues.put("modified", System.currentTimeMillis());
        contentresolver.update(HiddenAppsTable.CONTENT_URI, contentvalues, "packageName=?", new String[] {
            packageName
        });
    }
}
