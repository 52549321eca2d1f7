/*
 * Registers itself for weather-updated broadcasts as soon as it is built, then reacts to each
 * broadcast by its update_state. A positive state, or one carrying weather, reloads the widget
 * from storage. State 0 posts a WeatherRefreshTask one second later. A negative state restores the
 * icon and hides the progress bar.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

class WeatherReceiver extends BroadcastReceiver
{

    WeatherClockWidget widget;

    public WeatherReceiver(WeatherClockWidget weatherclockwidget)
    {
        widget = weatherclockwidget;
        widget.getContext().registerReceiver(this, new IntentFilter("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED"));
    }

    public void onReceive(Context context, Intent intent)
    {
        // A missing extra counts as 0.
        int i = intent.getIntExtra("update_state", 0);
        if (intent.hasExtra("weather") || i > 0)
        {
            widget.showWeather(null);
            return;
        }
        if (i == 0)
        {
            widget.postDelayed(new WeatherRefreshTask(this), 1000L);
            return;
        } else
        {
            widget.iconView.setVisibility(View.VISIBLE);
            widget.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
    }
}
