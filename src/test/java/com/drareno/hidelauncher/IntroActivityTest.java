/*
 * Robolectric tests walk IntroActivity through its timed intro, from the first tip and the bubble
 * to the launch of GuideLauncher, and check that a stored charge skips the startup sync. setUp
 * clears the static introShown flag, pauses the choreographer and routes AsyncTask work into the
 * tasks list, where it is only counted and never run. The idle helper moves the main looper clock
 * one frame at a time so chained animators fire, and tap draws the bubble and then sends it a down
 * and an up at its centre.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.GuideLauncher;
import com.drareno.hidelauncher.charge.ChargeStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	/**
	 * Runnables handed to the AsyncTask executor collect here without running; the first test
	 * expects one queued task after setup and the second expects none.
	 */
	final List<Runnable> tasks = new ArrayList<>();

	@Before
	public void setUp() {
		// introShown is static and outlives each test, so it is cleared here for the final
		// assertion of the chain test to mean anything.
		IntroActivity.introShown = false;
		// With the choreographer paused, animation frames only advance as the idle helper moves
		// the looper clock.
		ShadowChoreographer.setPaused(true);
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	/**
	 * Advances in 16 ms steps and rounds up, so idle(3700) runs 232 steps, 3712 ms in all, while
	 * idle(1200) runs exactly 75.
	 */
	private static void idle(long millis) {
		for (long t = 0; t < millis; t += 16) // frame by frame, so chained animators start on time
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	private static boolean tipShows(IntroActivity a, int text) { // both views: Robolectric's TextSwitcher fills only the second
		return (((TextView) a.tipSwitcher.getChildAt(0)).getText() + "|" + ((TextView) a.tipSwitcher.getChildAt(1)).getText())
				.contains(a.getString(text));
	}

	private static boolean tap(IntroActivity a) {
		// The bubble is drawn onto a 400 by 400 bitmap before the touch at (200, 200); only
		// whether the down event was taken is returned.
		a.bubble.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		boolean taken = a.bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		a.bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
		return taken;
	}

	@Test
	public void bubbleTapRunsTheChainToTheHomeScreen() {
		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
		IntroActivity a = controller.get();
		assertEquals(1, tasks.size());
		assertTrue(tipShows(a, R.string.click_to_start));
		assertTrue(a.bubbleBackground.running);
		// Right after setup the bubble refuses the touch; it still refuses after 3712 ms of idling
		// and takes one only after 1200 ms more.
		assertFalse(tap(a));

		idle(3700); // the home icons fade in, then the bubble expands for a second
		assertEquals(1f, a.findViewById(R.id.settings_icon).getAlpha(), 0f);
		assertFalse(tap(a));
		idle(1200);
		assertTrue(tap(a));
		idle(1300);
		assertEquals(1f, a.rightFrame.getAlpha(), 0f);
		assertEquals(0f, a.rightFrame.getTranslationX(), 0f);
		assertEquals(View.INVISIBLE, a.leftIcon.getVisibility());

		idle(1000);
		// Once the right frame has slid in, the hide-app tip appears with the left icon; 3.5 s
		// later the tap tip follows and the right icon is gone.
		assertTrue(tipShows(a, R.string.main_help_hide_app));
		assertEquals(View.VISIBLE, a.leftIcon.getVisibility());
		idle(3500);
		assertTrue(tipShows(a, R.string.tap_help_text));
		assertEquals(View.GONE, a.rightIcon.getVisibility());
		// Nothing is started until the last step; 2 s later GuideLauncher is launched, introShown
		// is set and the activity is finishing.
		assertNull(shadowOf(a).getNextStartedActivity());
		idle(2000);
		assertEquals(1f, a.bottomIcon.getAlpha(), 0f);
		assertEquals(0f, a.titleText.getAlpha(), 0f);
		assertTrue(IntroActivity.introShown);
		assertEquals(GuideLauncher.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// Pausing the activity stops the bubble background's animation.
		controller.pause();
		assertFalse(a.bubbleBackground.running);
	}

	@Test
	public void storedChargeSkipsTheSync() {
		// With a charge already saved in ChargeStore, the activity queues no AsyncTask at all.
		new ChargeStore(RuntimeEnvironment.getApplication()).save("5");
		Robolectric.buildActivity(IntroActivity.class).setup();
		assertTrue(tasks.isEmpty());
	}
}
