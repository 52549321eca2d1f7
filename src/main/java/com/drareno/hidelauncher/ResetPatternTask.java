package com.drareno.hidelauncher;

/**
 * Posted one second after a *_WRONG stage: goes back to the stage that waits for the next drawing.
 * A drawing begun meanwhile has left the wrong stage, and is kept.
 */
class ResetPatternTask implements Runnable {

    final SetPatternActivity activity;

    ResetPatternTask(SetPatternActivity activity) {
        this.activity = activity;
    }

    public void run() {
        switch (activity.stage) {
            case SET_WRONG:
                activity.updateStage(PatternStage.BEFORE_SET);
                break;
            case CONFIRM_WRONG:
                activity.updateStage(PatternStage.BEFORE_CONFIRM);
                break;
            case FIRST_CONFIRM_WRONG:
                activity.updateStage(PatternStage.FIRST_CONFIRM);
                break;
            default:
                break;
        }
    }
}
