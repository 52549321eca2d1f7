/*
 * Checks how the video guide plays its clips. start builds the activity from an intent, play
 * reaches the shadow of its VideoView, and the test fires the completion listener by hand to step
 * from clip to clip. It covers the first part chaining into a second clip before finishing with
 * RESULT_CANCELED, the single guide clip finishing with RESULT_OK, and an intent without videoId
 * finishing at once.
 */
package com.drareno.hidelauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideActivityTest {

    private static ShadowVideoView play(VideoGuideActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoview));
    }

    private static VideoGuideActivity start(Intent intent) {
        return Robolectric.buildActivity(VideoGuideActivity.class, intent).setup().get();
    }

    @Test
    public void playsChainsAndFinishes() {
        VideoGuideActivity activity = start(new Intent().putExtra("videoId", R.raw.guide_video_part1));
        ShadowVideoView video = play(activity);
        assertTrue(video.getVideoURIString().endsWith("/" + 0x7f070001));
        // Playback begins as soon as the activity is set up, with no call from the test.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        // Finishing the first clip swaps in the next clip instead of closing the screen.
        assertTrue(video.getVideoURIString().endsWith("/" + 0x7f070002));
        assertFalse(activity.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        // A chained run still ends cancelled; only the single guide clip below returns OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = start(new Intent().putExtra("videoId", R.raw.guide_video));
        play(activity).getOnCompletionListener().onCompletion(null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // With no videoId extra the activity closes during setup.
        assertTrue(start(new Intent()).isFinishing());
    }
}
