package com.drareno.hidelauncher;

class HideDialogTask implements Runnable
{

    final HideLauncher launcher;

    HideDialogTask(HideLauncher hidelauncher)
    {
        launcher = hidelauncher;
    }

    public void run()
    {
        AlertDialogBuilder builder = new AlertDialogBuilder(launcher);
        builder.setTitle(2131427751);
        builder.setIcon(2130837578);
        builder.setPositiveButton(2131427752, new HideDialogConfirmListener(this));
        builder.setNegativeButton(2131427753, new HideDialogCancelListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }
}
