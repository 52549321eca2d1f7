package com.drareno.hidelauncher;

import android.content.DialogInterface;

/** The same-pattern dialog's button: the pattern is drawn anew. */
class SamePatternOkListener implements DialogInterface.OnClickListener {

    final SetPatternActivity activity;

    SamePatternOkListener(SetPatternActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.updateStage(PatternStage.BEFORE_SET);
    }
}
