package com.drareno.hidelauncher;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/** Base of the charge screens: reports their use to the analytics SDK. */
public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
