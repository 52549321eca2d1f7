package com.drareno.hidelauncher;

/**
 * SetPatternActivity's stages: BEFORE_* wait for a drawing, DURING_* run while one is drawn,
 * *_WRONG show a refused drawing for one second.
 */
enum PatternStage {
    BEFORE_SET, DURING_SET, SET_WRONG, AFTER_SET,
    BEFORE_CONFIRM, DURING_CONFIRM, CONFIRM_WRONG, CONFIRM_MARTCH,
    FIRST_CONFIRM, DURING_FIRST_CONFIRM, FIRST_CONFIRM_WRONG
}
