package com.drareno.GUANYUNCANGYINSI;

import android.app.Application;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.charge.ChargeCounter;
import com.drareno.hidelauncher.lock.LockScreenManager;

/**
 * Loads the settings, the hidden apps and the coin balance when the program starts, and readies the
 * pattern screen so that the screen turning off locks.
 */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        HiddenAppsManager.init(this);
        ChargeCounter.load(this);
        LockScreenManager.prepare(this);
    }
}
