package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

/** The intro's last animation has ended: it counts as shown and the home screen takes over. */
class FinishListener extends AnimatorListenerAdapter {
	final IntroActivity activity;

	FinishListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		IntroActivity.introShown = true;
		activity.startActivity(new Intent(activity, HideLauncher.class));
		activity.finish();
	}
}
