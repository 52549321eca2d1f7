/*
 * Builds the replacement status bar: a bar of per-package notification icons inside a sliding
 * panel that opens onto a clock header, a list of notification rows, two buttons and two switches.
 * It owns the state that NotificationHandler edits (items, adapter, iconViews, packItems,
 * lastPackage and lastTicker), and stores that handler in a static field so other classes can post
 * to it. The bar's left margin and width come from the statusBarLeft and statusBarWidth
 * preferences, and are applied at construction, on rotation and through applyLayoutMargins.
 */
package com.drareno.hidelauncher.notif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.util.AppConfig;
import com.drareno.hidelauncher.util.DensityUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StatusBarView extends FrameLayout {
	private Context context;
	SlidingUpPanelLayout slidingPanel;
	boolean panelLocked = false;
	private View dragView;
	View contentView;
	LinearLayout headerLayout;
	private TextView ampmText;
	private TextView dateText;
	private TextView weekText;
	private ListView notificationList;
	private Button leftButton;
	private Button rightButton;

	private StatusBarSwitch leftSwitch;
	private StatusBarSwitch rightSwitch;

	LinearLayout barLayout;
	View footerView;
	List items;
	public LinearLayout panelLayout;
	StatusBarAdapter adapter;
	/**
	 * Maps a package name to its row view in items, so the row can be found and removed later.
	 */
	HashMap packItems = new HashMap();
	/**
	 * Maps a package name to its icon view inside barLayout.
	 */
	HashMap iconViews = new HashMap();
	boolean flagged = false;
	/**
	 * Package and ticker of the last ticker tip; NotificationHandler skips an identical repeat.
	 * Both start empty, so the first comparison never matches a real package.
	 */
	String lastPackage = "";
	String lastTicker = "";
	boolean marked = false;
	TimerTask refreshTask;
	Timer refreshTimer;

	private SharedPreferences prefs;

	private int screenWidth;
	private int screenHeight;

	int screenLeftMargin;

	/**
	 * How far the panel may open, in pixels: screenHeight in portrait, and screenWidth minus 25 dp
	 * in landscape.
	 */
	int panelSize;

	@SuppressLint("NewApi")
	public StatusBarView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.status_bar_layout, this);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		Point point = new Point();
		((WindowManager) (context
				.getSystemService(Context.WINDOW_SERVICE)))
				.getDefaultDisplay().getSize(point);

		context.getResources().getDisplayMetrics();
		screenWidth = point.x;
		// The display height minus the default 25 dp bar. For example, if 25 dp is 75 px, a 1920
		// px display gives 1845.
		screenHeight = point.y - DensityUtil.dpToPx(context, 25);
		panelSize = screenHeight;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int statusBarLeft = prefs.getInt("statusBarLeft", 0);
		// With no saved width, the bar spans 60% of the screen width, truncated; a 1080 px screen
		// gives 648.
		int statusBarWidth = prefs.getInt("statusBarWidth",
				(int) (screenWidth * 0.6));

		setBackgroundColor(Color.TRANSPARENT);
		items = new ArrayList();
		adapter = new StatusBarAdapter(this);
		slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		dragView = findViewById(R.id.dragView);
		contentView = findViewById(R.id.contentLayout);

		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

		telephoneView = (TelephoneStatusbarView) findViewById(R.id.telephoneView);
		barLayout = (LinearLayout) findViewById(R.id.barLayout);
		panelLayout = (LinearLayout) findViewById(R.id.panelLayout);

		Drawable background = StatusBarHelper.getBackgroundDrawable(context);
		if (background != null) {
			if (Build.VERSION.SDK_INT <= 16) {
				barLayout.setBackgroundDrawable(background);
			} else {
				barLayout.setBackground(background);
			}
		}

		// The layout assumes a 25 dp bar; when the platform's bar height differs, the panel, its
		// collapsed height and the telephone view are resized to that height.
		if (StatusBarHelper.getStatusBarHeight(context) != DensityUtil.dpToPx(
				context, 25)) {
			panelLayout.getLayoutParams().height = StatusBarHelper
					.getStatusBarHeight(context);
			slidingPanel.setPanelHeight(StatusBarHelper
					.getStatusBarHeight(context));
			telephoneView.getLayoutParams().height = StatusBarHelper
					.getStatusBarHeight(context);
		}

		footerView = findViewById(R.id.footerView);

		// The params object is changed in place without setLayoutParams, which works because the
		// first layout has not happened yet; applyLayoutMargins uses setLayoutParams for later
		// changes.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barLayout.getLayoutParams();
		params.width = statusBarWidth;
		params.setMargins(statusBarLeft, 0, 0, 0);

		// Each new StatusBarView replaces the static handler, so messages go to the most recently
		// built view.
		handler = new NotificationHandler(this, context);

		dragView.setOnTouchListener(new DragTouchListener(this));

		slidingPanel.setEnableDragViewTouchEvents(true);
		slidingPanel.setPanelSlideListener(new StatusBarSlideListener(this, context));
		ampmText = (TextView) findViewById(R.id.ampmText);
		dateText = (TextView) findViewById(R.id.dateText);
		weekText = (TextView) findViewById(R.id.weekText);

		notificationList = (ListView) findViewById(R.id.notificationList);
		notificationList.setAdapter(adapter);

		leftButton = (Button) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));

		rightButton = (Button) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(new RightButtonClickListener(this,
				context));

		leftSwitch = (StatusBarSwitch) findViewById(R.id.leftSwitch);
		rightSwitch = (StatusBarSwitch) findViewById(R.id.rightSwitch);

		SwitchListener switchListener = new SwitchListener(this);
		leftSwitch.setOtherLsitener(switchListener);
		rightSwitch.setOtherLsitener(switchListener);
		updateTime();

		refreshTask = new RefreshTask(this);
		refreshTimer = new Timer();
		// First run after 10 s, then every 10 s, on the Timer's own background thread rather than
		// the UI thread.
		refreshTimer.schedule(refreshTask, 10000, 10000);
	}

	public TelephoneStatusbarView telephoneView;
	public static Handler handler;

	/**
	 * Callers check iconViews.containsKey before calling this.
	 */
	final void removeNotificationView(String pack) {
		barLayout.removeView((View) iconViews.get(pack));
		iconViews.remove(pack);
	}

	void addNotificationView(String pack, View icon) {
		iconViews.put(pack, icon);
		barLayout.addView(icon);
	}

	/**
	 * Splitting on spaces puts the am/pm marker in times[0] and h:mm in times[1]. For text
	 * starting PM 3:07, the first space at or after index 3 is at index 7, so weekText gets the
	 * month, day and weekday part, with its leading space.
	 */
	final void updateTime() {
		String time = new SimpleDateFormat("a h:mm M 月 d 日E")
				.format(new Date());
		String[] times = time.split(" ");
		if ("AM".equals(times[0])) {
			times[0] = "上午";
		} else if ("PM".equals(times[0])) {
			times[0] = "下午";
		}
		ampmText.setText(times[0]);
		dateText.setText(times[1]);
		weekText.setText(time.substring(time.indexOf(' ', 3)));
	}

	/**
	 * Acts only while panelLocked is set, and then clears it; the back key reaches it through
	 * dispatchKeyEvent.
	 */
	public void collapsePanel() {
		if (panelLocked) {
			slidingPanel.collapsePane();
			panelLocked = false;
		}
	}

	/**
	 * Both values are pixels. The params are set back on barLayout, so that it is measured again.
	 */
	public void applyLayoutMargins(int leftMargin, int width) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barLayout.getLayoutParams();
		params.width = width;
		params.setMargins(leftMargin, 0, 0, 0);
		barLayout.setLayoutParams(params);
		StatusBarView.this.postInvalidate();
	}

	@SuppressLint("NewApi")
	public void updateBackground() {
		// AppConfig.blackBar takes precedence over the helper's drawable; when the helper returns
		// null, the previous background stays.
		if (AppConfig.blackBar) {
			barLayout.setBackgroundColor(Color.BLACK);
		} else {
			Drawable background = StatusBarHelper.getBackgroundDrawable(context);
			if (background != null) {
				if (Build.VERSION.SDK_INT <= 16) {
					barLayout.setBackgroundDrawable(background);
				} else {
					barLayout.setBackground(background);
				}
			}
		}
	}

	public void enablePanel() {
		slidingPanel.setEnabled(true);
	}

	public void disablePanel() {
		slidingPanel.setEnabled(false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Every back key-down is consumed here, whether or not the panel was locked; the matching
		// key-up still goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			collapsePanel();
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int statusBarLeft = prefs.getInt("statusBarLeft", 0);
		int statusBarWidth = prefs.getInt("statusBarWidth",
				(int) (screenWidth * 0.6));

		// The screen sizes were measured once, at construction. In landscape the saved width is
		// scaled by screenHeight over screenWidth: 648 × 1845 / 1080 = 1107, with the
		// multiplication done first so integer division truncates only once.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			panelSize = screenWidth - DensityUtil.dpToPx(context, 25);
			int width = statusBarWidth * screenHeight / screenWidth;
			applyLayoutMargins(statusBarLeft, width);
		} else {
			panelSize = screenHeight;
			applyLayoutMargins(statusBarLeft, statusBarWidth);
		}

	}

	public void setBackground4Vivo(int color) {
		barLayout.setBackgroundColor(color);
	}

}
