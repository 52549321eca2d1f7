package com.drareno.hidelauncher;

import android.content.Context;
import android.content.SharedPreferences;

import com.drareno.hidelauncher.notif.NotificationListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings, kept in the SharedPreferences "settings". LauncherApplication calls
 * init at start.
 */
public class AppSettings {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public static boolean isGuideFinished() {
        return prefs.getBoolean("guideFinished", false);
    }

    public static void setGuideFinished() {
        edit().putBoolean("guideFinished", true).commit();
    }

    public static int getGuideStep() {
        return prefs.getInt("guideStep", 0);
    }

    public static void setGuideStep(int step) {
        edit().putInt("guideStep", step).commit();
    }

    /** Stores the owner's pattern. */
    public static void setOwnerPattern(String pattern) {
        edit().putString("ownerPattern", pattern).commit();
    }

    /** Stores the guest's pattern. */
    public static void setGuestPattern(String pattern) {
        edit().putString("guestPattern", pattern).commit();
    }

    /** The owner's pattern, null before one is set. */
    public static String getOwnerPattern() {
        return prefs.getString("ownerPattern", null);
    }

    /** The guest's pattern, null before one is set. */
    public static String getGuestPattern() {
        return prefs.getString("guestPattern", null);
    }

    /** Whether the notification cover bar is switched on; a connected listener follows a change at once. */
    public static boolean isStatusBarEnabled() {
        return prefs.getBoolean("statusBarEnabled", false);
    }

    public static void setStatusBarEnabled(boolean enabled) {
        edit().putBoolean("statusBarEnabled", enabled).commit();
        if (NotificationListener.isConnected()) NotificationListener.instance.barShown();
    }

    /** Whether the launcher icon option ("guan he mi") is on. */
    public static boolean isIconOptionOn() {
        return prefs.getBoolean("iconOption", false);
    }

    public static void setIconOption(boolean on) {
        edit().putBoolean("iconOption", on).commit();
    }

    /** Whether the hide title guide of the settings screen was dismissed. */
    public static boolean isHideTitleGuideDismissed() {
        return prefs.getBoolean("hideTitleGuideDismissed", false);
    }

    public static void setHideTitleGuideDismissed() {
        edit().putBoolean("hideTitleGuideDismissed", true).commit();
    }

    /** Records that the feedback screen was opened. */
    public static void setFeedbackOpened() {
        edit().putBoolean("feedbackOpened", true).commit();
    }

    /** Whether the pattern screen's guide was shown. */
    public static boolean isPatternGuideShown() {
        return prefs.getBoolean("patternGuideShown", false);
    }

    public static void setPatternGuideShown() {
        edit().putBoolean("patternGuideShown", true).commit();
    }

    public static void addHiddenApp(String packageName) {
        Set<String> apps = new HashSet<String>(prefs.getStringSet("hiddenApps", new HashSet<String>()));
        apps.add(packageName);
        edit().putStringSet("hiddenApps", apps).commit();
    }

    public static Set<String> getHiddenApps() {
        return prefs.getStringSet("hiddenApps", new HashSet<String>());
    }

    public static long getLastActiveTime() {
        return prefs.getLong("lastActiveTime", 0);
    }

    public static void setLastActiveTime(long time) {
        edit().putLong("lastActiveTime", time).commit();
    }

    public static long getLastChargeTime() {
        return prefs.getLong("lastChargeTime", 0);
    }

    public static void setLastChargeTime(long time) {
        edit().putLong("lastChargeTime", time).commit();
    }

    public static int getLockMode() {
        return prefs.getInt("lockMode", 0);
    }

    public static boolean isAppUnlocked() {
        return prefs.getBoolean("appUnlocked", true);
    }

    public static void setAppUnlocked(boolean unlocked) {
        edit().putBoolean("appUnlocked", unlocked).commit();
    }

    public static boolean isLockDisabled() {
        return prefs.getBoolean("lockDisabled", false);
    }

    public static boolean isLockEnabled() {
        return !isLockDisabled();
    }

    /** Whether the accessibility helper is switched on (AccessibilityHelper.setEnabled). */
    public static boolean isServiceEnabled() {
        return prefs.getBoolean("serviceEnabled", false);
    }

    public static void setServiceEnabled(boolean enabled) {
        edit().putBoolean("serviceEnabled", enabled).commit();
    }

    /** Whether chosen apps are hidden at all; turned off once the coins run out. */
    public static boolean isHideEnabled() {
        return prefs.getBoolean("hideEnabled", true);
    }

    public static void setHideEnabled(boolean enabled) {
        edit().putBoolean("hideEnabled", enabled).commit();
    }
}
