package com.drareno.hidelauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Once the slide to on ends, the thumb is set in place on the right by showOn. */
class SwitchOnAnimatorListener extends AnimatorListenerAdapter {
	final Switch view;

	SwitchOnAnimatorListener(Switch view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.showOn();
	}
}
