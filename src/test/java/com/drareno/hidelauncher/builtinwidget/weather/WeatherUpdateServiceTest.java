/*
 * Calls the weather update service's onHandleIntent directly against a local weather server on
 * port 80, and checks what it broadcasts, stores and schedules. announced gathers the update_state
 * of each weather-updated broadcast, keeps the last broadcast's weather payload in
 * announcedWeather and clears the recorded broadcasts, so each check sees only the latest call.
 * The test steps through a first fetch, a recent fetch kept, one renewed through a zero interval,
 * and a failed one.
 */
package com.drareno.hidelauncher.builtinwidget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set only as a side effect of announced, so read it after calling that.
     */
    private WeatherData announcedWeather;

    /** The update_state of each weather broadcast sent since the last call. */
    private List<Integer> announced() {
        List<Integer> states = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.drareno.GUANYUNCANGYINSI.ACTION_WEATHER_UPDATED".equals(intent.getAction())) {
                // A broadcast without the extra shows as 9, which matches none of the states
                // asserted here (1, 0 and -1).
                states.add(intent.getIntExtra("update_state", 9));
                if (intent.hasExtra("weather")) announcedWeather = (WeatherData) intent.getSerializableExtra("weather");
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return states;
    }

    @Test
    public void fetchesStoresAndAnnouncesTheWeather() throws Exception {
        HttpServer server = WeatherServer.start(80);
        try {
            // A last known network location gives the service coordinates to look up.
            ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            Location here = new Location("network");
            here.setLatitude(31.2);
            here.setLongitude(121.5);
            locations.setLastKnownLocation("network", here);
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            WeatherStorage storage = new WeatherStorage(app);
            WeatherUpdateService service = Robolectric.buildService(WeatherUpdateService.class).create().get();
            // as HideLauncher.resetOverlayAndUpdateWeather starts it
            Intent start = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_UPDATE_WEATHER")
                    .setComponent(new ComponentName(app, WeatherUpdateService.class))
                    .putExtra("updated_interval_millis", 0L);

            // onHandleIntent runs on the test thread, so the fetch and its broadcast are done
            // before the next line.
            service.onHandleIntent(start);
            assertEquals(Arrays.asList(1), announced());
            assertEquals(101020100, announcedWeather.cityId);
            assertEquals("Light rain", announcedWeather.description);
            // The weather sent in the broadcast must equal what the storage now holds.
            assertEquals(announcedWeather, storage.load());

            // without the interval, a fetch made in the last half hour is kept; with 0, renewed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            service.onHandleIntent(new Intent(start.getAction()));
            // State 0: a minute is within the half hour, so the stored result is kept.
            assertEquals(Arrays.asList(0), announced());
            service.onHandleIntent(start);
            assertEquals(Arrays.asList(1), announced());

            // the server knows no city 999 and answers 404
            locations.setLastKnownLocation("network", null);
            WeatherData unknown = WeatherData.fromJson("{\"c\":200,\"w\":1,\"t\":5,\"r\":\"Cloudy\",\"n\":999}");
            storage.save(unknown);
            // Takes the alarm already queued off the list, so the next read returns the one set
            // after the failed fetch.
            alarms.getNextScheduledAlarm(); // takes the first fetch's alarm
            service.onHandleIntent(start.putExtra("force_update", true));
            assertEquals(Arrays.asList(-1), announced());
            // A failed fetch leaves the stored weather untouched.
            assertEquals(unknown, storage.load());

            // 1800000 ms is thirty minutes. The lower bound of 1790000 allows ten seconds for the
            // time the test itself takes between scheduling and reading.
            long next = alarms.getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
            assertTrue(next > 1790000L && next <= 1800000L);
        } finally {
            server.stop(0);
        }
    }
}
