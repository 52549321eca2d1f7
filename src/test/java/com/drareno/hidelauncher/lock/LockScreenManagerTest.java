/*
 * Checks the pattern lock: unlocking with the owner or guest pattern, refusing any other pattern,
 * and what the launcher shows after each outcome. The public static helpers also serve other
 * tests. reset clears LockScreenManager's static fields so a view built for an earlier test's
 * application is not reused. draw lays the lock view out at 480 by 800 and strokes cells on it.
 * shown collects the package tags of visible icons, and install registers launchable activities.
 * setUp resets the manager and stores both patterns before each test.
 */
package com.drareno.hidelauncher.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.HideLauncher;
import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.SetPatternActivityTest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LockScreenManagerTest {

    /**
     * Patterns are stored as lists of (row,column) cells. OWNER is the top row, cells 0, 1, 2 in
     * draw's numbering, and GUEST is the bottom row, cells 6, 7, 8.
     */
    public static final String OWNER = "[(0,0), (0,1), (0,2)]";
    public static final String GUEST = "[(2,0), (2,1), (2,2)]";
    public static final String BANK = "com.example.bank";

    /** Forgets the pattern screen of an earlier test's application. */
    public static void reset() {
        LockScreenManager.lockView = null;
        LockScreenManager.appContext = null;
        LockScreenManager.isLocked = false;
        LockScreenManager.lockActive = false;
    }

    /** Strokes through the cells (0..8, row by row) on the showing pattern screen. */
    public static void draw(int... cells) {
        View view = LockScreenManager.patternView;
        // The lock view is measured and laid out first, so the stroke's touch coordinates fall on
        // the cells.
        LockScreenManager.lockView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        LockScreenManager.lockView.layout(0, 0, 480, 800);
        SetPatternActivityTest.draw(view, cells);
        // Idling runs what the finished stroke posted, such as the unlock broadcast and the
        // receivers it reaches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The packages whose icons show on the launcher. */
    public static Set<String> shown(View view) {
        Set<String> out = new HashSet<String>();
        // A view that is not visible hides its whole subtree, so nothing below it counts.
        if (view.getVisibility() != View.VISIBLE)
            return out;
        // Launcher icons are TextViews tagged with a package name; views with other tags are
        // ignored.
        if (view instanceof TextView && view.getTag() instanceof String)
            out.add((String) view.getTag());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Installs launchable apps. */
    public static void install(String... packages) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : packages) {
            // Each package gets one activity named package.Main with a MAIN and LAUNCHER filter,
            // so a query for launchable apps finds it.
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws if nothing has been broadcast yet.
        return sent.get(sent.size() - 1).getAction();
    }

    @Before
    public void setUp() {
        reset();
        AppSettings.setOwnerPattern(OWNER);
        AppSettings.setGuestPattern(GUEST);
    }

    @Test
    public void patternsUnlockAsOwnerOrGuestAndOthersAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenManager.showLockScreen(app);
        assertTrue(LockScreenManager.isLocked);
        assertEquals("com.drareno.GUANYUNCANGYINSI.LOCK", lastBroadcast());

        // The diagonal matches neither pattern, so the screen stays locked, shows the error
        // message, and sends nothing after the lock broadcast.
        draw(0, 4, 8);
        assertTrue(LockScreenManager.isLocked);
        assertEquals(app.getString(R.string.lock_wrong_pattern), LockScreenManager.messageView.getText().toString());
        assertEquals("com.drareno.GUANYUNCANGYINSI.LOCK", lastBroadcast());

        draw(6, 7, 8);
        assertFalse(LockScreenManager.isLocked);
        // A guest unlock also turns the lock off, while the owner unlock below leaves lockActive
        // set.
        assertFalse(LockScreenManager.lockActive);
        assertEquals("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_GUEST", lastBroadcast());

        LockScreenManager.showLockScreen(app);
        draw(0, 1, 2);
        assertFalse(LockScreenManager.isLocked);
        assertTrue(LockScreenManager.lockActive);
        assertEquals("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN", lastBroadcast());
    }

    @Test
    public void unlockBroadcastsShowOrKeepTheHiddenApps() {
        install(BANK, "com.example.mail");
        HiddenAppsManager.hideApp(BANK, false);
        AppSettings.setGuideFinished();
        HideLauncher launcher = Robolectric.setupActivity(HideLauncher.class);
        View root = launcher.getWindow().getDecorView();

        LockScreenManager.showLockScreen(launcher);
        draw(6, 7, 8);
        // A guest unlock shows ordinary apps but keeps the hidden one out.
        assertTrue(shown(root).contains("com.example.mail"));
        assertFalse(shown(root).contains(BANK));

        LockScreenManager.showLockScreen(launcher);
        draw(0, 1, 2);
        // An owner unlock brings the hidden app back.
        assertTrue(shown(root).contains(BANK));

        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.LOCK"));
        shadowOf(Looper.getMainLooper()).idle();
        // The lock broadcast hides it again.
        assertFalse(shown(root).contains(BANK));

        LockScreenManager.showLockScreen(launcher);
        draw(0, 1, 2);
        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.RESIZE_ICON"));
        shadowOf(Looper.getMainLooper()).idle();
        // Resize mode hides the hidden app even after an owner unlock, shows the resize button and
        // puts the launcher in state 1.
        assertFalse(shown(root).contains(BANK));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.resize_button).getVisibility());
        assertEquals(1, launcher.getCurrentState());
    }
}
