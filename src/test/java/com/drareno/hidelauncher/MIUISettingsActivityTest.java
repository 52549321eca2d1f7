/*
 * Tests click buttons on MIUISettingsActivity and HongMiSetDefaultActivity and read the intent
 * each click started from the activity's shadow. The click helper returns that intent or null, and
 * hintTimesOut checks that a hint is visible and then gone after three seconds of main looper
 * time. The first test needs both desktop-settings clicks in order, since the first shows the
 * window hint and the second the settings hint.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MIUISettingsActivityTest {

    private static Intent click(Activity a, int id) {
        // getNextStartedActivity takes the intent out of the shadow's record, so each click sees
        // only what it started itself.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void hintTimesOut(View hint) {
        assertEquals(View.VISIBLE, hint.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void buttonsLeadThroughBothSettingsWithHints() {
        Activity activity = Robolectric.setupActivity(MIUISettingsActivity.class);
        // The first desktop-settings click starts nothing; it only shows the window hint.
        assertNull(click(activity, R.id.btn_desktop_settings));
        hintTimesOut(activity.findViewById(R.id.window_setting_hint));
        Intent started = click(activity, R.id.window_setting_button);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        // The data string is the package URI of this app.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());

        click(activity, R.id.btn_desktop_settings);
        hintTimesOut(activity.findViewById(R.id.settings_hint));
        started = click(activity, R.id.settings_button);
        assertEquals("miui.intent.action.APP_PERM_EDITOR", started.getAction());
        // The uid extra defaults to -1 here, so an intent without it fails the check.
        assertEquals(activity.getApplicationInfo().uid, started.getIntExtra("extra_package_uid", -1));
    }

    @Test
    public void hongMiPermissionsNeedTheDefaultLauncher() {
        Activity activity = Robolectric.setupActivity(HongMiSetDefaultActivity.class);
        assertEquals("com.android.settings.DISPLAY_SETTINGS",
                click(activity, R.id.hm_btn_desktop_settings).getAction());
        // the manifest makes this app the home screen
        assertEquals(MIUISettingsActivity.class.getName(),
                click(activity, R.id.hm_btn_privacy_permissions).getComponent().getClassName());

        // Once another package resolves the HOME intent, this app is no longer the home screen and
        // the privacy button starts nothing.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        assertNull(click(activity, R.id.hm_btn_privacy_permissions));
    }
}
