/*
 * Keeps the coin balance as text and the pay records as one JSON array in private preferences.
 * Each record change rewrites the whole array.
 */
package com.drareno.hidelauncher.charge;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The coin balance text and the list of pay records, kept in the preferences "charge"
public class ChargeStore
{
  private final SharedPreferences prefs;

  public ChargeStore(Context context)
  {
    // Mode 0 is MODE_PRIVATE.
    this.prefs = context.getSharedPreferences("charge", 0);
  }

  public String load()
  {
    // Gives "0" before the first save.
    return this.prefs.getString("coins", "0");
  }

  public void save(String coins)
  {
    this.prefs.edit().putString("coins", coins).commit();
  }

  private JSONArray loadRecords()
  {
    try
    {
      // Unreadable stored JSON is read as an empty list, so the next addRecord replaces it with a
      // one-element list.
      return new JSONArray(this.prefs.getString("records", "[]"));
    }
    catch (JSONException e)
    {
      return new JSONArray();
    }
  }

  public PayRecord[] getRecords()
  {
    JSONArray array = loadRecords();
    PayRecord[] records = new PayRecord[array.length()];
    for (int i = 0; i < records.length; i++)
    {
      JSONObject json = array.optJSONObject(i);
      records[i] = new PayRecord();
      records[i].type = json.optInt("type");
      records[i].time = json.optLong("time");
      records[i].amount = json.optInt("amount");
      // isNull is true for a missing key as well as a JSON null; both give a null orderId.
      records[i].orderId = json.isNull("orderId") ? null : json.optString("orderId");
    }
    return records;
  }

  public void addRecord(int amount, int type, String orderId)
  {
    JSONArray array = loadRecords();
    try
    {
      // A null orderId leaves the key out, and getRecords reads it back as null.
      array.put(new JSONObject().put("type", type).put("time", System.currentTimeMillis()).put("amount", amount).put("orderId", orderId));
    }
    catch (JSONException e)
    {
      // On failure the record is dropped without being stored.
      return;
    }
    this.prefs.edit().putString("records", array.toString()).commit();
  }
}
