package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.drareno.GUANYUNCANGYINSI.GuideLauncher;

/** The intro's last animation has ended: it counts as shown and the guide goes on in the launcher. */
class FinishListener extends AnimatorListenerAdapter {
	final IntroActivity activity;

	FinishListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		IntroActivity.introShown = true;
		activity.startActivity(new Intent(activity, GuideLauncher.class)
				.putExtra(HideLauncher.GUIDE_INTERRUPT_EXTRA, true));
		activity.finish();
	}
}
