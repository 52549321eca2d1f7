package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Once the texts are in, IntroStartAnimationRunnable runs the icon slides on the main thread. */
class FadeInListenerC extends AnimatorListenerAdapter {
	final IntroActivity activity;

	FadeInListenerC(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.tipSwitcher.post(new IntroStartAnimationRunnable(this));
	}
}
