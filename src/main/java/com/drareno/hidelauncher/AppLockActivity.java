/*
 * Shows the lock pattern grid and checks each finished drawing with LockScreenManager.check; only
 * a result of 1 opens the launcher. A refused drawing stays on the grid in the wrong display mode
 * with a warning text, and the screen waits for another try.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drareno.hidelauncher.lock.LockScreenManager;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.DisplayMode;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.OnPatternListener;

import java.util.List;

/** Asks for the owner's pattern before the launcher opens again; any other pattern is refused. */
public class AppLockActivity extends Activity implements OnPatternListener {

	LockPatternView patternView;
	TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_screen);
		messageView = (TextView) findViewById(R.id.lock_message);
		messageView.setText(R.string.lock_draw_pattern);
		patternView = (LockPatternView) findViewById(R.id.lock_pattern);
		patternView.setOnPatternListener(this);
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List pattern) {
	}

	@Override
	public void onPatternDetected(List pattern) {
		// Every result other than 1 is treated as a refusal.
		if (LockScreenManager.check(pattern) != 1) {
			patternView.setDisplayMode(DisplayMode.Wrong);
			messageView.setText(R.string.lock_wrong_pattern);
			return;
		}
		// The unlocked flag is stored before HideLauncher starts, and finish takes this screen off
		// the back stack.
		AppSettings.setAppUnlocked(true);
		startActivity(new Intent(this, HideLauncher.class));
		finish();
	}
}
