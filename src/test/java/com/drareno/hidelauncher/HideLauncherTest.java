/*
 * Runs HideLauncher and GuideLauncher under Robolectric. It covers the home screen's filtering of
 * hidden apps, its redirects to the lock and default-home screens, hide and show broadcasts, an
 * interrupted guide, and a full guide run. The helpers away, leave and back imitate the launcher
 * starting a screen for a result, leaving the front and returning with that result.
 */
package com.drareno.hidelauncher;

import static com.drareno.hidelauncher.lock.LockScreenManagerTest.BANK;
import static com.drareno.hidelauncher.lock.LockScreenManagerTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.drareno.GUANYUNCANGYINSI.GuideLauncher;
import com.drareno.hidelauncher.builtinwidget.weather.WeatherUpdateService;
import com.drareno.hidelauncher.lock.LockScreenManager;
import com.drareno.hidelauncher.lock.LockScreenManagerTest;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HideLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from a reset lock-manager state, with the bank and mail packages
        // installed and the owner pattern stored.
        LockScreenManagerTest.reset();
        LockScreenManagerTest.install(BANK, "com.example.mail");
        AppSettings.setOwnerPattern(LockScreenManagerTest.OWNER);
        // These statics outlive each activity, so they are put back to their start values.
        HideLauncher.overlayTextView = null;
        HideLauncher.firstResumeFlag = true;
    }

    /**
     * Runs all queued work on every looper, so broadcast receivers and posted tasks finish before
     * the asserts.
     */
    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
    }

    /**
     * Pops the next activity the application was asked to start and returns its class name, or
     * null when there is none.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeScreenLeavesOutHiddenAppsAndRedirects() {
        AppSettings.setGuideFinished();
        HiddenAppsManager.hideApp(BANK, false);
        HideLauncher launcher = Robolectric.setupActivity(HideLauncher.class);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains("com.example.mail"));
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
        assertFalse(launcher.isFinishing());

        // With the app locked, a new launcher finishes at once and hands over to AppLockActivity.
        AppSettings.setAppUnlocked(false);
        assertTrue(Robolectric.setupActivity(HideLauncher.class).isFinishing());
        assertEquals(AppLockActivity.class.getName(), nextStarted());

        // another home app is the default one
        AppSettings.setAppUnlocked(true);
        // Registers another activity with a HOME/DEFAULT filter and makes it preferred, so this
        // app is not the HOME default. The launcher then finishes and starts
        // SetDefaultGuideActivity2.
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, home);
        app.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY,
                new ComponentName[] {other}, other);
        assertTrue(Robolectric.setupActivity(HideLauncher.class).isFinishing());
        assertEquals(SetDefaultGuideActivity2.class.getName(), nextStarted());
    }

    @Test
    public void hideAndShowAppLastAcrossARestart() {
        AppSettings.setGuideFinished();
        HideLauncher launcher = Robolectric.setupActivity(HideLauncher.class);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));

        // The package travels as a package: URI, and idling lets the receiver run before the
        // screen is checked.
        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.HIDE_APP").setData(Uri.parse("package:" + BANK)));
        idleAll();
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
        // Running init again and building a new launcher shows that the hidden state was stored,
        // not only held in memory.
        HiddenAppsManager.init(app);
        launcher = Robolectric.setupActivity(HideLauncher.class);
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));

        // SHOW_APP undoes the hide in the same way and survives the same restart.
        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.SHOW_APP").setData(Uri.parse("package:" + BANK)));
        idleAll();
        HiddenAppsManager.init(app);
        launcher = Robolectric.setupActivity(HideLauncher.class);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));
    }

    @Test
    public void interruptedGuideResumesAtItsStep() {
        HiddenAppsManager.hideApp(BANK, false);
        AppSettings.setGuideStep(3);
        GuideLauncher launcher = Robolectric.buildActivity(GuideLauncher.class,
                new Intent().putExtra(HideLauncher.GUIDE_INTERRUPT_EXTRA, true)).setup().get();
        // The bank shows somewhere in the window, and the drawer button's animation marks the
        // guide step that was resumed.
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));
        assertNotNull(launcher.findViewById(R.id.app_drawer_button).getAnimation());
    }

    /** The launcher leaves the front for a while. */
    private static void away(ActivityController<GuideLauncher> c) {
        // A second of main-looper time lets the tasks the launcher posts on leaving run.
        c.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The launcher has started a screen for a result and left the front. */
    private static Intent leave(ActivityController<GuideLauncher> c) {
        // The started-for-result request is read before pausing, then handed back later to back.
        Intent request = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        away(c);
        return request;
    }

    /** The screen closes with its result and the launcher comes to the front again. */
    private static void back(ActivityController<GuideLauncher> c, Intent request, Activity screen) {
        // Delivers the screen's result code to the launcher with no data, then resumes it.
        shadowOf(c.get()).receiveResult(request, shadowOf(screen).getResultCode(), null);
        c.resume();
    }

    /**
     * The pattern screen asks for the pattern twice, so the same cells are drawn and confirmed
     * with the right label each time.
     */
    private static Activity drawTwice(Intent request, int... cells) {
        Activity screen = Robolectric.buildActivity(SetPatternActivity.class, request).setup().get();
        for (int i = 0; i < 2; i++) {
            SetPatternActivityTest.draw(screen.findViewById(R.id.lockPattern), cells);
            screen.findViewById(R.id.right_label).performClick();
        }
        return screen;
    }

    /** Draws on the lock screen, reads the guide overlay that follows and taps its "got it". */
    private static void gotIt(int... cells) {
        LockScreenManagerTest.draw(cells);
        // Two seconds of main-looper time let the overlay appear before its button is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HideLauncher.overlayView.findViewById(R.id.btn_got_it).performClick();
    }

    @Test
    public void guideRunsFromTheFirstRunHintToItsEnd() throws Exception {
        ManageAppsActivityTest.install(BANK, "Bank", 1);
        ActivityController<GuideLauncher> c = Robolectric.buildActivity(GuideLauncher.class,
                new Intent().putExtra(HideLauncher.GUIDE_INTERRUPT_EXTRA, true)).setup(); // as the intro ends
        GuideLauncher launcher = c.get();
        ((ViewGroup) launcher.findViewById(R.id.launch_cling)).getChildAt(1).performClick(); // "Got it"
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent request = leave(c);
        Activity choice = Robolectric.buildActivity(ManageAppsActivity.class, request).setup().get();
        AppListFragment list = (AppListFragment) choice
                .getFragmentManager().findFragmentById(R.id.appListFragment);
        ManageAppsActivityTest.await(() -> list.mAdapter != null && list.mAdapter.getCount() > 1);
        // Rows may come in either order, so the bank's index is found by its label.
        int bank = "Bank".equals(list.mAdapter.getItem(0).label) ? 0 : 1;
        list.getListView().performItemClick(null, bank, 0);
        choice.findViewById(R.id.savePlusOff).performClick();
        back(c, request, choice);
        // Saving the choice returns the guide at step 3: the bank is gone from the main layout but
        // still shown elsewhere in the window.
        assertEquals(3, AppSettings.getGuideStep());
        assertFalse(shown(launcher.getMainLayout()).contains(BANK));
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));
        assertNotNull(launcher.findViewById(R.id.app_drawer_button).getAnimation());

        // the pulsing button closes the content and asks for the owner's pattern, again if left unsaved
        launcher.findViewById(R.id.app_drawer_button).performClick();
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
        request = leave(c);
        Activity pattern = Robolectric.buildActivity(SetPatternActivity.class, request).setup().get();
        // Backing out leaves no pattern saved, so the launcher asks again with a new request.
        pattern.onBackPressed();
        back(c, request, pattern);
        request = leave(c);
        assertFalse(request.getBooleanExtra("isForGuest", true));
        back(c, request, drawTwice(request, 0, 1, 2));
        request = leave(c);
        assertTrue(request.getBooleanExtra("isForGuest", false));
        back(c, request, drawTwice(request, 6, 7, 8));
        // Both patterns are drawn twice, owner then guest, and the guide then stands at step 6.
        assertEquals(6, AppSettings.getGuideStep());

        // the permission step: the user allows it in the system's settings and comes back
        ActivityController<GuideOpenPermissionActivity> permission = Robolectric.buildActivity(
                GuideOpenPermissionActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        away(c);
        permission.get().findViewById(R.id.open_permission_button).performClick();
        // Granting the overlay right and then pausing and resuming the permission screen makes it
        // finish on its own.
        ShadowSettings.setCanDrawOverlays(true);
        permission.pause().resume();
        assertTrue(permission.get().isFinishing());
        c.resume();

        // step 7: the lock screen with its tip; the owner's pattern brings the overlay, "got it" step 8
        assertTrue(LockScreenManager.isLocked);
        assertEquals(app.getString(R.string.applock_intro_summary), HideLauncher.overlayTextView.getText().toString());
        gotIt(0, 1, 2);
        away(c);
        c.resume();
        // After leaving and returning, the overlay shows the second tip, and the guest pattern
        // with its "got it" ends the guide.
        assertEquals(app.getString(R.string.applock_guide2), HideLauncher.overlayTextView.getText().toString());
        gotIt(6, 7, 8);
        away(c);
        assertTrue(AppSettings.isGuideFinished());
        // Ending the guide starts the weather update service.
        assertEquals(WeatherUpdateService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        c.resume();
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
        // Screen off locks the launcher, and the owner's pattern 0-1-2 brings the hidden bank back
        // into view.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleAll();
        LockScreenManagerTest.draw(0, 1, 2);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));

        // locked again as it leaves the front, another app's unlock is refused
        away(c);
        // The broadcast is sent from the mail package's context, so its sender is another app.
        app.createPackageContext("com.example.mail", 0).sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN"));
        idleAll();
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
    }
}
