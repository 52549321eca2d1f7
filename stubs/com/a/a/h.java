/* Stand-in for com.a.a.h, the obfuscated library animator Bubble uses: a ticker without end that hands each
   frame's time since a() started it to its listener, driven by android.animation.TimeAnimator (a ValueAnimator). */
package com.a.a;

import android.animation.TimeAnimator;

public class h {

	public interface Listener {
		void a(long playTime);
	}

	final TimeAnimator animator = new TimeAnimator();

	public void a(final Listener listener) {
		animator.setTimeListener(new TimeAnimator.TimeListener() {
			@Override
			public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
				listener.a(totalTime);
			}
		});
	}

	public void a() {
		animator.start();
	}
}
