package com.drareno.hidelauncher.charge;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;

// Reports a change of the balance to the charge server: type "1" a daily charge, "0" a recharge; cv the coins
public class UploadService extends IntentService
{
  public UploadService()
  {
    super("UploadService");
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    String path = "/upload?type=" + URLEncoder.encode(String.valueOf(intent.getStringExtra("type"))) + "&cv=" + intent.getIntExtra("cv", 0);
    try
    {
      ChargeConfig.request(this, path);
    }
    catch (IOException e)
    {
      Log.w("UploadService", "upload failed", e);
    }
  }
}
