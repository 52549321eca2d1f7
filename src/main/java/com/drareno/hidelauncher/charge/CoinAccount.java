/*
 * Adds coins to the single balance, saves it, and on request reports the change as a type "0"
 * recharge whose cv is the coins added.
 */
package com.drareno.hidelauncher.charge;

import android.content.Context;
import android.content.Intent;

// Changes the one balance, ChargeCounter.count
public class CoinAccount
{
  public static void addCoins(Context context, int coins, boolean upload, String orderId)
  {
    // Memory is updated first; the saved text follows from it.
    ChargeCounter.count += coins;
    new ChargeStore(context).save(String.valueOf(ChargeCounter.count));
    if (upload)
      context.startService(new Intent(context, UploadService.class).putExtra("type", "0").putExtra("cv", coins));
  }
}
