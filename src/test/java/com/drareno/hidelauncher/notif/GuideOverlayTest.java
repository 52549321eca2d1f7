/*
 * Checks the guide overlay window. initOverlay builds its view with transparent tip text, and
 * showOverlay adds one window and then shows the three tips in turn at 500 ms steps on the main
 * looper. Once the tips are done, the tip text turns white. A second showOverlay adds no window.
 * tearDown clears GuideOverlay's static fields, so the next test starts with no overlay shown and
 * no window manager.
 */
package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideOverlayTest {

	@After
	public void tearDown() {
		GuideOverlay.enabled = false;
		GuideOverlay.shown = false;
		GuideOverlay.windowManager = null;
	}

	@Test
	public void tipsShowInTurnThenTextAndSecondShowAddsNothing() {
		Context context = RuntimeEnvironment.getApplication();
		GuideOverlay.initOverlay(context);
		TextSwitcher switcher = (TextSwitcher) GuideOverlay.overlayView.findViewById(R.id.tipSwitchar);
		TextView tipText = (TextView) GuideOverlay.overlayView.findViewById(R.id.tipText);
		assertEquals(Color.TRANSPARENT, tipText.getCurrentTextColor());

		// Counting windows before and after shows exactly one is added, whatever windows the run
		// already holds.
		int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
		GuideOverlay.showOverlay();
		assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The first 50 ms plus each 500 ms step put the tip checks at 550, 1050 and 1550 ms.
		looper.idleFor(Duration.ofMillis(50));
		for (int tip : new int[] {R.string.tip1, R.string.tip2, R.string.tip3}) {
			looper.idleFor(Duration.ofMillis(500));
			// Robolectric's ViewAnimator shadow keeps its own current child, so look at both views.
			assertTrue(NotificationListenerTest.texts(switcher).contains(context.getString(tip)));
		}
		looper.idleFor(Duration.ofMillis(500));
		// Half a second after the last tip, the text turns from transparent to white.
		assertEquals(Color.WHITE, tipText.getCurrentTextColor());

		GuideOverlay.showOverlay();
		assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
		// The overlay still counts as shown after the repeated call.
		assertTrue(GuideOverlay.shown);
	}
}
