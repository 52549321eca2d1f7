package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** An open panel can be closed by Back; a closed one hides its list and shrinks the window. */
class StatusBarSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
	final StatusBarView statusBar;
	final Context context;

	StatusBarSlideListener(StatusBarView statusBar, Context context) {
		this.statusBar = statusBar;
		this.context = context;
	}

	@Override
	public void onPanelExpanded(View panel) {
		statusBar.panelLocked = true;
		statusBar.updateTime();
	}

	@Override
	public void onPanelCollapsed(View panel) {
		statusBar.panelLocked = false;
		statusBar.contentView.setVisibility(View.GONE);
		statusBar.footerView.setVisibility(View.GONE);
		StatusBarView.handler.sendEmptyMessage(11);
	}
}
