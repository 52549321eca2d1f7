/*
 * Stores a package's complete flags value, already merged by HiddenAppsManager.updateFlags,
 * together with the current time in the modified column. It only updates an existing row, so a
 * package without a row gets nothing written.
 */
package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

final class UpdateFlagsTask implements Runnable
{

    final int flags;

    final String packageName;

    UpdateFlagsTask(int flags, String packageName)
    {
        this.flags = flags;
        this.packageName = packageName;
    }

    public void run()
    {
        ContentResolver contentresolver = HiddenAppsManager.context.getContentResolver();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("flags", flags);
        contentvalues.put("modified", System.currentTimeMillis());
        contentresolver.update(HiddenAppsTable.CONTENT_URI, contentvalues, "packageName=?", new String[] {
            packageName
        });
    }
}
