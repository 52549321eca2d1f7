package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

final class UpdateFlagsTask implements Runnable
{

    final int flags;

    final String packageName;

    UpdateFlagsTask(int i, String s)
    {
        flags = i;
        packageName = s;
    }

    public void run()
    {
        ContentResolver contentresolver = HiddenAppsManager.context.getContentResolver();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("flags", Integer.valueOf(flags));
        contentvalues.put("modified", Long.valueOf(System.currentTimeMillis()));
        contentresolver.update(HiddenAppsTable.CONTENT_URI, contentvalues, "packageName=?", new String[] {
            packageName
        });
    }
}
