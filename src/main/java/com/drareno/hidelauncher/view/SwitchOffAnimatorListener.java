package com.drareno.hidelauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Once the slide to off ends, the thumb is set in place on the left by showOff. */
class SwitchOffAnimatorListener extends AnimatorListenerAdapter {
	final Switch view;

	SwitchOffAnimatorListener(Switch view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.showOff();
	}
}
