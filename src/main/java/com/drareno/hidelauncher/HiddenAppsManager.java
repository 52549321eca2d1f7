/*
 * Keeps an in-memory record of hidden packages and their flag bits, mirrored into the hidden-apps
 * content provider table. init loads the rows marked hidden into two static collections: a set of
 * package names for membership checks, and a list of InterceptedApp entries that carry flags.
 * hideApp and unhideApp update both collections under separate locks, never nested, and then hand
 * the database write to HideAppTask or UnhideAppTask; updateFlags hands its write to
 * UpdateFlagsTask. Writes posted to the single worker thread run one at a time, in posting order.
 * init must run before any other method, because both collections stay null until then and
 * synchronizing on null throws.
 */
package com.drareno.hidelauncher;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import com.drareno.GUANYUNCANGYINSI.HiddenAppsTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class HiddenAppsManager {

    /**
     * Background looper thread that runs the posted database writes serially.
     */
    private static final HandlerThread workerThread;

    private static ArrayList hiddenAppInfos;

    private static HashSet hiddenPackages;

    private static final Handler workerHandler;

    /**
     * Built with the no-argument Handler constructor in the static block, so it binds to the
     * looper of whichever thread first loads this class.
     */
    private static Handler mainHandler;

    /**
     * Application context stored by init and read by the task classes to get their
     * ContentResolver.
     */
    static Context context;

    static
    {
        mainHandler = new Handler();
        workerThread = new HandlerThread("hidden_apps_manager");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Returns a copy taken under the list lock, so callers can iterate it while other threads hide
     * or unhide apps.
     */
    public static ArrayList getHiddenAppInfos()
    {
        synchronized (hiddenAppInfos)
        {
            return new ArrayList(hiddenAppInfos);
        }
    }

    /**
     * Rebuilds both collections from scratch, so calling it again discards any in-memory entries
     * not yet read back from the table.
     */
    public static void init(Context context)
    {
        HiddenAppsManager.context = context.getApplicationContext();
        ContentResolver contentResolver = HiddenAppsManager.context.getContentResolver();
        hiddenPackages = new HashSet();
        hiddenAppInfos = new ArrayList();
        // Only packageName and flags are selected, and the column indexes 0 and 1 below depend on
        // this order.
        Cursor cursor = contentResolver.query(HiddenAppsTable.CONTENT_URI, new String[] {"packageName", "flags"}, "isHidden = ?", new String[] { "1" }, null);
        // With an empty result, moveToFirst fails and isAfterLast is already true, so the loop
        // closes the cursor and returns with both collections empty.
        cursor.moveToFirst();
        do {
            if (cursor.isAfterLast())
            {
                cursor.close();
                return;
            }
            String packageName = ((String) (cursor.getString(0)));
            hiddenPackages.add(packageName);
            InterceptedApp interceptedApp = new InterceptedApp(packageName);
            interceptedApp.flags = cursor.getInt(1);
            hiddenAppInfos.add(interceptedApp);
            cursor.moveToNext();
        } while (true);
    }

    /**
     * Replaces only the bits selected by mask and keeps the rest. Example: stored 0b0101, flags
     * 0b0010 and mask 0b0011 give 0b0101 & ~0b0011 = 0b0100, then 0b0100 | 0b0010 = 0b0110, which
     * is written. If no entry matches, the value written is flags & mask alone, here 0b0010.
     */
    public static void updateFlags(String packageName, int flags, int mask)
    {
        int updatedFlags = flags & mask;
        synchronized (hiddenAppInfos) {
            InterceptedApp interceptedApp;
            for (Iterator iterator = hiddenAppInfos.iterator(); iterator.hasNext(); ) {
                interceptedApp = (InterceptedApp) iterator.next();
                if (packageName.equals(interceptedApp.packageName)) {
                    interceptedApp.flags = interceptedApp.flags & ~mask;
                    interceptedApp.flags = interceptedApp.flags | updatedFlags;
                    updatedFlags = interceptedApp.flags;
                }
            }
        }
        // The task carries the full merged value, not a delta, and runs later on the worker
        // thread.
        UpdateFlagsTask task = new UpdateFlagsTask(updatedFlags, packageName);

        workerHandler.post(task);
    }

    public static boolean isHidden(String packageName)
    {
        synchronized (hiddenPackages)
        {
            return hiddenPackages.contains(packageName);
        }
    }

    /**
     * Returns true only when every bit in flags is set for the package, and returns defaultVal
     * unchanged when the package has no entry. Example: stored 0b0110 gives true for flags 0b0100
     * and false for 0b0011; flags 0 gives true for any listed package.
     */
    public static boolean hasFlags(String packageName, int flags, boolean defaultVal)
    {
        synchronized (hiddenAppInfos) {
            Iterator iterator = hiddenAppInfos.iterator();
            while (iterator.hasNext()) {
                InterceptedApp interceptedApp = (InterceptedApp) iterator.next();
                if (!interceptedApp.packageName.equals(packageName)) {
                    continue;
                }
                if ((interceptedApp.flags & flags) == flags) {
                    defaultVal = true;
                } else {
                    defaultVal = false;
                }
                break;
            }
        }
        return defaultVal;
    }

    /**
     * Returns false for a package that is already hidden. When flag is true the database write is
     * posted to the worker thread; when false it runs on the calling thread before this method
     * returns.
     */
    public static boolean hideApp(String packageName, boolean flag)
    {
        // The set is checked and updated under one lock, so two concurrent calls for the same
        // package cannot both add it.
        synchronized (hiddenPackages)
        {
            if (hiddenPackages.contains(packageName))
            {
                return false;
            }
            hiddenPackages.add(packageName);
        }
        synchronized (hiddenAppInfos)
        {
            hiddenAppInfos.add(new InterceptedApp(packageName));
        }
        Runnable runnable = new HideAppTask(packageName);
        if (flag)
        {
            workerHandler.post(runnable);
        } else
        {
            runnable.run();
        }
        return true;
    }

    public static HashSet getHiddenPackages()
    {
        synchronized (hiddenPackages)
        {
            return new HashSet(hiddenPackages);
        }
    }

    /**
     * Returns false when the package is not hidden. Otherwise it drops the package from the set,
     * removes the first list entry with that name and marks the row unhidden, asynchronously when
     * flag is true.
     */
    public static boolean unhideApp(String packageName, boolean flag)
    {
        synchronized (hiddenPackages)
        {
            if (!hiddenPackages.contains(packageName))
            {
                return false;
            }
            hiddenPackages.remove(packageName);
        }
        synchronized (hiddenAppInfos)
        {
            int index;
            for (index = 0; index < hiddenAppInfos.size(); index++)
            {
                if (((InterceptedApp) hiddenAppInfos.get(index)).packageName.equals(packageName))
                {
                    break;
                }
            }
            // Handles the case where the set held the package but the list did not; the loop then
            // ends with index equal to size.
            if (index < hiddenAppInfos.size())
            {
                hiddenAppInfos.remove(index);
            }
        }
        Runnable runnable = new UnhideAppTask(packageName);
        if (flag)
        {
            workerHandler.post(runnable);
        } else
        {
            runnable.run();
        }
        return true;
    }

}
