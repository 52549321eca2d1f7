package com.drareno.hidelauncher.charge;

import android.content.Context;

public class ChargeRecordManager
{
  public static int dailyCost;

  // The coins one day of use costs
  public static void update(Context context)
  {
    dailyCost = ChargeConfig.dailyCost;
  }
}
