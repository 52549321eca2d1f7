/*
 * Catalog entry for the built-in weather widget. It is always enabled, has category 0, occupies
 * four by two cells, is limited to one instance and is drawn by WeatherClockWidget.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.content.Context;

import com.drareno.hidelauncher.builtinwidget.BuiltInWidgetInfo;

public class WeatherWidgetInfo extends BuiltInWidgetInfo
{

    public WeatherWidgetInfo(Context context, int i)
    {
        super(context, i);
    }

    @Override
    public int getTitleResId()
    {
        return 2131427970;
    }

    @Override
    public int getPreviewResId()
    {
        return 2130837870;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public int getCategory()
    {
        return 0;
    }

    @Override
    public int getSpanX()
    {
        return 4;
    }

    @Override
    public int getSpanY()
    {
        return 2;
    }

    @Override
    public boolean isSingleInstance()
    {
        return true;
    }

    @Override
    public Class getWidgetViewClass()
    {
        return WeatherClockWidget.class;
    }
}
