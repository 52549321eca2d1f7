/*
 * Robolectric tests for ManageAppsActivity's app list and for WantHideDialog, run against packages
 * registered with the shadow package manager. The list fills off the main thread, so await polls
 * with real sleeps and main looper idling until a condition holds. Outcomes are read from the
 * broadcasts the app sent, picked out by action through sent, and from AppSettings. The first test
 * toggles, filters and saves; the second shows that guide mode will not close until an app is
 * newly hidden; the third covers the dialog's confirm, cancel and empty-name paths.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ManageAppsActivityTest {

    /**
     * Registers pkg with a label and an icon, plus entries activities named pkg.Main0, pkg.Main1
     * and so on, each answering MAIN with LAUNCHER.
     */
    static void install(String pkg, String label, int entries) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(pi);
        pm.setApplicationIcon(pkg, new ColorDrawable());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < entries; i++) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main" + i);
            pm.addActivityIfNotPresent(cn);
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    /**
     * Up to 300 rounds of a 10 ms sleep and a main looper idle, about three seconds, before the
     * final assert fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private AppListFragment list;

    /**
     * Alpha gets one launcher entry and Beta 22; the showGuide extra picks the mode, and the
     * method returns once the adapter holds both apps.
     */
    private Activity start(boolean guide) throws InterruptedException {
        install("com.example.a", "Alpha", 1);
        install("com.example.b", "Beta", 22);
        Activity activity = Robolectric.buildActivity(ManageAppsActivity.class,
                new Intent().putExtra("showGuide", guide)).setup().get();
        list = (AppListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.appListFragment);
        await(() -> list.mAdapter != null && list.mAdapter.getCount() >= 2);
        return activity;
    }

    /**
     * Collects the data strings of every recorded broadcast whose action is the app's prefix plus
     * the given action, in the order they were sent.
     */
    private static List<String> sent(String action) {
        List<String> data = new ArrayList<String>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (i.getAction().equals("com.drareno.GUANYUNCANGYINSI." + action)) data.add(i.getDataString());
        return data;
    }

    @Test
    public void listsFiltersTogglesAndConfirms() throws InterruptedException {
        HiddenAppsManager.hideApp("com.example.b", false);
        Activity activity = start(false);
        // Alpha sorts first and Beta comes in already hidden.
        assertEquals("Alpha", list.mAdapter.getItem(0).label);
        assertTrue(list.mAdapter.getItem(1).hidden);

        // Beta's 22 slots fill the screen
        list.getListView().performItemClick(null, 0, 0);
        // The first tap on Alpha opens a dialog and leaves the app shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(list.mAdapter.getItem(0).hidden);

        list.mSearchView.setQuery("be", false);
        // Filtering by "be" leaves only Beta; tapping it shows it again.
        await(() -> list.mAdapter.getCount() == 1);
        list.getListView().performItemClick(null, 0, 0);
        assertFalse(list.mAdapter.getItem(0).hidden);
        list.mSearchView.setQuery("", false);
        await(() -> list.mAdapter.getCount() > 1);
        // With the filter cleared, a second tap on Alpha marks it hidden, as the saved state below
        // shows.
        list.getListView().performItemClick(null, 0, 0);

        activity.findViewById(R.id.savePlusOff).performClick();
        // Saving sends one SHOW_APP for Beta and one HIDE_APP for Alpha, stores Alpha alone as
        // hidden and finishes with RESULT_OK.
        assertEquals(List.of("package:com.example.b"), sent("SHOW_APP"));
        assertEquals(List.of("package:com.example.a"), sent("HIDE_APP"));
        assertEquals(Set.of("com.example.a"), AppSettings.getHiddenApps());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void guideModeWaitsForANewHiddenApp() throws InterruptedException {
        Activity activity = start(true);
        activity.findViewById(R.id.listContent).performClick();
        // Back with nothing newly hidden keeps the activity open and toasts that the list has not
        // changed.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.app_list_not_change), ShadowToast.getTextOfLatestToast());

        list.getListView().performItemClick(null, 0, 0);
        activity.findViewById(R.id.savePlusOff).performClick();
        assertTrue(activity.isFinishing());
        // In guide mode, saving records Alpha as hidden but sends no HIDE_APP broadcast.
        assertTrue(sent("HIDE_APP").isEmpty());
        assertEquals(Set.of("com.example.a"), AppSettings.getHiddenApps());
    }

    private static WantHideDialog ask(String pkg) {
        // Starts WantHideDialog for pkg through its packageName extra.
        return Robolectric.buildActivity(WantHideDialog.class, new Intent().putExtra("packageName", pkg)).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_label)).getText().toString();
    }

    @Test
    public void wantHideDialogConfirmsCancelsOrFinishes() {
        install("com.example.a", "Alpha", 1);
        WantHideDialog dialog = ask("com.example.a");
        assertEquals("Alpha", title(dialog));
        dialog.findViewById(R.id.button_ok).performClick();
        // OK sends HIDE_APP for the package and finishes the dialog.
        assertTrue(sent("HIDE_APP").equals(List.of("package:com.example.a")) && dialog.isFinishing());

        // not installed: the package name stands for its label
        dialog = ask("com.example.b");
        assertEquals("com.example.b", title(dialog));
        dialog.findViewById(R.id.button_cancel).performClick();
        // Cancel finishes without a second broadcast; an empty package name makes the dialog
        // finish at once.
        assertTrue(dialog.isFinishing() && sent("HIDE_APP").size() == 1);
        assertTrue(ask("").isFinishing());
    }
}
