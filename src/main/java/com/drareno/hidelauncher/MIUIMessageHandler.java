package com.drareno.hidelauncher;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

/**
 * Message 1 hides the window_setting_hint view and message 2 hides the settings_hint view. Any other code is ignored.
 */
class MIUIMessageHandler extends Handler {
    final MIUISettingsActivity activity;

    MIUIMessageHandler(MIUISettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.findViewById(R.id.window_setting_hint).setVisibility(View.GONE);
                break;
            case 2:
                activity.findViewById(R.id.settings_hint).setVisibility(View.GONE);
                break;
        }
    }
}
