package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

/** An on/off label in the panel's header; a tap flips it and tells its listener. */
public class StatusBarSwitch extends TextView implements View.OnClickListener {
	private SwitchListener listener;

	public StatusBarSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/** Sets the listener and shows the state it reports for this switch. */
	void setOtherLsitener(SwitchListener listener) {
		this.listener = listener;
		showState(listener.isOn(this));
	}

	private void showState(boolean on) {
		setSelected(on);
		setBackgroundResource(on ? R.color.statusbar_switch_on : R.color.statusbar_switch_off);
	}

	@Override
	public void onClick(View v) {
		showState(!isSelected());
		if (listener != null) {
			listener.onSwitch(this, isSelected());
		}
	}
}
