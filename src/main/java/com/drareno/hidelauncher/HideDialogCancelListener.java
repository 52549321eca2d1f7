/*
 * Cancels the dialog on a button tap; unlike HideDialogConfirmListener it leaves the launcher's
 * task where it is.
 */
package com.drareno.hidelauncher;

import android.content.DialogInterface;

/** Keeps the launcher in front. */
final class HideDialogCancelListener implements DialogInterface.OnClickListener {
	final HideDialogTask task;

	HideDialogCancelListener(HideDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
