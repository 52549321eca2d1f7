/*
 * Takes a coin amount from the user, converts it to a price in yuan through
 * ChargeConfig.coinsPerYuan and starts an IAppPay payment. onCreate initialises the SDK and shows
 * the exchange rate. The pay click uses the device id as user id and the current time as order id,
 * then builds signed transaction params and hands them to the SDK. PayResultListener later reads
 * coins and writes transId on this activity when the SDK reports the outcome.
 */
package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.hidelauncher.R;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.utils.RSAHelper;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PayActivity extends Activity
  implements View.OnClickListener
{
  TextView payButton;
  /**
   * Set by PayResultListener from the verified reply and cleared again after the coins are
   * credited.
   */
  String transId = "";
  /**
   * Coins to credit for the payment in progress; set just before startPay and read by
   * PayResultListener on success.
   */
  int coins;
  TextView coinsText;
  private String userId = "";
  private EditText amountEdit;
  private TextView rateText;
  private String privateInfo = "cpprivateinfo123456";
  private String orderId = "";

  /**
   * Builds the request as a JSON of order fields, RSA-signed in PKCS#1 form and sent as
   * URL-encoded transdata and sign plus signtype=RSA. If building the JSON fails, transData stays
   * empty. If signing throws, sign stays empty and the string is still returned.
   */
  private String buildPayParams(String appUserId, String cpPrivateInfo, int waresId, double price, String cpOrderId)
  {
    String transData = "";
    JSONObject json = new JSONObject();
    try
    {
      json.put("appid", "YOUR_APP_ID");
      json.put("waresid", waresId);
      json.put("cporderid", cpOrderId);
      json.put("appuserid", appUserId);
      json.put("price", price);
      json.put("currency", "RMB");
      json.put("waresname", "金币");
      if (!TextUtils.isEmpty(cpPrivateInfo))
        json.put("cpprivateinfo", cpPrivateInfo);
      // No notify URL is configured
      if (!TextUtils.isEmpty(""))
        json.put("notifyurl", "");
      transData = json.toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    String sign = "";
    try
    {
      sign = RSAHelper.signForPKCS1(transData, "YOUR_PRIVATE_KEY");
    }
    catch (Exception e)
    {
    }
    return "transdata=" + URLEncoder.encode(transData) + "&sign=" + URLEncoder.encode(sign) + "&signtype=RSA";
  }

  public void startPay(Activity activity, String params)
  {
    IAppPay.startPay(activity, params, new PayResultListener(this));
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back:
      finish();
      break;
    case R.id.pay_button:
    {
      this.userId = ((TelephonyManager)getSystemService("phone")).getDeviceId();
      // The current time in milliseconds, as a string, serves as the order id.
      this.orderId = ("" + System.currentTimeMillis());
      double coinAmount;
      float rate;
      try
      {
        // An empty or non-numeric entry throws NumberFormatException, which shows a toast and
        // breaks out without paying.
        coinAmount = Double.parseDouble(this.amountEdit.getText().toString());
        rate = ChargeConfig.coinsPerYuan;
      }
      catch (Exception e)
      {
        Toast.makeText(this, "金额不合法", Toast.LENGTH_LONG).show();
        break;
      }
      // With coinsPerYuan 100 and an entry of 250, price is 2.5 yuan and coins is (int)(100 × 2.5)
      // = 250, truncated toward zero.
      double price = coinAmount / rate;
      this.coins = (int)(ChargeConfig.coinsPerYuan * price);
      ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // Ware id 1 is passed for every purchase made here.
      startPay(this, buildPayParams(this.userId, this.privateInfo, 1, price, this.orderId));
      break;
    }
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_activity);
    this.amountEdit = ((EditText)findViewById(R.id.pay_amount));
    this.coinsText = ((TextView)findViewById(R.id.pay_coins));
    this.payButton = ((TextView)findViewById(R.id.pay_button));
    findViewById(R.id.back).setOnClickListener(this);
    this.payButton.setOnClickListener(this);
    this.rateText = ((TextView)findViewById(R.id.pay_rate));
    // The cast shows the rate as whole coins per yuan and drops any fraction of coinsPerYuan.
    this.rateText.setText(Html.fromHtml("<font color=\"#f5bd45\">" + (int)ChargeConfig.coinsPerYuan + "</font>" + " 金币 = " + "<font color=\"#f5bd45\">1</font>" + " 元"));
    this.amountEdit.addTextChangedListener(new AmountWatcher(this));
    // Called when the screen opens, before any pay click can reach startPay.
    IAppPay.init(this, 1, "YOUR_APP_ID");
  }
}
