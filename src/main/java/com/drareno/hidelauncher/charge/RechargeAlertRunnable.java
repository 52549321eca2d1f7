/*
 * Makes the RechargeAlert's animation view visible and fades it in with the platform fade_in
 * animation.
 */
package com.drareno.hidelauncher.charge;

import android.view.View;
import android.view.animation.AnimationUtils;

// Fades in the alert's animation once its overlay shows
class RechargeAlertRunnable
  implements Runnable
{
  final RechargeAlert alert;

  RechargeAlertRunnable(RechargeAlert alert)
  {
    this.alert = alert;
  }

  @Override
  public void run()
  {
    this.alert.animationView.setVisibility(View.VISIBLE);
    this.alert.animationView.startAnimation(AnimationUtils.loadAnimation(this.alert, android.R.anim.fade_in));
  }
}
