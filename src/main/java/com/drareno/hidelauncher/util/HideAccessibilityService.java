package com.drareno.hidelauncher.util;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.drareno.hidelauncher.log.LogUtil;

/**
 * The app's accessibility service, which the cover bar needs turned on in the system's settings
 * (AccessibilityHelper.isServiceOn). While it runs it takes AccessibilityHelper's
 * ACCESSIBILITY_ACTION broadcasts: 12 and 13 as MIUI's permission screens open, 17 on an owner unlock with the system's
 * pattern on. What they ask is done in MIUI's and the system's own screens, so they are only logged.
 */
public class HideAccessibilityService extends AccessibilityService {

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log("accessibility action " + intent.getIntExtra("action", 0));
        }
    };

    @Override
    protected void onServiceConnected() {
        IntentFilter filter = new IntentFilter(AccessibilityHelper.ACTION);
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(actionReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(actionReceiver, filter);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unregisterReceiver(actionReceiver);
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
