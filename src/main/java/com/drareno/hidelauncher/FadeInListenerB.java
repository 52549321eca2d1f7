package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/** With both frames in place, their title and highlighted texts fade in; then fadeInListenerC. */
class FadeInListenerB extends AnimatorListenerAdapter {
	final IntroActivity activity;

	FadeInListenerB(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(activity.fadeIn(activity.titleText), activity.fadeIn(activity.highlightText));
		set.setDuration(500);
		set.addListener(activity.fadeInListenerC);
		set.start();
	}
}
