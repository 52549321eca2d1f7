package com.drareno.hidelauncher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.R;

/**
 * Bridge to the app's accessibility service: whether the system has it on, the actions asked of
 * it (sent as ACCESSIBILITY_ACTION broadcasts), and the guide tips shown while it is set up.
 */
public class AccessibilityHelper {

    public static final String ACTION = "com.drareno.GUANYUNCANGYINSI.ACCESSIBILITY_ACTION";

    private static View attachedView;
    private static boolean hideEnabled = true;

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /** Keeps the window the service reports to. */
    public static void attach(View view) {
        attachedView = view;
    }

    /** Whether the system's accessibility settings have this app's service on. */
    public static boolean isServiceOn(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }

    public static void performAction(Context context, int action) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("action", action));
    }

    public static void setEnabled(Context context, boolean enabled) {
        AppSettings.setServiceEnabled(enabled);
    }

    public static void setHideEnabled(Context context, boolean enabled) {
        hideEnabled = enabled;
    }

    /** Stores the hide state set last, so the launcher and the service follow it. */
    public static void apply(Context context) {
        AppSettings.setHideEnabled(hideEnabled);
    }

    /** Shows the guide tip of the given step. */
    public static void showGuide(Activity activity, int step) {
        String[] tips = activity.getResources().getStringArray(R.array.accessibility_guide);
        Toast.makeText(activity, tips[step % tips.length], Toast.LENGTH_LONG).show();
        // the guest's pattern tip is the last of the pattern screen's tips
        if (step == 5)
            AppSettings.setPatternGuideShown();
    }
}
