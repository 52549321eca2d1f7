package net.testin.android;

import android.content.Context;

/** Stand-in for the ad SDK: takes the settings the app gives and shows no ads. */
public class AdManager {

    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }

    public static void setIsDownloadTipsDisplayOnNotification(boolean display) {
    }

    public static void setIsInstallationSuccessTipsDisplayOnNotification(boolean display) {
    }
}
