/*
 * Launcher activity that runs a numbered first-run guide stored in AppSettings on top of the base
 * Launcher. It shows guide text in system overlay windows and locks or redirects when the app is
 * not the default home screen. onCreate registers a permission-protected receiver for lock, unlock
 * and icon-resize broadcasts, and onDestroy unregisters it. onResume posts resumeRunnable on the
 * shared main Handler and checks the unlock state, then chooses an overlay or an animation by
 * guide step. The overlay window manager, views and params are static, so the static
 * showGuideOverlay can reuse what showLockOverlay built, and resetOverlayAndUpdateWeather clears
 * them.
 */
package com.drareno.hidelauncher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.Cling;
import com.drareno.GUANYUNCANGYINSI.GuideLauncher;
import com.drareno.GUANYUNCANGYINSI.HiddingView;
import com.drareno.GUANYUNCANGYINSI.Launcher;
import com.drareno.GUANYUNCANGYINSI.TransitionListener;
import com.drareno.filelog.FileLogger;
import com.drareno.hidelauncher.builtinwidget.weather.WeatherUpdateService;
import com.drareno.hidelauncher.lock.LockScreenManager;
import com.drareno.hidelauncher.log.LogUtil;
import com.drareno.hidelauncher.notif.GuideOverlay;
import com.drareno.hidelauncher.util.AccessibilityHelper;
import com.drareno.hidelauncher.util.AppConfig;
import com.drareno.hidelauncher.util.AppLookup;
import com.drareno.hidelauncher.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import net.testin.android.AdManager;

public class HideLauncher extends Launcher implements TransitionListener {

	/**
	 * Created during class initialization, so it binds to the looper of the thread that first
	 * initializes this class. resumeRunnable, pauseRunnable and delayedResumeRunnable are posted
	 * here with delays of 100, 200 and 210 ms.
	 */
	public static Handler mainHandler = new Handler();
	/**
	 * Intent extra key read in onResume. When it is true on the first resume in the process, the
	 * current guide step decides which screen is restored.
	 */
	public static String GUIDE_INTERRUPT_EXTRA = "guide_interrupt";
	
	/**
	 * Needs showLockOverlay to have run first, because it reuses the static window manager, view
	 * and params, which are null otherwise. It widens those params to full width at the bottom,
	 * adds the intro layout and removes the summary text window. It then changes the switcher text
	 * at 500, 1000 and 1500 ms and posts ButtonEnableRunnable at 2000 ms.
	 */
	public static void showGuideOverlay() {
		overlayLayoutParams.gravity = Gravity.BOTTOM;
		overlayLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowManager.addView(overlayView, overlayLayoutParams);
		windowManager.removeView(overlayTextView);
		SpannableString spannableString = new SpannableString(
				overlayView.getContext().getString(R.string.applock_intro_first));
		// Draws the first three characters at 30 dp (true makes the size device-independent). The
		// string must hold at least three characters, or setSpan throws.
		spannableString.setSpan(new AbsoluteSizeSpan(30, true), 0, 3,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		TextSwitcher textSwitcher = (TextSwitcher) overlayView.findViewById(R.id.text_switcher);
		// The factory must be set before setText, because the switcher creates its child views
		// through it.
		textSwitcher.setFactory(new SwitcherTextFactory());
		textSwitcher.setText(spannableString);
		// Posted on the overlay view, so these run on the UI thread once the view is attached, in
		// delay order.
		overlayView.postDelayed(new IntroSecondTextRunnable(textSwitcher), 500);
		overlayView.postDelayed(new IntroThirdTextRunnable(textSwitcher), 1000);
		overlayView.postDelayed(new IntroFirstTextRunnable(textSwitcher), 1500);
		overlayView.postDelayed(new ButtonEnableRunnable(), 2000);

	}

	Runnable returnHomeRunnable = new HideDialogTask(this);
	
	/**
	 * Set only when onCreate takes the registration branch, so onDestroy checks it for null before
	 * unregistering.
	 */
	UnlockReceiver unlockReceiver;	
	
	/**
	 * Created lazily by getHiddingView. releaseHiddingView drops it, so the next call inflates and
	 * sets up a new one.
	 */
	private HiddingView hiddingView;
	View contentView;
	
	/**
	 * Caches the parent of the main layout on the first call. Later calls return that cached view.
	 */
	final View getContentView() {
		if (contentView == null)
			contentView = (View) getMainLayout().getParent();
		return contentView;
	}
	
	@Override
	protected void releaseHiddingView() {
		hiddingView = null;
	}

	@Override
	protected HiddingView getHiddingView() {
		if (hiddingView == null) {
			// Inflated without a parent view. attachHiddingView later attaches it under the tag
			// "hidefragment".
			hiddingView = (HiddingView) getLayoutInflater().inflate(R.layout.hidding_view2, null);
			hiddingView.setup(this, controller);
		}
		return hiddingView;
	}

	/**
	 * Ends the overlay stage of the guide. It clears the background of the child at (0, 2) in the
	 * hidden view's layout and nulls the static overlay references, so onResume's overlayTextView
	 * == null checks see no overlay. It then starts WeatherUpdateService with an interval extra of
	 * 0.
	 */
	public void resetOverlayAndUpdateWeather() {
		getHiddingView().getLayout().getChildAt(0, 2).setBackgroundResource(0);
		// After this, showGuideOverlay cannot work until showLockOverlay rebuilds these fields.
		windowManager = null;
		overlayTextView = null;
		overlayView = null;
		overlayLayoutParams = null;

		Intent updateService = new Intent("com.drareno.GUANYUNCANGYINSI.ACTION_UPDATE_WEATHER");
		updateService.setComponent(new ComponentName(this, WeatherUpdateService.class));
		updateService.putExtra("updated_interval_millis", 0L);
		startService(updateService);
	}
	
	/**
	 * Shared overlay state. showLockOverlay sets it, showGuideOverlay and onResume read it, and
	 * resetOverlayAndUpdateWeather clears it.
	 */
	public static WindowManager windowManager;
	public static TextView overlayTextView;
	public static View overlayView;
	public static LayoutParams overlayLayoutParams;

	/**
	 * Builds the overlay state but shows only the text window: a system-error window, top-centred,
	 * 40 dp down, portrait. It is not focusable and not touch-modal, so touches outside it reach
	 * the windows beneath. The intro layout is inflated here but added only by showGuideOverlay.
	 */
	private void showLockOverlay() {
		// The static fields keep these objects beyond this activity instance, so they are built
		// from the application context rather than the activity.
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		overlayLayoutParams = new WindowManager.LayoutParams();
		overlayLayoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		overlayLayoutParams.width = LayoutParams.WRAP_CONTENT;
		overlayLayoutParams.height = LayoutParams.WRAP_CONTENT;
		overlayLayoutParams.format = PixelFormat.TRANSLUCENT;
		overlayLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		overlayLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		overlayLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		overlayLayoutParams.y = DensityUtil.dip2px(getApplicationContext(), 40);
		
		overlayTextView = new TextView(getApplicationContext());
		overlayTextView.setTextAppearance(getApplicationContext(), R.style.Widget_overlayText);
		overlayTextView.setText(getString(R.string.applock_intro_summary));
		overlayTextView.setBackgroundResource(R.drawable.black_bq);
		overlayTextView.setPadding(DensityUtil.dip2px(getApplicationContext(), 20),
				DensityUtil.dip2px(getApplicationContext(), 20),
				DensityUtil.dip2px(getApplicationContext(), 20),
				DensityUtil.dip2px(getApplicationContext(), 20));

		overlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.app_lock_account_intro, null);
		overlayView.findViewById(R.id.btn_got_it).setOnClickListener(new SkipClickListener(this));

		// At step 8 the second guide text replaces the summary set above.
		if (AppSettings.getGuideStep() == 8) {
			overlayTextView.setText(getString(R.string.applock_guide2));
		}
		windowManager.addView(overlayTextView, overlayLayoutParams);
	}

