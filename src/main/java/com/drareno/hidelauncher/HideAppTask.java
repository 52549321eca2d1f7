/*
 * Records a hide event for one package in the hidden-apps table. If no row exists it inserts one;
 * otherwise it sets isHidden, refreshes the modified time and increments hideCount. It reads
 * HiddenAppsManager.context, so HiddenAppsManager.init must have run first.
 */
package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

final class HideAppTask implements Runnable
{

    final String packageName;

    HideAppTask(String packageName)
    {
        this.packageName = packageName;
    }

    public void run()
    {
        ContentResolver contentresolver = HiddenAppsManager.context.getContentResolver();
        Cursor cursor = contentresolver.query(HiddenAppsTable.CONTENT_URI, null, "packageName=?", new String[] {
            packageName
        }, null);
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("packageName", packageName);
        contentvalues.put("isHidden", true);
        contentvalues.put("modified", System.currentTimeMillis());
        // A newly inserted row gets no hideCount value here, so its starting count is whatever the
        // table supplies.
        if (cursor.getCount() == 0)
        {
            cursor.close();
            contentresolver.insert(HiddenAppsTable.CONTENT_URI, contentvalues);
            return;
        } else
        {
            cursor.moveToFirst();
            // Reads the current count before the cursor is closed, so a row with hideCount 2 is
            // updated to 3. Unhiding keeps the row, so the count keeps growing across hide cycles.
            contentvalues.put("hideCount", cursor.getInt(cursor.getColumnIndex("hideCount")) + 1);
            cursor.close();
            contentresolver.update(HiddenAppsTable.CONTENT_URI, contentvalues, "packageName=?", new String[] {
                packageName
            });
            return;
        }
    }
}
