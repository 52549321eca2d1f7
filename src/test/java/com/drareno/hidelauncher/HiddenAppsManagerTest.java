/*
 * Checks under Robolectric that hidden packages and their flags survive a fresh
 * HiddenAppsManager.init, and that hideApp and unhideApp report whether they changed anything.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsManagerTest {

    /**
     * Idles every looper, not only the main one, so anything still queued has run before the next
     * init reads the table.
     */
    private static void idleWorker() {
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
    }

    @Test
    public void hiddenAppsAndFlagsSurviveANewInit() {
        Context context = RuntimeEnvironment.getApplication();
        // the application's start has already read the empty table
        assertTrue(HiddenAppsManager.getHiddenPackages().isEmpty());
        assertTrue(HiddenAppsManager.getHiddenAppInfos().isEmpty());

        assertTrue(HiddenAppsManager.hideApp("com.example.a", true));
        assertTrue(HiddenAppsManager.hideApp("com.example.b", false));
        // Hiding an already hidden package returns false, and so does unhiding an already shown
        // one at the line below.
        assertFalse(HiddenAppsManager.hideApp("com.example.b", true));
        assertTrue(HiddenAppsManager.unhideApp("com.example.a", true));
        assertFalse(HiddenAppsManager.unhideApp("com.example.a", true));
        HiddenAppsManager.updateFlags("com.example.b", InterceptedApp.FLAG_INTERCEPT, InterceptedApp.FLAG_INTERCEPT);
        idleWorker();

        // init reads the table again, so the asserts below check what was kept, not the in-memory
        // state from before.
        HiddenAppsManager.init(context);
        assertFalse(HiddenAppsManager.isHidden("com.example.a"));
        assertTrue(HiddenAppsManager.isHidden("com.example.b"));
        assertTrue(HiddenAppsManager.hasFlags("com.example.b", InterceptedApp.FLAG_INTERCEPT, false));
        // Only b is left, and its row carries the intercept flag set above.
        assertEquals(1, HiddenAppsManager.getHiddenAppInfos().size());
        assertTrue(((InterceptedApp) HiddenAppsManager.getHiddenAppInfos().get(0)).isIntercepted());

        // hidden again after an unhide: the same row is marked hidden again
        assertTrue(HiddenAppsManager.hideApp("com.example.a", false));
        // a, hidden again after its unhide, comes back hidden but without FLAG_INTERCEPT.
        HiddenAppsManager.init(context);
        assertTrue(HiddenAppsManager.isHidden("com.example.a"));
        assertFalse(HiddenAppsManager.hasFlags("com.example.a", InterceptedApp.FLAG_INTERCEPT, true));
    }
}
