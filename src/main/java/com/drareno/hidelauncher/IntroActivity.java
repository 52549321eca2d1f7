/*
 * First-run intro screen. On resume it fades four feature icons in one after another, and a
 * listener on the last fade handles the outro. The side frames and icons start offset from their
 * rest positions so that slideInFromX can animate them back to 0. BubbleClickListener handles taps
 * on the bubble. The bubble background's running flag is true only between onResume and onPause.
 */
package com.drareno.hidelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.drareno.hidelauncher.charge.ChargeStore;
import com.drareno.hidelauncher.charge.ChargeSyncTask;
import com.drareno.hidelauncher.view.Bubble;
import com.drareno.hidelauncher.view.BubbleBackground;

public class IntroActivity extends Activity {

	Point screenSize;
	Bubble bubble;
	BubbleBackground bubbleBackground;
	private ImageView bubbleImage;
	private ImageView weatherIcon;
	private ImageView clockIcon;
	private ImageView mailIcon;
	private ImageView settingsIcon;
	
	ImageView leftIcon, rightIcon, topIcon, bottomIcon;
	FrameLayout leftFrame, rightFrame;
	TextView titleText, highlightText;
	TextSwitcher tipSwitcher;

	int pageIndex = 0;

	/**
	 * Single-target animator, so it fades from whatever alpha the view has when it starts up to 1.
	 */
	final ObjectAnimator fadeIn(View view) {
		return ObjectAnimator.ofFloat(view, "alpha", 1);
	}

	/**
	 * Fades alpha to 1 over 1000 ms after a delay of i * 500 ms. For example, i = 3 starts at 1500
	 * ms and ends at 2500 ms.
	 */
	private ObjectAnimator fadeInDelayed(View view, int i) {
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1);
		fadeIn.setDuration(1000);
		fadeIn.setStartDelay(i * 500);
		return fadeIn;
	}

	/**
	 * Animates translationX back to 0, undoing the offsets set in onCreate.
	 */
	final Animator slideInFromX(View view) {
		return ObjectAnimator.ofFloat(view, "translationX", 0);
	}
	
	AnimatorListenerAdapter fadeInListenerA = new FadeInListenerA(this);
	AnimatorListenerAdapter fadeInListenerB = new FadeInListenerB(this);
	AnimatorListenerAdapter fadeInListenerC = new FadeInListenerC(this);
	AnimatorListenerAdapter slideListener = new IntroEndAnimatorListener(this);
	AnimatorListenerAdapter finishListener = new FinishListener(this);

	public static boolean introShown = false;

	/**
	 * Empty override, so the back key does not leave the intro.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the stored charge value is 0, a ChargeSyncTask is started before the layout is set.
		if (Integer.valueOf(new ChargeStore(getApplicationContext()).load()) == 0)
			new ChargeSyncTask(this, true).execute();
		setContentView(R.layout.activity_intro);
		bubble = (Bubble) findViewById(R.id.bubble);
		bubbleBackground = (BubbleBackground) findViewById(R.id.bubble_background);
		bubbleImage = (ImageView) findViewById(R.id.bubble_image);
		weatherIcon = (ImageView) findViewById(R.id.weather_icon);
		clockIcon = (ImageView) findViewById(R.id.clock_icon);
		mailIcon = (ImageView) findViewById(R.id.mail_icon);
		settingsIcon = (ImageView) findViewById(R.id.settings_icon);
		tipSwitcher = (TextSwitcher) findViewById(R.id.intro_text);
		tipSwitcher.setFactory(new IntroTextViewFactory(this));
		tipSwitcher.setText(getString(R.string.click_to_start));

		leftFrame = (FrameLayout) findViewById(R.id.left_frame);
		titleText = (TextView) findViewById(R.id.title_text);
		rightFrame = (FrameLayout) findViewById(R.id.right_frame);
		highlightText = (TextView) findViewById(R.id.highlight_text);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		topIcon = (ImageView) findViewById(R.id.top_icon);
		bottomIcon = (ImageView) findViewById(R.id.bottom_icon);

		SpannableString sStr = new SpannableString(
				getString(R.string.title_third));
		// Colours the first two characters yellow, so the title string needs at least two
		// characters.
		sStr.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		highlightText.setText(sStr);

		screenSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(screenSize);

		// The offsets use integer division of the screen width. For example, 1080 px gives 270 for
		// the frames and 180 for the icons. rightIcon's offset is applied on the Y axis.
		leftFrame.setTranslationX(screenSize.x / 4);
		rightFrame.setTranslationX(-screenSize.x / 4);
		leftIcon.setTranslationX(-screenSize.x / 6);
		rightIcon.setTranslationY(-screenSize.x / 6);

		bubble.setImage(bubbleImage);
		bubble.setOnClickListener(new BubbleClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared while paused and set again in onResume.
		bubbleBackground.running = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		bubbleBackground.running = true;
		// An alpha of 0 means the sequence has not yet run. After a full run, the later resumes
		// skip it.
		if (weatherIcon.getAlpha() == 0) {

			// The start delays are 0, 500, 1500 and 2500 ms, so the settings fade ends at 3500 ms,
			// when its listener fires.
			fadeInDelayed(weatherIcon, 0).start();
			fadeInDelayed(clockIcon, 1).start();
			fadeInDelayed(mailIcon, 3).start();
			ObjectAnimator settingsFadeIn = fadeInDelayed(settingsIcon, 5);
			settingsFadeIn.addListener(new OutroAnimListener(this));
			settingsFadeIn.start();
		}
	}

}
