/*
 * Holds the fixed charge rates and a blocking HTTP GET to the charge server that names the device
 * by its android_id. Callers run it from AsyncTask or IntentService background work.
 */
package com.drareno.hidelauncher.charge;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ChargeConfig
{
  /**
   * 100 coins make 1 yuan, the rate AmountWatcher uses.
   */
  public static final float coinsPerYuan = 100.0F;
  public static final int dailyCost = 10;
  public static final String serverUrl = "http://charge.example:8015";

  // Asks the charge server for this device's account; null when it does not answer 200
  static String request(Context context, String path)
    throws IOException
  {
    // A null android_id is sent as an empty uid.
    String uid = Settings.Secure.getString(context.getContentResolver(), "android_id");
    // Joins uid with "&" or "?": "/sync?first=1" becomes ".../sync?first=1&uid=…" and "/query"
    // becomes ".../query?uid=…".
    URL url = new URL(serverUrl + path + (path.contains("?") ? "&" : "?") + "uid=" + URLEncoder.encode(uid == null ? "" : uid, "UTF-8"));
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    // Each timeout is 10 s; an IOException goes to the caller.
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    try
    {
      if (connection.getResponseCode() != 200)
        return null;
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
      StringBuilder body = new StringBuilder();
      for (String line = reader.readLine(); line != null; line = reader.readLine())
        body.append(body.length() > 0 ? "\n" : "").append(line);
      reader.close();
      return body.toString();
    }
    finally
    {
      // Runs on the null return and on exceptions too.
      connection.disconnect();
    }
  }
}
