package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/** After the left frame, the right frame fades and slides in; then fadeInListenerB. */
class FadeInListenerA extends AnimatorListenerAdapter {
	final IntroActivity activity;

	FadeInListenerA(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(activity.fadeIn(activity.rightFrame), activity.slideInFromX(activity.rightFrame));
		set.setDuration(500);
		set.addListener(activity.fadeInListenerB);
		set.start();
	}
}
