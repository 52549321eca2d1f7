package com.drareno.hidelauncher;

import android.content.DialogInterface;

/** Hides the launcher: its task goes to the back. */
final class HideDialogConfirmListener implements DialogInterface.OnClickListener {
	final HideDialogTask task;

	HideDialogConfirmListener(HideDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.launcher.moveTaskToBack(true);
	}
}
