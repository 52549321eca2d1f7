/*
 * Exercises the coin screens against the static ChargeCounter.count, ChargeStore, the IAppPay
 * class and, for syncing, a local charge server on port 8015. The helpers read a TextView's text,
 * the class name of the next started activity (null when none) and the resource an ImageView's
 * drawable was made from. The tests cover the recharge screen's balance and buttons, the signed
 * pay order and answers that must credit nothing, the history list, the help title's hidden way
 * into the sync dialog, and the recharge alert's steps by days left. tearDown sets IAppPay's
 * answer back to a failed payment, so an answer set in one test doesn't carry into the next.
 */
package com.drareno.hidelauncher.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.R;
import com.iapppay.sdk.main.IAppPay;
import com.sun.net.httpserver.HttpServer;

import chargeserver.ChargeServer;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    @After
    public void tearDown() {
        IAppPay.setAnswer(IAppPay.PAY_FAILED, null, "unpaid");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rechargeShowsBalanceLessOffsetAndOpensItsScreens() {
        // The screen shows the count less an offset of 2015, so 2115 reads as 100.
        ChargeCounter.count = 2115;
        RechargeActivity a = Robolectric.setupActivity(RechargeActivity.class);
        assertEquals("100", text(a, R.id.recharge_coins));
        a.findViewById(R.id.recharge_history).performClick();
        assertEquals(HistoryRecord.class.getName(), next(a));
        a.findViewById(R.id.recharge_pay).performClick();
        assertEquals(PayActivity.class.getName(), next(a));
        a.findViewById(R.id.recharge_help).performClick();
        assertEquals(HelpActivity.class.getName(), next(a));
        a.findViewById(R.id.recharge_offers).performClick();
        assertEquals("No offers", ShadowToast.getTextOfLatestToast());
        // The back view closes the screen.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void payStartsSignedOrderAndUnpaidOrForgedAnswersAddNothing() throws Exception {
        PayActivity a = Robolectric.setupActivity(PayActivity.class);
        EditText amount = a.findViewById(R.id.pay_amount);
        shadowOf(a).setCurrentFocus(amount);  // Robolectric leaves getCurrentFocus to the test
        amount.setText("500");
        // 100 coins make one yuan, so 500 coins read as 5.00.
        assertEquals("500 金币 = 5.00 元", text(a, R.id.pay_coins));
        a.findViewById(R.id.pay_button).performClick();
        String params = IAppPay.lastParams;
        // The order is signed with RSA, and the signature follows the order data.
        assertTrue(params.endsWith("&signtype=RSA"));
        // The first ten characters are the "transdata=" key. The URL-encoded JSON order runs from
        // there up to "&sign=", and decoding it gives price 5.0 and waresid 1.
        JSONObject order = new JSONObject(URLDecoder.decode(params.substring(10, params.indexOf("&sign="))));
        assertEquals(5.0, order.getDouble("price"), 1e-9);
        assertEquals(1, order.getInt("waresid"));

        assertEquals(0, ChargeCounter.count);
        // The answer reports a paid result with a price but a signature that doesn't verify. The
        // count, the stored balance and the record list must all stay empty.
        IAppPay.setAnswer(0, "transdata=" + URLEncoder.encode("{\"transid\":\"x\",\"price\":5}") + "&sign=AAAA&signtype=RSA", "");
        a.findViewById(R.id.pay_button).performClick();
        assertEquals(0, ChargeCounter.count);
        assertEquals("0", new ChargeStore(a).load());
        assertEquals(0, new ChargeStore(a).getRecords().length);

        amount.setText("abc");
        a.findViewById(R.id.pay_button).performClick();
        // Non-numeric input is refused with a toast.
        assertEquals("金额不合法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsRecordsInStoredOrder() {
        ChargeStore store = new ChargeStore(RuntimeEnvironment.getApplication());
        // Record type 0 shows as a paid recharge and type 1 as a free one. A null order id leaves
        // the order field empty.
        store.addRecord(300, 0, "T42");
        store.addRecord(50, 1, null);
        HistoryRecord a = Robolectric.setupActivity(HistoryRecord.class);
        ListView list = a.findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getCount());
        String[][] want = { { "充值", "+ 300", "(订单号：T42)" }, { "免费充值", "+ 50", "" } };
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(want[i][0], ((TextView) row.findViewById(R.id.history_type)).getText().toString());
            assertEquals(want[i][1], ((TextView) row.findViewById(R.id.history_amount)).getText().toString());
            assertEquals(want[i][2], ((TextView) row.findViewById(R.id.history_order)).getText().toString());
            // The date uses hh, a twelve-hour clock with no AM/PM marker, as the list rows do.
            assertEquals(new SimpleDateFormat("yyyy/MM/dd hh:mm:ss").format(new Date(store.getRecords()[i].time)),
                    ((TextView) row.findViewById(R.id.history_date)).getText().toString());
        }
    }

    @Test
    public void helpTitleTapsOpenHideDialogThatQueriesAndSyncs() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HttpServer server = ChargeServer.start(8015);
        try {
            HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
            assertEquals("file:///android_asset/help.html", shadowOf((android.webkit.WebView) help.findViewById(R.id.help_web)).getLastLoadedUrl());
            // Four taps on the title open nothing; the fifth opens HideDialog.
            for (int i = 0; i < 4; i++)
                help.findViewById(R.id.help_title).performClick();
            assertNull(next(help));
            help.findViewById(R.id.help_title).performClick();
            Intent open = shadowOf(help).getNextStartedActivity();
            assertEquals(HideDialog.class.getName(), open.getComponent().getClassName());

            new ChargeSyncTask(help, true).execute();  // the first run opens the account with no coins
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2015, ChargeCounter.count);
            // The count is then moved away from 2015, so any sync back is visible.
            ChargeCounter.count = 2500;
            HideDialog dialog = Robolectric.buildActivity(HideDialog.class, open).setup().get();
            dialog.findViewById(R.id.hide_confirm).performClick();  // nothing fetched yet: no sync
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2500, ChargeCounter.count);
            dialog.findViewById(R.id.hide_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Fetching shows the server's balance less the offset, which is 0, and leaves the
            // button enabled.
            assertTrue(text(dialog, R.id.hide_message).endsWith(": 0 coins"));
            assertTrue(dialog.findViewById(R.id.hide_button).isEnabled());
            dialog.findViewById(R.id.hide_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After a fetch, confirming sets the count to the server's 2015 and saves it in the
            // store.
            assertEquals(2015, ChargeCounter.count);
            assertEquals("2015", new ChargeStore(dialog).load());
        } finally {
            server.stop(0);
        }
    }

    private static RechargeAlert alert(int lastDays) {
        return Robolectric.buildActivity(RechargeAlert.class,
                new Intent().putExtra("lastDays", lastDays)).setup().get();
    }

    @Test
    public void rechargeAlertShowsItsStepsAndExpiryTurnsHidingOff() {
        // Row index is days minus one. For three days the title is a color resource rather than a
        // drawable.
        int[][] want = { // title, message after continue, action after continue
                { R.drawable.recharge_title_1, R.drawable.recharge_message_1, R.drawable.recharge_action_offers },
                { R.drawable.recharge_title_2, R.drawable.recharge_message_2, R.drawable.recharge_ok },
                { R.color.charge_alert_title, R.drawable.recharge_message_3, R.drawable.recharge_ok } };
        for (int days = 1; days <= 3; days++) {
            RechargeAlert a = alert(days);
            assertEquals(want[days - 1][0], image(a, R.id.alert_title));
            a.findViewById(R.id.alert_continue).performClick();
            assertEquals(want[days - 1][1], image(a, R.id.alert_message));
            assertEquals(want[days - 1][2], image(a, R.id.alert_action));
            assertEquals(View.VISIBLE, a.findViewById(R.id.alert_overlay).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.alert_continue).getVisibility());
            // 700 ms lets the delayed animation view appear after the overlay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertEquals(View.VISIBLE, a.findViewById(R.id.alert_animation).getVisibility());
            a.findViewById(R.id.alert_action).performClick();
            // With one day left the action is the offers image and the alert stays open; with two
            // or three it is OK and closes the alert.
            assertEquals(days != 1, a.isFinishing());
        }

        RechargeAlert a = alert(0);
        // lastDays 0 is the expired alert, which has its own title and continue image.
        assertEquals(R.drawable.recharge_title_0, image(a, R.id.alert_title));
        assertEquals(R.drawable.recharge_continue_expired, image(a, R.id.alert_continue));
        // Back does nothing here: the next tap still moves to the turning-off step and the alert
        // stays open.
        a.onBackPressed();
        a.findViewById(R.id.alert_continue).performClick();
        assertEquals(R.drawable.recharge_title_0_off, image(a, R.id.alert_title));
        assertEquals(R.drawable.recharge_continue_confirm, image(a, R.id.alert_continue));
        assertFalse(a.isFinishing());
        assertTrue(AppSettings.isHideEnabled());
        // The second tap confirms, turns hiding off and closes the alert.
        a.findViewById(R.id.alert_continue).performClick();
        assertFalse(AppSettings.isHideEnabled());
        assertTrue(a.isFinishing());

        a = alert(0);
        // The recharge button opens the recharge screen and closes the alert.
        a.findViewById(R.id.alert_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }
}
