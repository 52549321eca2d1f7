/*
 * Robolectric tests for SetPatternActivity, which takes a pattern drawn twice and saves it as the
 * owner's or, with the isForGuest extra, as the guest's. draw turns cell numbers into touch events
 * on the lock pattern view, and the tests read the message text, the pattern strings stored in
 * AppSettings and the activity result.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetPatternActivityTest {

    /** Strokes through the given cells (0..8, row by row) of the pattern view. */
    public static void draw(View view, int... cells) {
        // Every event shares one timestamp and lands on the centre of its cell, each cell being a
        // third of the view's width and height.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        // Sends cells.length + 1 events: a down on the first cell, moves through the rest and an
        // up repeating the last. For 0, 1, 5 that is down at 0, moves at 1 and 5, up at 5; cell 5
        // is column 2, row 1, so (2.5w, 1.5h). A single cell gives a down and an up on it.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * w,
                    (cell / 3 + 0.5f) * h, 0));
        }
    }

    private static void assertMessage(Activity activity, String expected) {
        assertEquals(expected, ((TextView) activity.findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void ownerPatternIsDrawnTwiceAndSaved() {
        SetPatternActivity activity = Robolectric.setupActivity(SetPatternActivity.class);
        View pattern = activity.findViewById(R.id.lockPattern);
        draw(pattern, 0);
        // One cell is below the minimum of 2; the error message turns back into the prompt after
        // one second.
        assertMessage(activity, activity.getString(R.string.pattern_min_error, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertMessage(activity, activity.getString(R.string.pattern_set));

        draw(pattern, 0, 1, 2);
        activity.findViewById(R.id.right_label).performClick();
        // right_label accepts the first drawing; a different second drawing gives a confirm error
        // that turns into the continue message after a second.
        draw(pattern, 0, 1, 5);
        assertMessage(activity, activity.getString(R.string.pattern_confirm_error));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertMessage(activity, activity.getString(R.string.pattern_continue));
        draw(pattern, 0, 1, 2);
        activity.findViewById(R.id.right_label).performClick();

        // Stored as (row,col) pairs in drawing order.
        assertEquals("[(0,0), (0,1), (0,2)]", AppSettings.getOwnerPattern());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestPatternEqualToTheOwnersMustBeRedrawn() {
        AppSettings.setOwnerPattern("[(0,0), (0,1), (0,2)]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPatternActivity.class)
                .putExtra("isForGuest", true);
        SetPatternActivity activity = Robolectric.buildActivity(SetPatternActivity.class, intent).setup().get();
        View pattern = activity.findViewById(R.id.lockPattern);
        draw(pattern, 0, 1, 2);
        // A guest pattern equal to the owner's raises a dialog; confirming it resets the prompt
        // for a new drawing.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_label).performClick();
        assertMessage(activity, activity.getString(R.string.pattern_set));

        draw(pattern, 6, 4, 2);
        activity.findViewById(R.id.right_label).performClick();
        draw(pattern, 6, 4, 2);
        activity.findViewById(R.id.right_label).performClick();
        // Cells 6, 4, 2 run from bottom left to top right; the owner's pattern stays unchanged.
        assertEquals("[(2,0), (1,1), (0,2)]", AppSettings.getGuestPattern());
        assertEquals("[(0,0), (0,1), (0,2)]", AppSettings.getOwnerPattern());
    }
}
