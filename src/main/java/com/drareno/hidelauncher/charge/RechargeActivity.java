package com.drareno.hidelauncher.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.BaseActivity;

import net.testin.android.AdManager;
import net.testin.android.os.OffersManager;
import net.testin.android.os.PointsManager;

public class RechargeActivity extends BaseActivity
  implements View.OnClickListener
{
  TextView coinsText;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131361829:
      finish();
      break;
    case 2131361886:
      startActivity(new Intent(this, HistoryRecord.class));
      break;
    case 2131361888:
      startActivity(new Intent(this, PayActivity.class));
      break;
    case 2131361889:
      OffersManager.getInstance(this).showOffersWall();
      break;
    case 2131361890:
      startActivity(new Intent(this, HelpActivity.class));
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    OffersManager.getInstance(this).onAppLaunch();
    PointsManager.setEnableEarnPointsNotification(false);
    AdManager.setIsInstallationSuccessTipsDisplayOnNotification(false);
    AdManager.setIsDownloadTipsDisplayOnNotification(false);
    PointsManager.setEnableEarnPointsToastTips(false);
    setContentView(2130968595);
    findViewById(2131361829).setOnClickListener(this);
    findViewById(2131361886).setOnClickListener(this);
    findViewById(2131361888).setOnClickListener(this);
    findViewById(2131361889).setOnClickListener(this);
    findViewById(2131361890).setOnClickListener(this);
    this.coinsText = ((TextView)findViewById(2131361887));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    OffersManager.getInstance(this).onAppExit();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The stored balance is offset by 2015
    this.coinsText.setText(String.valueOf(ChargeCounter.count - 2015));
  }
}
