/*
 * Turns the coin amount typed into the pay screen into a label with its price in yuan, and blanks
 * the label on input that is not a number.
 */
package com.drareno.hidelauncher.charge;

import android.text.Editable;
import android.text.TextWatcher;

// Shows the coins typed in and their price at the rate
class AmountWatcher
  implements TextWatcher
{
  final PayActivity activity;

  AmountWatcher(PayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    double price;
    try
    {
      // Empty or non-numeric text throws here, and the label is cleared.
      price = Double.parseDouble(s.toString()) / ChargeConfig.coinsPerYuan;
    }
    catch (NumberFormatException e)
    {
      this.activity.coinsText.setText("");
      return;
    }
    // "250" gives price 2.5 and "250 金币 = 2.50 元"; "12.7" gives price 0.127, and the coins are cut
    // to 12: "12 金币 = 0.13 元".
    this.activity.coinsText.setText(String.format("%d 金币 = %.2f 元", (int)(ChargeConfig.coinsPerYuan * price), price));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
