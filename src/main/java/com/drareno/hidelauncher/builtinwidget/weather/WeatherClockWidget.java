/*
 * Weather and clock widget. On creation it shows the last stored WeatherData; on attach it
 * registers a WeatherReceiver and, if weather is enabled, asks WeatherUpdateService for an update.
 * The service answers with broadcasts that the receiver turns into showWeather calls or progress
 * changes. A tap on one view launches the clock app, and a tap on another starts a manual refresh
 * unless one is already in progress.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drareno.hidelauncher.applaunch.AppEntry;
import com.drareno.hidelauncher.applaunch.AppLookup;
import com.drareno.hidelauncher.applaunch.AccessibilityHelper;
import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.builtinwidget.BuiltInWidgetView;

public class WeatherClockWidget extends BuiltInWidgetView
{

    ImageView iconView;

    ProgressBar progressBar;

    TextView temperatureView;

    TextView descriptionView;

    WeatherData weather;

    WeatherReceiver weatherReceiver;

    WeatherStorage weatherStorage;

    public WeatherClockWidget(Context context)
    {
        super(context);
        // Stays null until the view is first attached to a window.
        weatherReceiver = null;
        weatherStorage = new WeatherStorage(context);
        // These lookups work because the base constructor has already added the inflated layout.
        findViewById(2131362114).setOnClickListener(this);
        findViewById(2131362435).setOnClickListener(this);
        progressBar = (ProgressBar)findViewById(2131362353);
        iconView = (ImageView)findViewById(2131362436);
        temperatureView = (TextView)findViewById(2131362438);
        descriptionView = (TextView)findViewById(2131362437);
        // Passing null makes showWeather fall back to stored data, so the last known weather
        // appears before any update arrives.
        showWeather(null);
    }

    /**
     * The service forces a fetch when more than l milliseconds have passed since the last stored
     * update; otherwise it falls back to its own due check.
     */
    private void requestUpdate(long l)
    {
        Intent intent = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_UPDATE_WEATHER");
        intent.setComponent(new ComponentName(getContext(), WeatherUpdateService.class));
        intent.putExtra("updated_interval_millis", l);
        getContext().startService(intent);
    }

    /**
     * When weatherdata is null it reloads from storage; when nothing is stored either, the views
     * keep their current content.
     */
    void showWeather(WeatherData weatherdata)
    {
        if (weatherdata == null)
        {
            weatherdata = weatherStorage.load();
        }
        if (weatherdata != null)
        {
            weather = weatherdata;
            iconView.setImageResource(weather.getIconResId());
            temperatureView.setText(weather.getDisplayName(getContext()));
            descriptionView.setText(weather.description);
        }
    }

    protected View getView()
    {
        return LayoutInflater.from(getContext()).inflate(2130968740, this, false);
    }

    @SuppressLint("NewApi")
	public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131362114:
        {
            // Nothing happens if no clock app is found.
            AppEntry appentry = AppLookup.findClockApp(getContext());
            if (appentry != null)
            {
                Bundle bundle = null;
                if (Build.VERSION.SDK_INT >= 16)
                {
                    bundle = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()).toBundle();
                }
                AccessibilityHelper.launch(getContext(), appentry.launchTarget, bundle, false);
            }
            break;
        }
        case 2131362435:
            // Skips the request while the progress bar is showing; the receiver hides the bar
            // again when an update fails.
            if (!progressBar.isShown())
            {
                iconView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // 600000 ms is ten minutes, so a tap forces a fetch only when the stored data is
                // older than that.
                requestUpdate(600000L);
            }
            break;
        default:
            break;
        }
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        weatherReceiver = new WeatherReceiver(this);
        if (AppSettings.isWeatherEnabled())
        {
            // An interval of 0 forces a fetch unless no time at all has passed since the last
            // update.
            requestUpdate(0L);
        }
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The receiver exists only after an attach, hence the null check.
        if (weatherReceiver != null)
        {
            getContext().unregisterReceiver(weatherReceiver);
        }
    }
}
