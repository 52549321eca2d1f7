package com.drareno.hidelauncher;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

/**
 * Message 1 hides the skip view and message 2 hides the miui_info view. Any other code is ignored.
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
                activity.findViewById(R.id.skip).setVisibility(View.GONE);
                break;
            case 2:
                activity.findViewById(R.id.miui_info).setVisibility(View.GONE);
                break;
        }
    }
}
