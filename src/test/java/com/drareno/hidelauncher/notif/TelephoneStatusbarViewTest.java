package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Chronometer;

import com.drareno.hidelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TelephoneStatusbarViewTest {

	@Test
	public void timerShowsAndRunsOnlyBetweenStartAndStop() throws Exception {
		TelephoneStatusbarView view = new TelephoneStatusbarView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
		Chronometer chronometer = (Chronometer) view.findViewById(R.id.chronometer);
		Field started = Chronometer.class.getDeclaredField("mStarted");
		started.setAccessible(true);

		view.startTimer();
		assertEquals(View.VISIBLE, chronometer.getVisibility());
		assertEquals(true, started.get(chronometer));

		view.stopTimer();
		assertEquals(View.INVISIBLE, chronometer.getVisibility());
		assertEquals(false, started.get(chronometer));
	}
}
