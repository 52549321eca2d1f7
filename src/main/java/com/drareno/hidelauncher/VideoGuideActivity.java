/*
 * Plays a bundled raw video, chosen by the "videoId" intent extra, and closes when playback ends,
 * fails, or the skip button is pressed. A finished first part chains straight into the second
 * part. Only the single guide video reports RESULT_OK to the caller. The skip button appears only
 * when the launcher's skip property is enabled.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.VideoView;

import com.drareno.GUANYUNCANGYINSI.Launcher;

public class VideoGuideActivity extends Activity implements OnCompletionListener {

	VideoView mVideoView;
	int curVideoId;
	Button skipButton;
	boolean bEnterMain = false;
	boolean mStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// -1 means the extra is absent, so nothing can play and the activity closes before any
		// layout is set.
		curVideoId = getIntent().getIntExtra("videoId", -1);
		
		if (curVideoId == -1){
			finish();
			return;
		}
		mStarted = true;
		
		setContentView(R.layout.video_guide);
		
		skipButton = (Button) findViewById(R.id.skip);
		if(Launcher.isPropertyEnabled("skip_video_property")){
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setText(R.string.skip_r);
		}else{
			skipButton.setVisibility(View.GONE);
		}
		
		skipButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Skipping never calls setResult, so the caller gets the default RESULT_CANCELED.
				finish();
			}
		});
		mVideoView = (VideoView)findViewById(R.id.videoview);
		String file = "android.resource://" + getPackageName() + "/"
				+ curVideoId;
		Uri uri = Uri.parse(file);
		mVideoView.setVideoURI(uri);

		mVideoView.setOnCompletionListener(this);
		// Returning true marks the error as handled, so the activity just closes.
		mVideoView.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what,
					int extra) {
				finish();
				return true;
			}
		});
		mVideoView.start();
	}

	@Override
	protected void onStop() {
	
		super.onStop();
		if (!mStarted)
			finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// raw video resource ids: the first part chains into the second
		switch (curVideoId) {
		case R.raw.guide_video_part1:
			// Updating curVideoId means the next completion hits the part2 case and finishes.
			curVideoId = R.raw.guide_video_part2;
			String file = "android.resource://" + getPackageName() + "/"
					+ curVideoId;
			Uri uri = Uri.parse(file);
			mVideoView.setVideoURI(uri);
			mVideoView.start();
			break;
		case R.raw.guide_video_part2:
			finish();
			break;
		case R.raw.guide_video:
			setResult(RESULT_OK);
			finish();
			break;
		// Any other id leaves the activity open after playback.
		default:
			break;
		}
	}
	
	
}
