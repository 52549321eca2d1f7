/*
 * Pauses the choreographer and steps the main looper in 16 ms frames to follow Switch's thumb
 * animations under Robolectric. Partway to on, the thumb must be moved right and enlarged. After
 * each animation it must rest at the matching side with no translation or scaling and with the on
 * or off drawables.
 */
package com.drareno.hidelauncher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.drareno.hidelauncher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

	private static void idle(long millis) {
		// Runs whole 16 ms frames until t reaches millis, so idle(140) runs nine frames, 144 ms,
		// and idle(20) runs two.
		for (long t = 0; t < millis; t += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	private static void assertState(Switch s, int side, int thumb, int track) {
		assertEquals(Gravity.CENTER_VERTICAL | side, ((FrameLayout.LayoutParams) s.thumb.getLayoutParams()).gravity);
		assertEquals(0f, s.thumb.getTranslationX(), 0f);
		assertEquals(1f, s.thumb.getScaleX(), 0f);
		assertEquals(thumb, shadowOf(s.thumb.getBackground()).getCreatedFromResId());
		assertEquals(track, shadowOf(s.track.getBackground()).getCreatedFromResId());
	}

	@Test
	public void animationsAndShowLeaveThumbInEndState() {
		ShadowChoreographer.setPaused(true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Switch s = new Switch(activity, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.layout_height, "40px").build());
		activity.setContentView(s, new FrameLayout.LayoutParams(200, 40));
		idle(20);

		s.animateToOn();
		idle(140);
		assertTrue(s.thumb.getTranslationX() > 0 && s.thumb.getScaleX() > 1);
		idle(400);
		assertState(s, Gravity.RIGHT, R.drawable.thumb_on, R.drawable.track_on);

		s.animateToOff();
		idle(400);
		assertState(s, Gravity.LEFT, R.drawable.thumb_off, R.drawable.track);

		// with no fixed height the thumb wraps its drawable
		s = new Switch(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_height, "wrap_content").build());
		// -2 is LayoutParams.WRAP_CONTENT.
		assertEquals(-2, s.thumb.getLayoutParams().width);
	}
}
