package com.drareno.hidelauncher;

import static com.drareno.hidelauncher.lock.LockScreenManagerTest.BANK;
import static com.drareno.hidelauncher.lock.LockScreenManagerTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HideLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LockScreenManagerTest.reset();
        LockScreenManagerTest.install(BANK, "com.example.mail");
        AppSettings.a(LockScreenManagerTest.OWNER);
        HideLauncher.overlayTextView = null;
        HideLauncher.firstResumeFlag = true;
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
    }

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

        AppSettings.setAppUnlocked(false);
        assertTrue(Robolectric.setupActivity(HideLauncher.class).isFinishing());
        assertEquals(AppLockActivity.class.getName(), nextStarted());

        // another home app is the default one
        AppSettings.setAppUnlocked(true);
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

        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.HIDE_APP").setData(Uri.parse("package:" + BANK)));
        idleAll();
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));
        HiddenAppsManager.init(app);
        launcher = Robolectric.setupActivity(HideLauncher.class);
        assertFalse(shown(launcher.getWindow().getDecorView()).contains(BANK));

        launcher.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.SHOW_APP").setData(Uri.parse("package:" + BANK)));
        idleAll();
        HiddenAppsManager.init(app);
        launcher = Robolectric.setupActivity(HideLauncher.class);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));
    }

    private GuideLauncher guide(int step) {
        AppSettings.setGuideStep(step);
        return Robolectric.buildActivity(GuideLauncher.class,
                new Intent().putExtra(HideLauncher.GUIDE_INTERRUPT_EXTRA, true)).setup().get();
    }

    @Test
    public void guideStepsReachTheirScreens() {
        Robolectric.setupActivity(HideLauncher.class).dismissFirstRunCling(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("showGuide", false));

        HiddenAppsManager.hideApp(BANK, false);
        GuideLauncher launcher = guide(3);
        assertTrue(shown(launcher.getWindow().getDecorView()).contains(BANK));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.app_drawer_button).getVisibility());

        guide(6);
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideOpenPermissionActivity.class.getName(), permission.getComponent().getClassName());
        assertEquals(3, permission.getIntExtra("step", 0));

        // step 7: the lock screen with its tip; the owner's pattern brings the guide overlay, "got it" step 8
        guide(7);
        assertTrue(LockScreenManager.isLocked);
        assertEquals(app.getString(R.string.applock_intro_summary), HideLauncher.overlayTextView.getText().toString());
        LockScreenManagerTest.draw(0, 1, 2);
        assertNotNull(HideLauncher.overlayView.getParent());
        HideLauncher.overlayView.findViewById(R.id.btn_got_it).performClick();
        assertEquals(8, AppSettings.getGuideStep());

        LockScreenManagerTest.reset();
        guide(8);
        assertTrue(LockScreenManager.isLocked);
        assertEquals(app.getString(R.string.applock_guide2), HideLauncher.overlayTextView.getText().toString());

        AppSettings.setGuideStep(9);
        Robolectric.buildActivity(GuideLauncher.class).setup().pause();
        assertEquals(10, AppSettings.getGuideStep());
        assertTrue(AppSettings.isGuideFinished());
        assertEquals(WeatherUpdateService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
