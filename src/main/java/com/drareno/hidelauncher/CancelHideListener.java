/*
 * Closes WantHideDialog when its cancel button is tapped, without sending the HIDE_APP broadcast,
 * so nothing is hidden.
 */
package com.drareno.hidelauncher;

import android.view.View;

/** WantHideDialog's cancel button: closes without hiding. */
final class CancelHideListener implements View.OnClickListener {
	final WantHideDialog activity;

	CancelHideListener(WantHideDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
