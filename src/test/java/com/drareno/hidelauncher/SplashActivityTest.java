/*
 * Drives the splash screen in Robolectric and checks which screen follows it. nextAfterSplash
 * builds the activity, checks its only image, moves the main looper clock past the splash delay
 * and returns the class of the activity it started. The test runs it three times, setting
 * IntroActivity.introShown and the guide-finished setting before each run to choose the next
 * screen.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static String nextAfterSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The image is read as the first child of the content frame, so the splash layout must put
		// it there.
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(com.drareno.GUANYUNCANGYINSI.R.drawable.img_splash,
				shadowOf(image.getDrawable()).getCreatedFromResId());
		// Nothing has started at 1400 ms, and the activity is finishing by 1500 ms, which holds
		// the delay above 1400 and at or below 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashMovesOnToTheGuidesNextScreen() {
		IntroActivity.introShown = false;
		assertEquals(IntroActivity.class.getName(), nextAfterSplash());
		IntroActivity.introShown = true;
		assertEquals(HideLauncher.class.getName(), nextAfterSplash());
		IntroActivity.introShown = false;
		// With the flag cleared, only the finished-guide setting is left to send the splash to the
		// launcher.
		AppSettings.setGuideFinished();
		assertEquals(HideLauncher.class.getName(), nextAfterSplash());
	}
}
