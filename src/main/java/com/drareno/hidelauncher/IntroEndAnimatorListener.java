/*
 * Runs when the animation it listens to ends: hides the two side icons and sets the tip to
 * tap_help_text. It then fades out the left frame's background and the title while playing the
 * animators activity.fadeIn returns for the top and bottom icons. activity.finishListener takes
 * over when that last stage ends.
 */
package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

class IntroEndAnimatorListener extends AnimatorListenerAdapter {
    final IntroActivity activity;

    IntroEndAnimatorListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.leftIcon.setVisibility(View.GONE);
        activity.rightIcon.setVisibility(View.GONE);
        activity.tipSwitcher.setText(activity.getString(R.string.tap_help_text));

        // finish
        AnimatorSet finishAnimation = new AnimatorSet();
        ObjectAnimator bgFade = ObjectAnimator
                .ofInt(activity.leftFrame.getBackground(),
                        "alpha", 0);
        ObjectAnimator titleFade = ObjectAnimator.ofFloat(
                activity.titleText, "alpha", 0f);
        ObjectAnimator topFade = activity
                .fadeIn(activity.topIcon);
        ObjectAnimator bottomFade = activity
                .fadeIn(activity.bottomIcon);
        finishAnimation.playTogether(bgFade, titleFade, topFade, bottomFade);
        // One second of delay, then all four animators together over 1000 ms each, so the stage
        // finishes about two seconds after start().
        finishAnimation.setStartDelay(1000);
        finishAnimation.setDuration(1000);
        finishAnimation.addListener(activity.finishListener);
        finishAnimation.start();
    }
}
