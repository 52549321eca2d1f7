package com.umeng.fb;

import android.content.Context;

/** Stand-in for the feedback SDK's FeedbackAgent: it opens no screen and only counts the requests. */
public class FeedbackAgent {

    /** How many times the feedback screen was asked for. */
    public static int started;

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
        started++;
    }
}
