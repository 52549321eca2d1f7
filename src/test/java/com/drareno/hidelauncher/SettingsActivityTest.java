/*
 * Robolectric tests for SettingsActivity: each entry opens its screen or confirmation dialog, and
 * the cover bar switch stays on only with the accessibility service and the notification listener
 * in place. Started activities are read back one at a time through the shadow, switch state is
 * read from where its thumb sits, and confirmations go through the latest dialog's right_label.
 * The second test calls onActivityResult by hand with request codes 1, 2 and 4 to step through the
 * guide.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.drareno.GUANYUNCANGYINSI.R;
import com.drareno.hidelauncher.charge.HelpActivity;
import com.drareno.hidelauncher.charge.RechargeActivity;
import com.drareno.hidelauncher.notif.GuideOverlay;
import com.drareno.hidelauncher.notif.GuideSettingDialog;
import com.drareno.hidelauncher.notif.ManageInterceptAppsActivity;
import com.drareno.hidelauncher.notif.NotificationListener;
import com.drareno.hidelauncher.notif.StatusBarWidthSettingActivity;
import com.drareno.hidelauncher.view.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static boolean isOn(Activity activity, int id) {
        Switch s = (Switch) activity.findViewById(id);
        // A Switch counts as on when its second child is laid out with right gravity; the mask
        // drops the vertical bits.
        int gravity = ((FrameLayout.LayoutParams) s.getChildAt(1).getLayoutParams()).gravity;
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    private static String next(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.right_label).performClick();
    }

    @Test
    public void entriesOpenTheirScreensAndDialogs() {
        // With the icon option set, the guan_he_mi switch starts on and hide_switch starts off.
        AppSettings.setIconOption(true);
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(isOn(activity, R.id.guan_he_mi_switch));
        assertFalse(isOn(activity, R.id.hide_switch));

        // ids and screens pair by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.set_pattern, R.id.copy_launcher, R.id.recharge_icon, R.id.about, R.id.help,
                R.id.text_miui_change, R.id.statusbar_width_container, R.id.manage_intercept_apps, R.id.manage_apps};
        Class<?>[] screens = {PatternManageActivity.class, CopyLauncherActivity.class, RechargeActivity.class,
                AboutActivity.class, HelpActivity.class, MIUISettingsActivity.class,
                StatusBarWidthSettingActivity.class, ManageInterceptAppsActivity.class, ManageAppsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(shadow));
        }

        // hide_self and guan_he_mi ask first; their screens open only after the dialog is
        // confirmed.
        activity.findViewById(R.id.hide_self).performClick();
        confirmDialog();
        assertEquals(ManageAppsActivity.class.getName(), next(shadow));
        activity.findViewById(R.id.guan_he_mi).performClick();
        confirmDialog();
        assertEquals(CopyLauncherActivity.class.getName(), next(shadow));

        activity.findViewById(R.id.resize_icon).performClick();
        // Resizing the icon sends RESIZE_ICON as the first broadcast and finishes the activity.
        assertEquals("com.drareno.GUANYUNCANGYINSI.RESIZE_ICON",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coverBarNeedsAccessibilityAndTheListener() {
        AppSettings.setGuideFinished();
        AppSettings.setStatusBarEnabled(true);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Though set on, the cover bar is switched off at creation while the accessibility service
        // is off, and a dialog asks for it; confirming starts request 1.
        assertFalse(AppSettings.isStatusBarEnabled());
        confirmDialog();
        assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // A cancelled request 1 asks again while the service is still off.
        assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);

        // the user turns the app's service on in the system's list
        ServiceInfo service = activity.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE), 0).get(0).serviceInfo;
        // Turns the app's accessibility service on by listing its flattened component name in the
        // secure setting.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(service.packageName, service.name).flattenToString());
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // With the service on, request 1 starts nothing further.
        assertNull(shadow.getNextStartedActivityForResult());
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals(GuideSettingDialog.class.getName(), next(shadow));
        // Result 2 opens GuideSettingDialog; one queued entry is skipped before the request with
        // code 2.
        shadow.getNextStartedActivityForResult();
        assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);

        // GuideOverlay.enabled is static, so it is cleared first; clicking the status container
        // sets it and opens GuideSettingDialog.
        GuideOverlay.enabled = false;
        activity.findViewById(R.id.notification_status_container).performClick();
        assertTrue(GuideOverlay.enabled);
        assertEquals(GuideSettingDialog.class.getName(), next(shadow));

        AppSettings.setStatusBarEnabled(true);
        // Pause and resume read the setting again, turning the switch on and enabling the
        // intercept apps entry.
        controller.pause().resume();
        assertTrue(isOn(activity, R.id.notification_ststus_switch));
        assertTrue(activity.findViewById(R.id.manage_intercept_apps).isEnabled());

        // a connected listener follows the switch at once, with no notification in between
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        listener.onListenerConnected();
        ShadowWindowManagerImpl windows = Shadow.extract(listener.getSystemService(Context.WINDOW_SERVICE));
        // Counts the views the listener has added to its window manager; one click on the
        // container removes one and the next puts it back.
        int shown = windows.getViews().size();
        activity.findViewById(R.id.notification_status_container).performClick();
        assertEquals(shown - 1, windows.getViews().size());
        activity.findViewById(R.id.notification_status_container).performClick();
        assertEquals(shown, windows.getViews().size());
        listener.onListenerDisconnected();

        // Result 4 with RESULT_OK finishes the activity.
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
