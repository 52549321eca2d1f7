package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

final class UnhideAppTask
    implements Runnable
{

    final String packageName;

    UnhideAppTask(String s)
    {
        packageName = s;
    }

    public void run()
    {
        ContentResolver contentresolver = HiddenAppsManager.context.getContentResolver();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("isHidden", Boolean.valueOf(false));
        contentvalues.put("modified", Long.valueOf(System.currentTimeMillis()));
        contentresolver.update(HiddenAppsTable.CONTENT_URI, contentvalues, "packageName=?", new String[] {
            packageName
        });
    }
}
