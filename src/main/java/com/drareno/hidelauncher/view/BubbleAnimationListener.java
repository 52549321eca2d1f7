package com.drareno.hidelauncher.view;

import android.animation.TimeAnimator;

/**
 * Feeds the ripple's clock to the bubble: one progress step each 20 ms. The expansion runs to 50 (one
 * second); after it the halo restarts from 0 every 50 steps.
 */
class BubbleAnimationListener implements TimeAnimator.TimeListener {
	final Bubble bubble;

	BubbleAnimationListener(Bubble bubble) {
		this.bubble = bubble;
	}

	@Override
	public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
		long step = totalTime / 20;
		bubble.progress = bubble.expanding ? Math.min(step, 50) : step % 50;
		bubble.invalidate();
	}
}
