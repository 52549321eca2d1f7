/*
 * Starts the intro's slide stage: shows the left and right icons and sets the tip to
 * main_help_hide_app. After one second it slides the left icon right and then the right icon down,
 * 1200 ms each, and hands the set to activity.slideListener.
 */
package com.drareno.hidelauncher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

class IntroStartAnimationRunnable implements Runnable {
    final FadeInListenerC owner;

    IntroStartAnimationRunnable(FadeInListenerC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.leftIcon.setVisibility(View.VISIBLE);
        owner.activity.rightIcon.setVisibility(View.VISIBLE);
        owner.activity.tipSwitcher.setText(owner.activity
                .getString(R.string.main_help_hide_app));

        AnimatorSet slide = new AnimatorSet();
        ObjectAnimator iconSliding2 = ObjectAnimator.ofFloat(
                owner.activity.leftIcon,
                "translationX", owner.activity.screenSize.x / 6);
        ObjectAnimator iconSliding1 = ObjectAnimator.ofFloat(
                owner.activity.rightIcon,
                "translationY", owner.activity.screenSize.x
                        / 6);
        slide.playSequentially(iconSliding2, iconSliding1);
        slide.setStartDelay(1000);
        slide.setDuration(1200);
        slide.addListener(owner.activity.slideListener);
        slide.start();
    }
}
