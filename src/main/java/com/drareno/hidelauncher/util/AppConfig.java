package com.drareno.hidelauncher.util;

import android.os.Build;

/** What the device and platform allow, read once at class load. */
public class AppConfig {

    private static final String MIUI_VERSION = systemProperty("ro.miui.ui.version.name");

    /** MIUI: the settings screen offers the MIUI permission entry. */
    public static boolean isMiui = MIUI_VERSION.length() > 0;

    /** Before KitKat the system status bar is black and can't be see-through. */
    public static boolean blackBar = Build.VERSION.SDK_INT < 19;

    /** The notification cover needs a notification listener (API 18). */
    public static boolean useStatusBarMsg = Build.VERSION.SDK_INT >= 18;

    /** Runtime permissions (API 23) add a permission step to the guide. */
    public static boolean needsPermissionGuide = Build.VERSION.SDK_INT >= 23;

    public static boolean delayedTasksEnabled = true;

    public static boolean isMiuiV6() {
        return "V6".equals(MIUI_VERSION);
    }

    public static boolean isCustomRom() {
        return isMiui || "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String systemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
