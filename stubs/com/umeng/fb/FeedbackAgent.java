package com.umeng.fb;

import android.content.Context;

/** Stand-in for the feedback SDK's FeedbackAgent: it opens no screen. */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
