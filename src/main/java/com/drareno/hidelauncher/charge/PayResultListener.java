/*
 * Receives the IAppPay result for a PayActivity payment. Result code 0 goes to onPaySuccess, which
 * verifies the RSA signature on the returned transdata and takes transid from its JSON. It then
 * records the charge in ChargeStore and credits the activity's pending coins through CoinAccount.
 * Code 8888 only shows a toast, any other code goes to onPayFailed, and every result is logged.
 */
package com.drareno.hidelauncher.charge;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.utils.RSAHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultListener
  implements IPayResultCallback
{
  final PayActivity activity;

  PayResultListener(PayActivity activity)
  {
    this.activity = activity;
  }

  private void onPayFailed(int resultCode, String resultInfo)
  {
  }

  /**
   * Expects signValue in the form transdata=...&sign=...&signtype=...; null or empty input credits
   * nothing.
   */
  private void onPaySuccess(String signValue)
  {
    if (!TextUtils.isEmpty(signValue))
    {
      // Coins are credited only when the signature verifies
      boolean verified = false;
      try
      {
        // Any exception while verifying leaves verified false. For example, a missing &sign= makes
        // indexOf return -1, and substring then throws.
        verified = verifySign(signValue);
      }
      catch (Exception e)
      {
      }
      if (!verified)
        return;
      int signIndex = signValue.indexOf("&sign=");
      String transData = URLDecoder.decode(signValue.substring("transdata=".length(), signIndex));
      try
      {
        JSONObject json = new JSONObject(transData);
        // If the JSON lacks transid, the exception is printed and transId keeps its prior value,
        // which is then stored with the record.
        this.activity.transId = json.getString("transid");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      new ChargeStore(this.activity.getApplicationContext()).addRecord(this.activity.coins, 0, this.activity.transId);
      CoinAccount.addCoins(this.activity.getApplicationContext(), this.activity.coins, true, this.activity.transId);
      // Cleared so the next payment does not reuse this transaction id.
      this.activity.transId = "";
    }
  }

  /**
   * Splits the reply into three fields: transdata=A&sign=B&signtype=RSA yields data A, sign B and
   * type RSA, with the first two URL-decoded. Only type RSA is checked against the embedded public
   * key; any other type returns false.
   */
  private boolean verifySign(String signValue)
    throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException
  {
    int signIndex = signValue.indexOf("&sign=");
    String transData = URLDecoder.decode(signValue.substring("transdata=".length(), signIndex));
    int signTypeIndex = signValue.indexOf("&signtype=");
    String sign = URLDecoder.decode(signValue.substring(signIndex + "&sign=".length(), signTypeIndex));
    String signType = signValue.substring(signTypeIndex + "&signtype=".length());
    String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCWdhonAS4XWiTXawKmEgaCs00F2sDBS1cYTFKtsFqyHtP3QROxiTde8KlMjDC9idgusV0BAQZ/YyyXt42a6qZ5VcIe7m6pw0tgl92FeynfAFwdeR56aPkpxPF3cuBQL8WKPCdZsMB7Gq6a/NhcWMyal+AgP8p2/OwNfHIm1Ci8QIDAQAB";
    if (signType.equals("RSA"))
      return RSAHelper.verify(transData, publicKey, sign);
    return false;
  }

  @Override
  public void onPayResult(int resultCode, String signValue, String resultInfo)
  {
    switch (resultCode)
    {
    case 0:
      onPaySuccess(signValue);
      break;
    case 8888:
      Toast.makeText(this.activity, "成功下单", Toast.LENGTH_LONG).show();
      break;
    default:
      onPayFailed(resultCode, resultInfo);
      break;
    }
    // Runs for every result code, including 0 and 8888.
    Log.d("GoodsActivity", "requestCode:" + resultCode + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);
  }
}
