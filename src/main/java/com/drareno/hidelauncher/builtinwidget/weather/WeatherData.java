/*
 * Current weather for one city, read from and written to a compact JSON object. Its key c must be
 * 200, and keys w, t, r and n carry the weather code, temperature, description and city id. The
 * weather code selects both a display string, looked up by reflection on the string resources, and
 * an icon resource.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import android.content.Context;

import com.drareno.GUANYUNCANGYINSI.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class WeatherData
    implements Serializable
{

    int cityId;

    String description;

    int temperature;

    int weatherCode;

    public WeatherData()
    {
    }

    /**
     * Returns null when c is not 200, a key is missing or the text is not JSON; any exception is
     * printed and swallowed.
     */
    public static WeatherData fromJson(String json)
    {
        WeatherData weatherdata = null;
        try
        {
            JSONObject jsonobject = new JSONObject(json);
            if (200 == jsonobject.getInt("c"))
            {
                weatherdata = new WeatherData();
                weatherdata.weatherCode = jsonobject.getInt("w");
                weatherdata.temperature = jsonobject.getInt("t");
                weatherdata.description = jsonobject.getString("r");
                weatherdata.cityId = jsonobject.getInt("n");
            } else
            {
                return null;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        return weatherdata;
    }

    /**
     * Builds a resource field name from the code padded to two digits, so code 7 gives
     * weather_name_07. It then formats that string, a space, the temperature and a trailing
     * escaped character. It returns null when no such field exists.
     */
    public String getDisplayName(Context context)
    {
        String s = null;
        try
        {
            s = String.format("%s %d\260",
                context.getString(R.string.class.getField(String.format("weather_name_%02d", weatherCode)).getInt(null)),
                temperature);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return s;
        }
        return s;
    }

    /**
     * Returns 0 for codes without a mapping; several codes share one icon.
     */
    public int getIconResId()
    {
        switch (weatherCode)
        {
        default:
            return 0;

        case 0: // '\0'
            return 2130838079;

        case 1: // '\001'
            return 2130838080;

        case 2: // '\002'
            return 2130838081;

        case 3: // '\003'
            return 2130838082;

        case 4: // '\004'
        case 5: // '\005'
            return 2130838083;

        case 6: // '\006'
        case 15: // '\017'
        case 26: // '\032'
            return 2130838090;

        case 7: // '\007'
            return 2130838084;

        case 8: // '\b'
        case 21: // '\025'
            return 2130838085;

        case 9: // '\t'
        case 22: // '\026'
            return 2130838086;

        case 10: // '\n'
        case 11: // '\013'
        case 12: // '\f'
        case 23: // '\027'
        case 24: // '\030'
        case 25: // '\031'
            return 2130838087;

        case 13: // '\r'
            return 2130838088;

        case 14: // '\016'
        case 19: // '\023'
            return 2130838089;

        case 16: // '\020'
        case 27: // '\033'
            return 2130838091;

        case 17: // '\021'
        case 28: // '\034'
            return 2130838092;

        case 18: // '\022'
            return 2130838093;

        case 20: // '\024'
        case 29: // '\035'
        case 30: // '\036'
        case 31: // '\037'
        case 53: // '5'
            return 2130838094;
        }
    }

    /**
     * Description is not compared, so two readings that differ only in description are equal.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj != null && (obj instanceof WeatherData))
        {
            WeatherData weatherdata = (WeatherData)obj;
            if (weatherCode == weatherdata.weatherCode && temperature == weatherdata.temperature && cityId == weatherdata.cityId)
            {
                return true;
            }
        }
        return flag;
    }

    public String toJson()
    {
        JSONStringer jsonstringer = new JSONStringer();
        try
        {
            // Writes c as 200 so that fromJson accepts the result, which lets storage round-trip
            // the object.
            jsonstringer.object().key("c").value(200L).key("w").value(weatherCode).key("t").value(temperature).key("r").value(description).key("n").value(cityId).endObject();
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return jsonstringer.toString();
    }

    public String toString()
    {
        // Gives the description followed directly by the code; for example, "abc" with code 3
        // gives "abc3".
        return (new StringBuffer()).append(description).append(weatherCode).toString();
    }
}
