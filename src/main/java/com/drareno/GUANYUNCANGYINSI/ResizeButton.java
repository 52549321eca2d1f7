/*
 * A SeekBar with five steps, 0 to 4, that startResize shows at the saved step. Each drag saves the
 * step through the controller and rebinds the apps so the icons resize at once. Releasing the bar
 * hides it and puts the launcher back to STATE_NORMAL.
 */
package com.drareno.GUANYUNCANGYINSI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The icon size bar: the icons follow it while it moves; letting it go keeps the size and hides it. */
public class ResizeButton extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public ResizeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(4);
		setOnSeekBarChangeListener(this);
	}

	public void startResize() {
		Launcher launcher = (Launcher) getContext();
		launcher.setCurrentState(Launcher.STATE_RESIZE);
		setProgress(launcher.controller.getIconStep());
		setVisibility(VISIBLE);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		Launcher launcher = (Launcher) getContext();
		// Only user drags save and rebind, so the setProgress call in startResize writes nothing.
		if (fromUser) {
			launcher.controller.setIconStep(progress);
			launcher.bindApps();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		setVisibility(GONE);
		((Launcher) getContext()).setCurrentState(Launcher.STATE_NORMAL);
	}
}
