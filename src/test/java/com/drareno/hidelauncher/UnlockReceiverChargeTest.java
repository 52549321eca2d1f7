/*
 * Checks what an owner unlock does to the coin counter. unlock sets the static
 * ChargeCounter.count, sends the owner-unlock broadcast, runs the main looper and returns the
 * activity the launcher started. The test walks the count through the bands that choose the
 * recharge alert's days left. It then moves the last charge time back one day to see the daily
 * cost taken from the local count and sent to the charge server on port 8015. AsyncTasks run
 * inline on the calling thread, so each execute finishes before the next line.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drareno.hidelauncher.charge.ChargeCounter;
import com.drareno.hidelauncher.charge.ChargeStore;
import com.drareno.hidelauncher.charge.ChargeSyncTask;
import com.drareno.hidelauncher.charge.RechargeAlert;
import com.drareno.hidelauncher.charge.UploadService;
import com.sun.net.httpserver.HttpServer;

import chargeserver.ChargeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class UnlockReceiverChargeTest {

    final Application app = RuntimeEnvironment.getApplication();

    private Intent unlock(HideLauncher launcher, int count) {
        ChargeCounter.count = count;
        app.sendBroadcast(new Intent("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void ownerUnlockPicksTheAlertAndTakesTheDailyCostOncePerDay() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HttpServer server = ChargeServer.start(8015);
        try {
            HideLauncher launcher = Robolectric.buildActivity(HideLauncher.class).setup().get();
            while (shadowOf(launcher).getNextStartedActivity() != null) ;
            AppSettings.setGuideFinished();
            // A last charge time of now puts every unlock in the loop on the same day.
            AppSettings.setLastChargeTime(System.currentTimeMillis());
            // Each pair is a count and the lastDays the alert must carry. The counts sit at both
            // ends of bands ten coins wide: 2015 and 2024 give 0, 2025 and 2034 give 1, and so on
            // up to 2054. The unlock at 2055 below starts no alert.
            int[][] alerts = { { 2015, 0 }, { 2024, 0 }, { 2025, 1 }, { 2034, 1 }, { 2035, 2 }, { 2045, 3 }, { 2054, 3 } };
            for (int[] alert : alerts) {
                Intent intent = unlock(launcher, alert[0]);
                assertEquals(RechargeAlert.class.getName(), intent.getComponent().getClassName());
                assertEquals(alert[1], intent.getIntExtra("lastDays", -1));
                assertEquals(alert[0], ChargeCounter.count);  // same day: nothing taken
            }
            assertNull(unlock(launcher, 2055));
            // No alert and no charge on the same day, so no upload service was started either.
            assertNull(shadowOf(app).getNextStartedService());

            long yesterday = System.currentTimeMillis() - 86400000L;
            AppSettings.setLastChargeTime(yesterday);
            // A new day has begun, but 2024 is below what a charge needs.
            unlock(launcher, 2024);  // too little left: nothing taken
            assertEquals(2024, ChargeCounter.count);
            assertNull(shadowOf(app).getNextStartedService());

            new ChargeSyncTask(app, true).execute();  // opens the server's account at 2015
            shadowOf(Looper.getMainLooper()).idle();
            // The alert carries the days left before the charge (2025 gives 1). The count then
            // drops by the daily cost of 10 to 2015, the store saves that value, and the upload's
            // cv extra reports the 10.
            assertEquals(1, unlock(launcher, 2025).getIntExtra("lastDays", -1));  // the last day is taken
            assertEquals(2015, ChargeCounter.count);
            assertEquals("2015", new ChargeStore(app).load());
            assertTrue(AppSettings.getLastChargeTime() > yesterday);
            Intent upload = shadowOf(app).getNextStartedService();
            assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
            assertEquals("1", upload.getStringExtra("type"));
            assertEquals(10, upload.getIntExtra("cv", 0));
            // The upload service is run by hand, because Robolectric only records services that
            // are started.
            Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
            // The server's balance comes back only through a sync, so the test polls with a sync
            // every 100 ms, at most 50 times (about five seconds), until the count reads 2005.
            // That is the account's opening 2015 less the uploaded 10.
            for (int i = 0; i < 50 && ChargeCounter.count != 2005; i++) {
                Thread.sleep(100);
                new ChargeSyncTask(app, false).execute();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2005, ChargeCounter.count);  // the server took the day off its balance too
        } finally {
            server.stop(0);
        }
    }
}
