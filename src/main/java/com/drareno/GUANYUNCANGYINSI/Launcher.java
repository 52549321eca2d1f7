package com.drareno.GUANYUNCANGYINSI;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.SetPatternActivity;
import com.drareno.hidelauncher.util.AppConfig;

/**
 * The launcher base: the public apps on the workspace and, once shown, the private content (the
 * hidden apps) over it. HIDE_APP and SHOW_APP (data package:NAME) hide or show an app through
 * HiddenAppsManager. It also leads the guide from the app choice (step 2) through the owner's and
 * the guest's patterns (steps 4 and 5) to step 6.
 */
public abstract class Launcher extends Activity {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_RESIZE = 1;
	/** The guide's request codes: the app choice, and either pattern (the step tells which). */
	public static final int REQUEST_HIDE_APPS = 1;
	static final int REQUEST_PATTERN = 2;

	protected Workspace workspace;
	protected LauncherController controller;
	/** The page showing an app the guide hides, or -1. */
	protected long guideScreenId = -1;
	private int currentState = STATE_NORMAL;
	private boolean contentShown;
	private SharedPreferences prefs;

	private final BroadcastReceiver appsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getData().getSchemeSpecificPart();
			if ("com.drareno.GUANYUNCANGYINSI.HIDE_APP".equals(intent.getAction()))
				HiddenAppsManager.hideApp(packageName, true);
			else
				HiddenAppsManager.unhideApp(packageName, true);
			bindApps();
		}
	};

	public static boolean isPropertyEnabled(String propertyName) {
		return Log.isLoggable(propertyName, Log.VERBOSE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		prefs = getSharedPreferences("launcher", MODE_PRIVATE);
		workspace = (Workspace) findViewById(R.id.workspace);
		controller = new LauncherController(this, prefs);
		findViewById(R.id.app_drawer_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideContent(true);
				if (!AppSettings.isGuideFinished() && AppSettings.getGuideStep() == 3) {
					AppSettings.setGuideStep(4);
					askPattern(false);
				}
			}
		});
		if (!prefs.getBoolean("cling_gel.first_run.dismissed", false))
			findViewById(R.id.launch_cling).setVisibility(View.VISIBLE);
		IntentFilter filter = new IntentFilter("com.drareno.GUANYUNCANGYINSI.HIDE_APP");
		filter.addAction("com.drareno.GUANYUNCANGYINSI.SHOW_APP");
		filter.addDataScheme("package");
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(appsReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(appsReceiver, filter);
		bindApps();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(appsReceiver);
		super.onDestroy();
	}

	private void askPattern(boolean forGuest) {
		startActivityForResult(new Intent(this, SetPatternActivity.class).putExtra("isForGuest", forGuest),
				REQUEST_PATTERN);
	}

	/**
	 * The guide's results. The chosen apps are hidden and shown in the private content with the
	 * drawer button pulsing (step 3); a pattern screen left without saving opens again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (AppSettings.isGuideFinished())
			return;
		if (requestCode == REQUEST_HIDE_APPS && resultCode == RESULT_OK) {
			for (String packageName : AppSettings.getHiddenApps())
				HiddenAppsManager.hideApp(packageName, true);
			bindApps();
			AppSettings.setGuideStep(3);
			showContent(true);
			startGuideAnimation();
		} else if (requestCode == REQUEST_PATTERN) {
			boolean forGuest = AppSettings.getGuideStep() == 5;
			if (resultCode != RESULT_OK) {
				askPattern(forGuest);
			} else if (!forGuest) {
				AppSettings.setGuideStep(5);
				askPattern(true);
			} else {
				// the permission step (6) only where the platform asks for it
				AppSettings.setGuideStep(AppConfig.needsPermissionGuide ? 6 : 7);
			}
		}
	}

	/** Lays out the apps anew: the public ones on the workspace, the hidden ones if shown. */
	public void bindApps() {
		workspace.bind(controller.loadApps(false), controller);
		guideScreenId = AppSettings.isGuideFinished() ? -1 : workspace.findPageId(AppSettings.getHiddenApps());
		if (contentShown)
			getHiddingView().setup(this, controller);
	}

	public View getMainLayout() {
		return workspace;
	}

	public int getCurrentState() {
		return currentState;
	}

	void setCurrentState(int state) {
		currentState = state;
	}

	public void onUnlock() {
		bindApps();
	}

	/** Shows the private content over the workspace. */
	public void showContent(boolean animate) {
		if (contentShown)
			return;
		contentShown = true;
		View view = getHiddingView();
		attachHiddingView();
		if (animate) {
			view.setAlpha(0f);
			view.animate().alpha(1f).setDuration(300);
		}
		findViewById(R.id.app_drawer_button).setVisibility(View.VISIBLE);
	}

	public void hideContent(boolean animate) {
		if (!contentShown)
			return;
		contentShown = false;
		View view = getHiddingView();
		((ViewGroup) view.getParent()).removeView(view);
		releaseHiddingView();
		View button = findViewById(R.id.app_drawer_button);
		button.clearAnimation();
		button.setVisibility(View.GONE);
	}

	protected abstract boolean isLockEnabled();

	protected abstract void releaseHiddingView();

	protected abstract HiddingView getHiddingView();

	protected abstract void attachHiddingView();

	/** Puts the view over the workspace, tagged, and tells the listener. */
	protected void attachView(View view, TransitionListener listener, String tag) {
		view.setTag(tag);
		((ViewGroup) workspace.getParent()).addView(view, 1);
		listener.onTransitionStart();
		listener.onTransitionProgress(1f);
		listener.onTransitionEnd();
	}

	public abstract void dismissFirstRunCling(View view);

	/** Fades the cling out, keeps the flag that it was seen, then runs the callback. */
	protected void dismissCling(final Cling cling, final Runnable postAnimationCb, String flag, int duration,
			boolean restoreNavBarVisibility) {
		if (cling == null || cling.getVisibility() != View.VISIBLE)
			return;
		prefs.edit().putBoolean(flag, true).commit();
		cling.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
			@Override
			public void run() {
				cling.setVisibility(View.GONE);
				if (postAnimationCb != null)
					postAnimationCb.run();
			}
		});
		if (restoreNavBarVisibility)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	/** Pulses the button that closes the private content. */
	protected void startGuideAnimation() {
		ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(500);
		pulse.setRepeatCount(Animation.INFINITE);
		pulse.setRepeatMode(Animation.REVERSE);
		findViewById(R.id.app_drawer_button).startAnimation(pulse);
	}
}
