package com.drareno.hidelauncher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The first tap on the bubble starts the intro's chain: the bubble fades out while the left frame
 * fades and slides in, then fadeInListenerA goes on. Later taps do nothing.
 */
class BubbleClickListener implements View.OnClickListener {
	final IntroActivity activity;

	BubbleClickListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageIndex != 0)
			return;
		activity.pageIndex = 1;
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(activity.bubble, "alpha", 0),
				activity.fadeIn(activity.leftFrame), activity.slideInFromX(activity.leftFrame));
		set.setDuration(500);
		set.addListener(activity.fadeInListenerA);
		set.start();
	}
}
