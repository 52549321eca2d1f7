package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the last of the home icons has faded in, the bubble starts its expansion. */
class OutroAnimListener extends AnimatorListenerAdapter {
	final IntroActivity activity;

	OutroAnimListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.bubble.startRipple();
	}
}
