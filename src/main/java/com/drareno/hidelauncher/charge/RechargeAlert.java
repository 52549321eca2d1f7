package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.util.AccessibilityHelper;

import net.testin.android.os.OffersManager;

public class RechargeAlert extends Activity
  implements View.OnClickListener
{
  View animationView;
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
    if (view.getId() == 2131361952)
    {
      startActivity(new Intent(this, RechargeActivity.class));
      finish();
    }
    else if (view.getId() == 2131361951)
    {
      switch (this.lastDays)
      {
      case 0:
        // First tap only changes the images, the second applies the setting
        if (this.hideEnabled)
        {
          this.titleImage.setImageResource(2130837611);
          this.continueButton.setImageResource(2130837588);
          this.hideEnabled = false;
          return;
        }
        AppSettings.setHideEnabled(this.hideEnabled);
        AccessibilityHelper.setHideEnabled(this, this.hideEnabled);
        AccessibilityHelper.apply(this);
        finish();
        return;
      case 1:
        this.overlayImage.setImageResource(2130837608);
        this.messageImage.setImageResource(2130837609);
        this.actionButton.setImageResource(2130837592);
        break;
      case 2:
        this.overlayImage.setImageResource(2130837605);
        this.messageImage.setImageResource(2130837606);
        break;
      case 3:
        this.messageImage.setImageResource(2130837603);
        break;
      default:
        break;
      }
      this.overlayView.setVisibility(0);
      this.animationView.postDelayed(new RechargeAlertRunnable(this), 700L);
      this.continueButton.setVisibility(8);
      this.rechargeButton.setVisibility(8);
      this.actionButton.setVisibility(0);
    }
    else if (this.lastDays == 1)
    {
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
    setContentView(2130968617);
    getWindow().setLayout(-1, -1);
    this.overlayView = findViewById(2131361947);
    this.animationView = findViewById(2131361949);
    this.overlayImage = ((ImageView)findViewById(2131361948));
    this.titleImage = ((ImageView)findViewById(2131361946));
    this.messageImage = ((ImageView)findViewById(2131361950));
    this.continueButton = ((ImageView)findViewById(2131361951));
    this.rechargeButton = ((ImageView)findViewById(2131361952));
    this.actionButton = ((ImageView)findViewById(2131361953));
    this.lastDays = getIntent().getIntExtra("lastDays", 3);
    switch (this.lastDays)
    {
    case 0:
      this.continueButton.setImageResource(2130837585);
      this.titleImage.setImageResource(2130837610);
      break;
    case 1:
      this.titleImage.setImageResource(2130837607);
      break;
    case 2:
      this.titleImage.setImageResource(2130837604);
      break;
    default:
      break;
    }
    this.continueButton.setOnClickListener(this);
    this.rechargeButton.setOnClickListener(this);
    this.actionButton.setOnClickListener(this);
  }
}
