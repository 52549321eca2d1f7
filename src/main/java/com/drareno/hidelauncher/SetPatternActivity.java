/*
 * A LockPatternView setup screen run by the stage field. updateStage sets the message, labels,
 * arrow buttons and pattern input for each PatternStage, while the pattern listener callbacks and
 * onClick choose which stage comes next. The first accepted drawing is copied into pattern, and a
 * redraw must equal it as a list. The CONFIRM_MARTCH click passes its toString text to
 * AppSettings. Each wrong stage posts resetRunnable on the shared handler one second later.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;
import com.drareno.hidelauncher.util.AccessibilityHelper;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.DisplayMode;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs pattern setup as a sequence of stages: draw a pattern, draw it again, and store it only if
 * the two match. With the "isForGuest" extra it stores through AppSettings.setGuestPattern
 * instead of AppSettings.setOwnerPattern.
 */
public class SetPatternActivity extends Activity implements
        View.OnClickListener, OnPatternListener {
    TextView messageView;
    ImageView leftButton;
    ImageView rightButton;
    TextView leftLabel;
    TextView rightLabel;
    // 保存的密码
    List pattern;
    /**
     * Read once in onCreate from the isForGuest extra; it picks the storage call, the other
     * pattern checked for duplicates, the AFTER_SET right label and the number passed to
     * showGuide.
     */
    private boolean forGuest;
    LockPatternView patternView;
    /**
     * Fewest cells a first drawing may have; with 2, a one-cell drawing goes to SET_WRONG, and the
     * same value fills the pattern_min_error message.
     */
    int minPatternSize = 2;
    Handler handler = new Handler();
    /**
     * Current step, written by updateStage and read by onClick, onPatternStart and
     * onPatternDetected to pick the next step.
     */
    PatternStage stage;

    private final Runnable resetRunnable = new ResetPatternTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        forGuest = getIntent().getBooleanExtra("isForGuest", false);
        setContentView(R.layout.pattern);
        messageView = (TextView) findViewById(R.id.messageText);
        leftButton = (ImageView) findViewById(R.id.left_button);
        rightButton = (ImageView) findViewById(R.id.right_button);
        leftLabel = (TextView) findViewById(R.id.left_label);
        rightLabel = (TextView) findViewById(R.id.right_label);
        this.leftLabel.setOnClickListener(this);
        this.rightLabel.setOnClickListener(this);

        /*
                 * 获得图案视图
                 */
        patternView = (LockPatternView) findViewById(R.id.lockPattern);

        patternView.setDiameterFactor(0.05f);
        patternView.setOnPatternListener(this);
        // Must follow the findViewById calls, since BEFORE_SET touches the pattern view, message,
        // both labels and both arrows, and also clears pattern.
        updateStage(PatternStage.BEFORE_SET);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Stores the new stage and rewrites the screen for it. Each case sets only some views, so
     * anything a case skips keeps what the previous stage left. For example, SET_WRONG sets no
     * label text, so after DURING_SET the labels still read cancel and continue from BEFORE_SET.
     */
    void updateStage(PatternStage stage) {
        this.stage = stage;
        switch (this.stage) {
            // Both drawings matched: input is turned off and the right side now saves through
            // onClick.
            case CONFIRM_MARTCH:
                messageView.setText(R.string.pattern_confirm_match);
                leftLabel.setText(android.R.string.cancel);
                rightLabel.setText(R.string.text_confirm);

                leftLabel.setEnabled(true);
                rightLabel.setEnabled(true);
                leftButton.setEnabled(true);
                rightButton.setEnabled(true);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                patternView.setEnabled(false);
                break;
            // Clears the drawing and the stored first pattern, so a restart cannot match an old
            // drawing; continue stays disabled until a drawing is accepted.
            case BEFORE_SET:
                patternView.clearPattern();
                pattern = null;
                messageView.setText(R.string.pattern_set);
                leftButton.setEnabled(true);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                leftLabel.setText(android.R.string.cancel);
                leftLabel.setEnabled(true);
                rightLabel.setText(R.string.text_continue);
                rightLabel.setEnabled(false);
                patternView.setEnabled(true);
                break;
            case DURING_SET:
            case DURING_CONFIRM:
                patternView.setDisplayMode(DisplayMode.Correct);
                messageView.setText(R.string.pattern_start_input);
                leftLabel.setEnabled(false);
                rightLabel.setEnabled(false);
                patternView.setEnabled(true);
                leftButton.setEnabled(false);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                break;
            // The left label resets to BEFORE_SET and the right moves to BEFORE_CONFIRM (see
            // onClick); only the right label's text differs between guest and owner flows.
            case AFTER_SET:
                messageView.setText(R.string.pattern_confirm);
                leftLabel.setText(R.string.text_reset);
                if (!forGuest) {
                    rightLabel.setText(R.string.text_continue);
                } else {
                    rightLabel.setText(R.string.text_confirm);
                }
                leftLabel.setEnabled(true);
                rightLabel.setEnabled(true);
                leftButton.setEnabled(true);
                rightButton.setEnabled(true);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                patternView.setEnabled(false);
                break;
            // The view is cleared, but the pattern field still holds the first drawing for
            // DURING_CONFIRM to compare.
            case BEFORE_CONFIRM:
                patternView.clearPattern();
                messageView.setText(R.string.pattern_continue);
                leftLabel.setText(android.R.string.cancel);
                rightLabel.setText(R.string.text_confirm);
                leftLabel.setEnabled(true);
                rightLabel.setEnabled(false);
                leftButton.setEnabled(true);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                patternView.setEnabled(true);
                break;
            // Both labels are emptied and both arrows hidden and disabled, so no click path is
            // offered while the owner pattern is drawn.
            case FIRST_CONFIRM:
                patternView.clearPattern();
                messageView.setText(R.string.pattern_first_confirm);
                leftButton.setEnabled(false);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                leftLabel.setText(null);
                rightLabel.setText(null);
                leftLabel.setEnabled(false);
                rightLabel.setEnabled(false);
                patternView.setEnabled(true);
                break;
            case DURING_FIRST_CONFIRM:
                patternView.setDisplayMode(DisplayMode.Correct);
                leftLabel.setEnabled(false);
                rightLabel.setEnabled(false);
                patternView.setEnabled(true);
                leftButton.setEnabled(false);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                break;
            // pattern_min_error is formatted with minPatternSize, so with 2 it is given the number
            // 2.
            case SET_WRONG:
                patternView.setDisplayMode(DisplayMode.Wrong);
                messageView
                        .setText(getString(R.string.pattern_min_error,
                                minPatternSize));
                leftLabel.setEnabled(true);
                leftButton.setVisibility(View.VISIBLE);
                // Starting a new drawing before the delayed task runs moves straight to DURING_SET
                // through onPatternStart.
                handler.postDelayed(resetRunnable, 1000);
                break;
            // The first drawing stays in pattern, so a new stroke goes to DURING_CONFIRM rather
            // than back to the first step.
            case CONFIRM_WRONG:
                patternView.setDisplayMode(DisplayMode.Wrong);
                messageView.setText(R.string.pattern_confirm_error);
                leftLabel.setText(android.R.string.cancel);
                rightLabel.setText(R.string.text_confirm);
                leftLabel.setEnabled(true);
                rightLabel.setEnabled(false);
                leftButton.setEnabled(true);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                handler.postDelayed(resetRunnable, 1000);
                break;
            case FIRST_CONFIRM_WRONG:
                patternView.setDisplayMode(DisplayMode.Wrong);
                messageView.setText(R.string.pattern_first_confirm_error);
                leftLabel.setText(null);
                rightLabel.setText(null);
                leftLabel.setEnabled(false);
                rightLabel.setEnabled(false);
                leftButton.setEnabled(false);
                rightButton.setEnabled(false);
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
                handler.postDelayed(resetRunnable, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * The label and the arrow on each side act alike. Left resets from AFTER_SET and otherwise
     * finishes without saving. Right moves AFTER_SET to BEFORE_CONFIRM, saves in CONFIRM_MARTCH,
     * and is ignored in other stages.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_label || v.getId() == R.id.left_button) {
            switch (this.stage) {
                case AFTER_SET:
                    updateStage(PatternStage.BEFORE_SET);
                    break;
                default:
                    this.finish();
            }
        } else if (v.getId() == R.id.right_label
                || v.getId() == R.id.right_button) {
            switch (this.stage) {
                case AFTER_SET:
                    updateStage(PatternStage.BEFORE_CONFIRM);
                    break;
                case CONFIRM_MARTCH:
                    // The pattern is saved as the list's toString() text, the same form the checks
                    // in onPatternDetected compare.
                    if (!forGuest)
                        AppSettings.setOwnerPattern(pattern.toString());
                    else
                        AppSettings.setGuestPattern(pattern.toString());
                    // RESULT_OK is set on this path alone; the other finish() calls leave the
                    // default RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While AppSettings.isPatternGuideShown() is false, AccessibilityHelper.showGuide runs on every
     * resume, with 5 for the guest flow and 3 otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppSettings
                .isPatternGuideShown()) {
            AccessibilityHelper.showGuide(this, forGuest ? 5 : 3);
        }
    }

    /**
     * Progress within a drawing is ignored; stages change when a drawing starts or ends, or on
     * clicks.
     */
    @Override
    public void onPatternCellAdded(List pattern) {
    }

    /**
     * Moves a waiting or failed stage to its DURING_ stage, so a failed attempt can be redrawn at
     * once; stages not listed keep their value.
     */
    @Override
    public void onPatternStart() {
        switch (this.stage) {
            case BEFORE_SET:
            case SET_WRONG:
                updateStage(PatternStage.DURING_SET);
                break;
            case BEFORE_CONFIRM:
            case CONFIRM_WRONG:
                updateStage(PatternStage.DURING_CONFIRM);
                break;
            case FIRST_CONFIRM:
            case FIRST_CONFIRM_WRONG:
                updateStage(PatternStage.DURING_FIRST_CONFIRM);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternCleared() {
    }

    /**
     * Reacts to a finished drawing according to the stage; the redraw check compares lists, the
     * other checks compare toString text with AppSettings values.
     */
    @Override
    public void onPatternDetected(List pattern2) {
        switch (this.stage) {
            case DURING_FIRST_CONFIRM:
                // Drawing the saved owner pattern leads to BEFORE_SET, where a new pattern is
                // drawn.
                if (pattern2.toString().equals(AppSettings.getOwnerPattern())) {
                    updateStage(PatternStage.BEFORE_SET);
                } else {
                    updateStage(PatternStage.FIRST_CONFIRM_WRONG);
                }
                break;
            case DURING_SET:
                // With minPatternSize 2, a one-cell drawing is rejected and pattern is left unset.
                if (pattern2.size() < minPatternSize) {
                    this.updateStage(PatternStage.SET_WRONG);
                } else {
                    // Guest setup compares with the owner pattern and owner setup with the guest
                    // pattern. A match shows a dialog, yet the code still moves to AFTER_SET and
                    // keeps the drawing.
                    if (pattern2.toString().equals(
                            forGuest ? AppSettings.getOwnerPattern()
                                    : AppSettings.getGuestPattern())) {
                        // same as the other pattern
                        showSamePatternDialog();
                    }
                    this.updateStage(PatternStage.AFTER_SET);
                    // new ArrayList copies the elements, so pattern does not share the list object
                    // the view passed in.
                    this.pattern = new ArrayList(pattern2);
                }
                break;
            case DURING_CONFIRM:
                // List.equals goes element by element, so the redraw must hit the same cells in
                // the same order.
                if (pattern2.equals(this.pattern)) {
                    updateStage(PatternStage.CONFIRM_MARTCH);
                } else {
                    this.updateStage(PatternStage.CONFIRM_WRONG);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back presses and outside taps cannot close it; its positive button runs
     * SamePatternOkListener, built with this activity.
     */
    private void showSamePatternDialog() {
        CustomAlertDialog alertDialog = new AlertDialogBuilder(this)
                .setMessage("请重新设置, 公开手势不能与私密手势相同")
                .setIcon(R.drawable.ic_dialog_alert_holo_light)
                .setPositiveButton("确定", new SamePatternOkListener(this))
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
