package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for the analytics SDK: takes the app's events and page visits and sends nothing. */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
