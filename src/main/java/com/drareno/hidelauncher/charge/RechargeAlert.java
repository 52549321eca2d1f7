/*
 * Full-screen alert whose images and button actions depend on the lastDays intent extra, which is
 * 3 if absent. onCreate picks the title and continue images for values 0, 1 and 2. Clicks then
 * open RechargeActivity or switch the alert into an action state with an overlay and a delayed
 * RechargeAlertRunnable. When lastDays is 0, the continue button instead toggles the hide setting.
 * onBackPressed is empty, so only the buttons close the screen.
 */
package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.AccessibilityHelper;

import net.testin.android.os.OffersManager;

public class RechargeAlert extends Activity
  implements View.OnClickListener
{
  /**
   * View that hosts the delayed RechargeAlertRunnable, posted 700 ms after continue is tapped.
   */
  View animationView;
  /**
   * Hide value applied on the second continue tap when lastDays is 0; the first tap sets it to
   * false.
   */
  boolean hideEnabled = true;
  private int lastDays = 3;
  private View overlayView;
  private ImageView overlayImage;
  private ImageView titleImage;
  private ImageView messageImage;
  private ImageView continueButton;
  private ImageView rechargeButton;
  private ImageView actionButton;

  @Override
  public void onBackPressed()
  {
  }

  @Override
  public void onClick(View view)
  {
    // Finishes after starting RechargeActivity, so going back does not return to this alert.
    if (view.getId() == R.id.alert_recharge)
    {
      startActivity(new Intent(this, RechargeActivity.class));
      finish();
    }
    else if (view.getId() == R.id.alert_continue)
    {
      // Values 1, 2 and 3 change images before the buttons are swapped; any other value skips the
      // image changes but still swaps.
      switch (this.lastDays)
      {
      case 0:
        // First tap only changes the images, the second applies the setting
        if (this.hideEnabled)
        {
          this.titleImage.setImageResource(R.drawable.recharge_title_0_off);
          this.continueButton.setImageResource(R.drawable.recharge_continue_confirm);
          this.hideEnabled = false;
          return;
        }
        // Reached only on the second tap, with hideEnabled false; the value goes to AppSettings
        // and AccessibilityHelper, and the helper is applied before the screen closes.
        AppSettings.setHideEnabled(this.hideEnabled);
        AccessibilityHelper.setHideEnabled(this, this.hideEnabled);
        AccessibilityHelper.apply(this);
        finish();
        return;
      case 1:
        this.overlayImage.setImageResource(R.drawable.recharge_overlay_1);
        this.messageImage.setImageResource(R.drawable.recharge_message_1);
        this.actionButton.setImageResource(R.drawable.recharge_action_offers);
        break;
      case 2:
        this.overlayImage.setImageResource(R.drawable.recharge_overlay_2);
        this.messageImage.setImageResource(R.drawable.recharge_message_2);
        break;
      case 3:
        this.messageImage.setImageResource(R.drawable.recharge_message_3);
        break;
      default:
        break;
      }
      // The overlay shows at once, while the runnable is posted to the animation view and runs 700
      // ms later.
      this.overlayView.setVisibility(View.VISIBLE);
      this.animationView.postDelayed(new RechargeAlertRunnable(this), 700L);
      this.continueButton.setVisibility(View.GONE);
      this.rechargeButton.setVisibility(View.GONE);
      this.actionButton.setVisibility(View.VISIBLE);
    }
    else if (this.lastDays == 1)
    {
      // Any other clicked view opens the offers wall when lastDays is 1 and closes the alert
      // otherwise.
      OffersManager.getInstance(this).showOffersWall();
    }
    else
    {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recharge_alert);
    // Makes the window fill the screen in both directions.
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    this.overlayView = findViewById(R.id.alert_overlay);
    this.animationView = findViewById(R.id.alert_animation);
    this.overlayImage = ((ImageView)findViewById(R.id.alert_overlay_image));
    this.titleImage = ((ImageView)findViewById(R.id.alert_title));
    this.messageImage = ((ImageView)findViewById(R.id.alert_message));
    this.continueButton = ((ImageView)findViewById(R.id.alert_continue));
    this.rechargeButton = ((ImageView)findViewById(R.id.alert_recharge));
    this.actionButton = ((ImageView)findViewById(R.id.alert_action));
    // A missing extra falls back to 3, the same as the field default.
    this.lastDays = getIntent().getIntExtra("lastDays", 3);
    switch (this.lastDays)
    {
    case 0:
      this.continueButton.setImageResource(R.drawable.recharge_continue_expired);
      this.titleImage.setImageResource(R.drawable.recharge_title_0);
      break;
    case 1:
      this.titleImage.setImageResource(R.drawable.recharge_title_1);
      break;
    case 2:
      this.titleImage.setImageResource(R.drawable.recharge_title_2);
      break;
    // Values of 3 and above keep the layout's own title and continue images.
    default:
      break;
    }
    this.continueButton.setOnClickListener(this);
    this.rechargeButton.setOnClickListener(this);
    this.actionButton.setOnClickListener(this);
  }
}
