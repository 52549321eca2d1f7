package com.drareno.hidelauncher.charge;

import android.content.Context;

public class ChargeCounter
{
  // The one coin balance, kept with an offset of 2015
  public static int count;

  public static void load(Context context)
  {
    count = Integer.parseInt(new ChargeStore(context).load());
  }
}
