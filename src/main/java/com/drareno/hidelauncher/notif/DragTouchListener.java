package com.drareno.hidelauncher.notif;

import android.view.MotionEvent;
import android.view.View;

/** Touching the closed bar opens the panel; the touch goes on to the panel's own drag. */
class DragTouchListener implements View.OnTouchListener {
	final StatusBarView statusBar;

	DragTouchListener(StatusBarView statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !statusBar.slidingPanel.isExpanded()) {
			StatusBarView.handler.sendEmptyMessage(12);
		}
		return false;
	}
}
