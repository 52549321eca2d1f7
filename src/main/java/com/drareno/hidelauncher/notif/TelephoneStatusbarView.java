/*
 * A frame holding a chronometer: startTimer shows it and counts up from zero, and stopTimer hides
 * and halts it.
 */
package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.drareno.hidelauncher.R;

public class TelephoneStatusbarView extends FrameLayout {
	private Chronometer chronometer;

	/**
	 * Unlike the attribute-set constructor, this one inflates nothing, so chronometer is never
	 * assigned.
	 */
	public TelephoneStatusbarView(Context context) {
		super(context);
	}

	public TelephoneStatusbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView(context);
	}

	private void inflateView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.telephone_statusbar_view,
				this);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
	}

	public void startTimer() {
		chronometer.setVisibility(View.VISIBLE);
		// Setting the base to the current elapsed realtime makes the display start from zero.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	public void stopTimer() {
		chronometer.setVisibility(View.INVISIBLE);
		chronometer.stop();
	}
}
