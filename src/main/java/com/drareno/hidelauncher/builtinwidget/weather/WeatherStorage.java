/*
 * Keeps a single WeatherData as JSON under "weather" in private preferences, along with the time
 * of its last save.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last weather WeatherUpdateService fetched and when, kept in the SharedPreferences "weather".
 */
public class WeatherStorage {

    private final SharedPreferences prefs;

    public WeatherStorage(Context context) {
        prefs = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public WeatherData load() {
        String json = prefs.getString("weather", null);
        // Returns null until save has run once.
        return json == null ? null : WeatherData.fromJson(json);
    }

    public boolean save(WeatherData weather) {
        // commit writes at once and returns whether the write succeeded; the stamp is the device
        // clock at saving.
        return prefs.edit().putString("weather", weather.toJson())
                .putLong("lastUpdateTime", System.currentTimeMillis()).commit();
    }

    public long getLastUpdateTime() {
        // Returns 0 when nothing was ever saved.
        return prefs.getLong("lastUpdateTime", 0);
    }
}
