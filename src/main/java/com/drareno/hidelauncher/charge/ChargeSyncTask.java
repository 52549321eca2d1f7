package com.drareno.hidelauncher.charge;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

// Takes the balance the charge server keeps for this device; on the first run it opens the account there
public class ChargeSyncTask extends AsyncTask<Void, Void, String>
{
  private final Context context;
  private final boolean firstRun;

  public ChargeSyncTask(Context context, boolean firstRun)
  {
    this.context = context.getApplicationContext();
    this.firstRun = firstRun;
  }

  @Override
  protected String doInBackground(Void... params)
  {
    try
    {
      return ChargeConfig.request(this.context, "/sync?first=" + (this.firstRun ? 1 : 0));
    }
    catch (IOException e)
    {
      return null;
    }
  }

  @Override
  protected void onPostExecute(String balance)
  {
    if (balance == null || !balance.trim().matches("-?\\d+"))
      return;
    ChargeCounter.count = Integer.parseInt(balance.trim());
    new ChargeStore(this.context).save(String.valueOf(ChargeCounter.count));
  }
}
