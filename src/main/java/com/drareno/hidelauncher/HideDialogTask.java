/*
 * Builds and shows a two-button dialog on the launcher; the confirm and cancel listeners receive
 * this task and can reach the launcher through its field. Because it shows a dialog, it is meant
 * to run on the UI thread.
 */
package com.drareno.hidelauncher;

class HideDialogTask implements Runnable
{

    final HideLauncher launcher;

    HideDialogTask(HideLauncher launcher)
    {
        this.launcher = launcher;
    }

    public void run()
    {
        AlertDialogBuilder builder = new AlertDialogBuilder(launcher);
        builder.setTitle(R.string.hide_dialog_title);
        builder.setIcon(R.drawable.hide_dialog_icon);
        builder.setPositiveButton(R.string.hide_dialog_confirm, new HideDialogConfirmListener(this));
        builder.setNegativeButton(R.string.hide_dialog_cancel, new HideDialogCancelListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }
}