	/**
	 * Static, so it lasts across activity instances in the process. Only the first guide_interrupt
	 * resume restores a guide screen.
	 */
	static boolean firstResumeFlag = true;

	/**
	 * Shows the lock screen only when this app is the default launcher, the guide is finished and
	 * the last active time is under 5000 ms ago. For example, active at t and created at t+3000
	 * locks, but t+6000 does not.
	 */
	private void checkLockOnResume() {
		if (AppLookup.isDefaultLauncher(this)) {
			if (AppSettings.isGuideFinished()) {
				if (System.currentTimeMillis() - AppSettings.getLastActiveTime() < 5000) {
					LockScreenManager.showLockScreen(getApplicationContext());
				}
			}
		}
	}

	Runnable resumeRunnable = new ResumeRunnable(this);
	Runnable pauseRunnable = new PauseRunnable(this);
	Runnable delayedResumeRunnable = new DelayedResumeRunnable(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log("onCreate " + this);

		// API 21 added these bar colour setters. 0x00000000 makes both bars fully transparent.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(0x00000000);
			getWindow().setNavigationBarColor(0x00000000);
		}
		// With the guide finished but another app set as home, the activity opens the set-default
		// guide and finishes, skipping receiver registration.
		if (AppSettings.isGuideFinished() && !AppLookup.isDefaultLauncher(this)) {
			startActivity(new Intent(this, SetDefaultGuideActivity2.class));
			finish();
		} else {
			if (AccessibilityHelper.isAvailable()) {
				AccessibilityHelper.attach(getWindow().getDecorView());
			}
			IntentFilter intentFilter = new IntentFilter(
					"com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_OWN");
			intentFilter.addAction("com.drareno.GUANYUNCANGYINSI.UNLOCK_AS_GUEST");
			intentFilter.addAction("com.drareno.GUANYUNCANGYINSI.LOCK");
			intentFilter.addAction("com.drareno.GUANYUNCANGYINSI.RESIZE_ICON");
			
			unlockReceiver = new UnlockReceiver(this);
			// Only senders holding the UNLOCK permission can deliver these four actions. The null
			// scheduler means delivery on the main thread.
			registerReceiver(unlockReceiver, intentFilter,
					"com.drareno.GUANYUNCANGYINSI.permission.UNLOCK", null);
			AlarmAlertReciver.register(getApplicationContext());
			FileLogger.init(this);
			checkLockOnResume();
		}
	}

	@Override
	public void onDestroy() {
		AlarmAlertReciver.unregister();
		if (unlockReceiver != null)
			unregisterReceiver(unlockReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (AppConfig.delayedTasksEnabled) {
			mainHandler.postDelayed(pauseRunnable, 200L);
		}

		if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 9) {
			AppSettings.setGuideStep(10);
			AppSettings.setGuideFinished();
			resetOverlayAndUpdateWeather();
		}
	}

	@Override
	public void onTransitionProgress(float progress) {
	}

	@Override
	protected boolean isLockEnabled() {
		// Locking is on unless AppSettings marks it disabled.
		return !AppSettings.isLockDisabled();
	}

	@Override
	protected void attachHiddingView() {
		// Uses the field directly, so getHiddingView must have created the view before this runs.
		attachView(hiddingView, this, "hidefragment");
	}

	@Override
	public void dismissFirstRunCling(View view) {
		dismissCling((Cling) findViewById(R.id.launch_cling), new ClingDismissListener(this), "cling_gel.first_run.dismissed", 200,
				false);
	}

	@Override
	public void onTransitionStart() {
	}

	@Override
	public void onTransitionEnd() {
		if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 9) {
			AppSettings.setGuideStep(10);
			AppSettings.setGuideFinished();
			resetOverlayAndUpdateWeather();
		}
	}

	@Override
	protected void onStop() {
		// Cancels a resume task still pending from onResume's 100 ms delay, so it does not run
		// after the activity stops.
		super.onStop();
		mainHandler.removeCallbacks(resumeRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();

		mainHandler.postDelayed(resumeRunnable, 100);

		if (AppSettings.isGuideFinished()) {
			MobclickAgent.onResume(this); // 统计使用时长
			AdManager.getInstance(this).init("YOUR_APP_ID",
					"YOUR_APP_SECRET", false);
		}
		
		boolean guideInterrupt = getIntent().getBooleanExtra(GUIDE_INTERRUPT_EXTRA, false);

		// A locked app hands control to AppLockActivity and returns before any guide handling.
		// CLEAR_TOP removes activities above an existing instance of it.
		if (!AppSettings.isAppUnlocked()) {
			Intent lockIntent = new Intent(this, AppLockActivity.class);
			lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(lockIntent);
			finish();
			return;
		}

		// 跳 runtimepermission
		if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 6 && AppConfig.needsPermissionGuide) {
			Intent intent = new Intent(this, GuideOpenPermissionActivity.class);
			intent.putExtra("step", 3);
			startActivity(intent);
		}

		if (this instanceof GuideLauncher || AppLookup.isDefaultLauncher(this)) {
			// firstResumeFlag is cleared at the end of this block, unless step 8 returns early to
			// the set-default guide. In that case the next resume retries this branch.
			if (guideInterrupt && firstResumeFlag) { 
				// Steps 0 to 2 turn the accessibility helper off.
				if (AppSettings.getGuideStep() < 3) {
					AccessibilityHelper.setEnabled(this, false);
				}

				if (AppSettings.getGuideStep() == 3) {
					showContent(true);
					findViewById(R.id.app_drawer_button).setVisibility(View.VISIBLE);
					startGuideAnimation();
				} else if (AppSettings.getGuideStep() == 7 && overlayTextView == null) {
					LockScreenManager.showLockScreen(this);
					showLockOverlay();
				} else if (AppSettings.getGuideStep() == 8 && overlayTextView == null) {
					if(!AppLookup.isDefaultLauncher(this)) {
						startActivity(new Intent(this, SetDefaultGuideActivity2.class));
						return;
					}
					LockScreenManager.showLockScreen(this);
					showLockOverlay();
				}

				firstResumeFlag = false;
			}
			// Outside the interrupt block, an unfinished guide at step 7 or 8 shows the lock
			// screen and overlay when none is up. If the block above already showed them,
			// overlayTextView is set and this is skipped. Step 7 also snaps to the guide page
			// unless guideScreenId is -1.
			if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 7 && overlayTextView == null) {
				LockScreenManager.showLockScreen(this);
				if (guideScreenId != -1) {
					workspace.snapToPage(workspace.getPageIndexForId(guideScreenId));
				}
				showLockOverlay();
			} else if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 8 && overlayTextView == null) {
				LockScreenManager.showLockScreen(this);
				showLockOverlay();
			}
			
			if (AppConfig.delayedTasksEnabled) {
				// Runs 210 ms after resume, which is 110 ms after resumeRunnable.
				mainHandler.postDelayed(delayedResumeRunnable, 210);
			}
			
			if (GuideOverlay.enabled) {
				GuideOverlay.showOverlay();
			}

		} else {
			// Here the app is neither the default home nor a GuideLauncher. This activity stays
			// open and the set-default guide starts above it.
			startActivity(new Intent(this, SetDefaultGuideActivity2.class));
		}

	}

}
