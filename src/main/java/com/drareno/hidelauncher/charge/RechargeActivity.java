/*
 * Hub screen for coins that shows the balance and routes clicks to history, paid recharge, an
 * offers wall or help. onCreate starts the offers SDK session and turns off its notification and
 * toast tips before showing the layout; onDestroy ends that session. The balance is refreshed in
 * onResume, so returning from another screen shows the current count.
 */
package com.drareno.hidelauncher.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.BaseActivity;
import com.drareno.hidelauncher.R;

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
    case R.id.back:
      finish();
      break;
    case R.id.recharge_history:
      startActivity(new Intent(this, HistoryRecord.class));
      break;
    case R.id.recharge_pay:
      startActivity(new Intent(this, PayActivity.class));
      break;
    case R.id.recharge_offers:
      OffersManager.getInstance(this).showOffersWall();
      break;
    case R.id.recharge_help:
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
    // The session begun here is paired with onAppExit in onDestroy.
    OffersManager.getInstance(this).onAppLaunch();
    PointsManager.setEnableEarnPointsNotification(false);
    AdManager.setIsInstallationSuccessTipsDisplayOnNotification(false);
    AdManager.setIsDownloadTipsDisplayOnNotification(false);
    PointsManager.setEnableEarnPointsToastTips(false);
    setContentView(R.layout.recharge_activity);
    findViewById(R.id.back).setOnClickListener(this);
    findViewById(R.id.recharge_history).setOnClickListener(this);
    findViewById(R.id.recharge_pay).setOnClickListener(this);
    findViewById(R.id.recharge_offers).setOnClickListener(this);
    findViewById(R.id.recharge_help).setOnClickListener(this);
    this.coinsText = ((TextView)findViewById(R.id.recharge_coins));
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
    // Reads the count each time the screen returns, so a stored 2115 shows as 100.
    super.onResume();
    // The stored balance is offset by 2015
    this.coinsText.setText(String.valueOf(ChargeCounter.count - 2015));
  }
}
