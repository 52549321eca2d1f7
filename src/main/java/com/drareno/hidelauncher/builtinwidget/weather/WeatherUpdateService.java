/*
 * Background service that fetches weather for the device's area and reports the outcome by
 * broadcast. onHandleIntent decides whether the fetch is forced. fetchWeather skips the fetch when
 * isUpdateDue says the last update is recent; otherwise it resolves an address, picks one of three
 * query forms, parses the reply with WeatherData.fromJson and saves it. It then broadcasts
 * update_state 1, or -1 on failure, and schedules itself again in half an hour. Requests are
 * handled one at a time on the IntentService worker thread.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.drareno.hidelauncher.log.LogUtil;

public class WeatherUpdateService extends IntentService
{

    /**
     * Created in onCreate, before any intent is handled.
     */
    private WeatherStorage weatherStorage;

    public WeatherUpdateService()
    {
        this("WeatherUpdateService");
    }

    public WeatherUpdateService(String name)
    {
        super(name);
    }

    private void fetchWeather(boolean force)
    {
        if (!isUpdateDue() && !force) {
            // A skipped update reports state 0 and sets no new alarm.
            Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED");
            intent.putExtra("update_state", 0);
            sendBroadcast(intent);
        } else {
        Address address;
        String url;
        HttpGet httpGet;
        boolean updated = false;

            try {
                address = lookupAddress();
                WeatherData weatherStor = weatherStorage.load();
                // Chooses the query: a resolved address sends its admin area, locality and
                // sub-locality. Without an address, a positive stored city id is used; otherwise
                // the query carries no location.
                if (address != null)
                    url = String.format("http://weather.example/q?r1=%s&r2=%s&r3=%s", Uri.encode(address.getAdminArea()), Uri.encode(address.getLocality()), Uri.encode(address.getSubLocality()));
                else if (weatherStor == null || weatherStor.cityId <= 0)
                    url = "http://weather.example/q2";
                else
                    url = String.format(Locale.US, "http://weather.example/q3?n=%d", weatherStor.cityId);
                httpGet = new HttpGet(url);

                final HttpClient client = new DefaultHttpClient();
                final HttpResponse res = client.execute(httpGet);
                // Non-200 replies and unparsable bodies leave updated false and end in the -1
                // broadcast below.
                if (res.getStatusLine().getStatusCode() == 200) {
                    String rsp = EntityUtils.toString(res.getEntity(), "utf-8");
                    WeatherData weathDat = WeatherData.fromJson(rsp);
                    if (weathDat != null) {
                        LogUtil.log("weather updated");
                        // A failed save broadcasts -1 here, and the check after the try sends a
                        // second -1 because updated stays false.
                        if (weatherStorage.save(weathDat)) {
                            Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED");
                            intent.putExtra("update_state", 1);
                            intent.putExtra("weather", weathDat);
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            updated = true;
                        } else {
                            Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED");
                            intent.putExtra("update_state", -1);
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                        }
                    }
                }
                // Reached only when no exception was thrown.
                client.getConnectionManager().shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Covers HTTP failures, parse failures and exceptions alike.
            if (!updated) {
                Intent intent1 = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED");
                intent1.putExtra("update_state", -1);
                sendBroadcast(intent1);
            }

            // Runs after every attempted fetch, successful or not, so polling continues every half
            // hour.
            scheduleNextUpdate();
            }
    }

    /**
     * An update is not due only when the last one is under half an hour old and falls on the same
     * day of the month. Example: last update at 10:00 and now 10:20 means not due; last at 23:50
     * and now 00:10 means due, because the day changed.
     */
    private boolean isUpdateDue()
    {
        long lastUpdate = weatherStorage.getLastUpdateTime();
        boolean updatedToday = false;
        if (System.currentTimeMillis() - lastUpdate < AlarmManager.INTERVAL_HALF_HOUR)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastUpdate);
            Calendar now = Calendar.getInstance();
            if (now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH))
            {
                updatedToday = true;
            }
        }
        return !updatedToday;
    }

    private void scheduleNextUpdate()
    {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so setting the
        // alarm replaces any earlier one instead of adding another. The alarm intent has no
        // interval extra, so it leads to an unforced, due-checked fetch.
        PendingIntent pendingintent = PendingIntent.getService(this, 0, (new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_UPDATE_WEATHER")).setComponent(new ComponentName(this, getClass())), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager)getSystemService("alarm")).set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR, pendingintent);
    }

    private Address lookupAddress()
    {
        return resolveAddress();
    }

    /**
     * Uses only the last known network location and returns null when there is none. It tries the
     * platform Geocoder first and then a remote reverse-geocoding service, returning null when
     * both fail.
     */
    private Address resolveAddress()
    {
        Location location = null;
        LocationManager locationmanager = (LocationManager)getSystemService("location");
        location = locationmanager.getLastKnownLocation("network");
        if (location == null)
        {
            return null;
        }
        if (Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(this, Locale.CHINA);
            try {
                List<Address> lstAdr = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // A result is accepted only with a non-empty admin area and locality; otherwise
                // the remote lookup is tried.
                if (lstAdr.size() > 0) {
                    Address address = lstAdr.get(0);
                    if (!TextUtils.isEmpty(address.getAdminArea()) && !TextUtils.isEmpty(address.getLocality())) {
                        // An empty string in place of null keeps the later query parameter empty.
                        if (address.getSubLocality() == null)
                            address.setSubLocality("");
                        return address;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String url = String.format(Locale.US, "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&callback=renderReverse&location=%f,%f&output=json",
                location.getLatitude(), location.getLongitude());

        final HttpGet httpGet = new HttpGet(url);
        try {
            final HttpClient client = new DefaultHttpClient();
            final HttpResponse res = client.execute(httpGet);
            if (res.getStatusLine().getStatusCode() == 200)
            {
                String strResult = EntityUtils.toString(res.getEntity());
                // Strip the JSONP callback wrapper around the JSON body
                StringBuffer sb = new StringBuffer(strResult);
                // Strips the closing parenthesis at the end and the callback prefix at the start,
                // so renderReverse&&renderReverse({...}) becomes {...}.
                sb.deleteCharAt(sb.length() - 1);
                final String cbTag = "renderReverse&&renderReverse(";
                sb.delete(0, cbTag.length());
                final String strBody = sb.toString();
                final JSONObject joBody = new JSONObject(strBody);
                final int rspStatus = joBody.getInt("status");
                // Only status 0 is treated as success.
                if (rspStatus == 0) {
                    final JSONObject joResult = joBody.getJSONObject("result");
                    final JSONObject joAddr = joResult.getJSONObject("addressComponent");
                    String province = joAddr.getString("province");
                    String area = joAddr.getString("district");
                    // The city is copied into locality without its own emptiness check.
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(area)) {
                        final Address addr = new Address(Locale.CHINA);
                        addr.setAdminArea(province);
                        addr.setLocality(joAddr.getString("city"));
                        addr.setSubLocality(area);
                        client.getConnectionManager().shutdown();
                        return addr;
                    }
                }
            }
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onCreate()
    {
        super.onCreate();
        weatherStorage = new WeatherStorage(this);
    }

    protected void onHandleIntent(Intent intent)
    {
        if ("com.drareno.GUANYUNCANGYINSI.ACTION_UPDATE_WEATHER".equals(intent.getAction()))
        {
            // The value is -1 when the extra is absent, as with the alarm intent, and that skips
            // the forced path.
            long interval = intent.getLongExtra("updated_interval_millis", -1L);
            // Example: with interval 600000 and the last update 15 minutes ago, 900000 > 600000
            // and the fetch is forced. At 5 minutes ago it falls through to force_update, which
            // defaults to false, and then to the due check.
            if (interval >= 0L && System.currentTimeMillis() - weatherStorage.getLastUpdateTime() > interval)
            {
                fetchWeather(true);
                return;
            }
            boolean force = intent.getBooleanExtra("force_update", false);
            fetchWeather(force);
        }
    }
}
