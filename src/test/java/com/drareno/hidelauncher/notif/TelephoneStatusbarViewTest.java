/*
 * Sets the call state through ShadowTelephonyManager and expects the status bar's chronometer to
 * be visible and running while off the hook, then invisible and stopped once idle.
 */
package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Chronometer;

import com.drareno.hidelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TelephoneStatusbarViewTest {

	@Test
	public void barsTimerRunsWhileACallIsOffTheHook() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StatusBarHelper.addBar(app);
		Chronometer chronometer = (Chronometer) StatusBarHelper.statusBar.findViewById(R.id.chronometer);
		// Chronometer has no public getter for whether it is running, so its private mStarted
		// field is read by reflection.
		Field started = Chronometer.class.getDeclaredField("mStarted");
		started.setAccessible(true);
		ShadowTelephonyManager calls = shadowOf(app.getSystemService(TelephonyManager.class));

		calls.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(View.VISIBLE, chronometer.getVisibility());
		assertEquals(true, started.get(chronometer));

		calls.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(View.INVISIBLE, chronometer.getVisibility());
		assertEquals(false, started.get(chronometer));
		StatusBarHelper.removeBar();
	}
}
