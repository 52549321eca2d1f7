/*
 * Turns messages into changes to the custom status bar: what 1 adds a posted notification, 2 adds
 * a fixed entry for this app, 3 removes a package's entries, 10 refreshes the clock, 11 resets
 * overlay state, 12 expands the panel and 13 collapses it. Each package keeps at most one icon in
 * the bar, tracked in iconViews, and one row in the panel list, tracked in packItems and held in
 * statusBar.items. Every change to items is followed by notifyDataSetChanged. A new notification
 * also shows either a short ticker tip or its full content view through StatusBarHelper, chosen by
 * AppConfig.useStatusBarMsg.
 */
package com.drareno.hidelauncher.notif;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.hidelauncher.AppSettings;
import com.drareno.hidelauncher.R;
import com.drareno.hidelauncher.lock.LockScreenManager;
import com.drareno.hidelauncher.util.AppConfig;
import com.drareno.hidelauncher.util.DensityUtil;

import java.util.Date;

class NotificationHandler extends Handler {
	final StatusBarView statusBar;
	final Context context;

	NotificationHandler(StatusBarView statusBar, Context context) {
		super();
		this.statusBar = statusBar;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 通知到达
			NotificationEntry entry = (NotificationEntry) msg.obj;
			Notification notif = entry.getNotification();
			if (!AppConfig.useStatusBarMsg) {
				if (notif.tickerText != null) {
					StatusBarMsgView tipView = new StatusBarMsgView(context);
					// A ticker identical to the last one from the same package is skipped, and
					// this break leaves the whole case, so the icon and panel row are not
					// refreshed for that notification either.
					if (statusBar.lastPackage.equals(entry.getPackageName())
							&& statusBar.lastTicker.equals(notif.tickerText.toString())) {
						break;
					}
					statusBar.lastPackage = entry.getPackageName();
					statusBar.lastTicker = notif.tickerText.toString();

					Drawable drawable;
					// If the package or icon resource cannot be resolved, the tip is still shown,
					// just without an icon.
					try {
						drawable = context
								.getPackageManager()
								.getResourcesForApplication(entry.getPackageName())
								.getDrawable(notif.icon);
						tipView.setIcon(drawable);
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

					tipView.setText("" + statusBar.lastTicker);
					StatusBarHelper.showOverlay(context, tipView);
				}
			} else if (AppSettings.isServiceEnabled() && AppSettings.isLockEnabled()) {
				// The notification's RemoteViews are inflated into a new view for the overlay; the
				// panel row later inflates its own copy, since one view can only have one parent.
				View noticeView = notif.contentView.apply(context, null);
				// The window type is written into the shared StatusBarHelper.layoutParams before
				// showOverlay is called: the alert type while locked, the error type otherwise.
				if (LockScreenManager.isLocked) {
					StatusBarHelper.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				} else {
					StatusBarHelper.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				}
				StatusBarHelper.showOverlay(context, noticeView,
						entry.getPackageName(), notif.contentIntent);
			}
			
			// Dropping an existing icon first keeps one icon per package, so a re-posted
			// notification's icon moves to the end of the bar.
			if (statusBar.iconViews.containsKey(entry.getPackageName())) {
				statusBar.removeNotificationView(entry.getPackageName());
			}

			ImageView iconView = new ImageView(context);
			Drawable drawable;
			Resources res;
			try {
				res = context.getPackageManager().getResourcesForApplication(
						entry.getPackageName());
				drawable = res.getDrawable(notif.icon);
				iconView.setImageDrawable(drawable);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// A 25 dp square with 7 px of padding on each side; the padding is in raw pixels, not
			// dp.
			iconView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil
					.dpToPx(context, 25), DensityUtil.dpToPx(context, 25)));
			iconView.setPadding(7, 7, 7, 7);
			statusBar.addNotificationView(entry.getPackageName(), iconView);
			
			// The same replacement for the panel row: the old view is removed from items by
			// identity and its map entry dropped before the new row is appended.
			if (statusBar.packItems.containsKey(entry.getPackageName())) {
				statusBar.items.remove(statusBar.packItems.get(entry
						.getPackageName()));
				statusBar.adapter.notifyDataSetChanged();
				statusBar.packItems.remove(entry.getPackageName());
			}
			// OR-ing leaves flags unchanged exactly when FLAG_NO_CLEAR (0x20) is already set. For
			// example, 0x22 | 0x20 stays 0x22, so the result is true, while 0x02 | 0x20 becomes
			// 0x22, so it is false.
			boolean noClear = ((notif.flags | Notification.FLAG_NO_CLEAR) == notif.flags);
			View view = notif.contentView.apply(context, null);
			NotificationPack pack = new NotificationPack(context, view, noClear);
			pack.setOnClickListener(new ContentClickListener(this, notif, entry));
			pack.setOnDismissListener(new DismissListener(this, entry));
			statusBar.items.add(pack.getView());
			statusBar.adapter.notifyDataSetChanged();
			statusBar.packItems.put(entry.getPackageName(), pack.getView());
			break;
		case 2:
			Notification tmp;
			// Without an entry, a bare Notification with a fixed ticker text is used; its only use
			// is to supply a length for the ticker overlay.
			if (msg.obj != null) {
				NotificationEntry hiddenEntry = (NotificationEntry) msg.obj;
				tmp = hiddenEntry.getNotification();
			} else {
				tmp = new Notification();
				tmp.tickerText = "11111111111111111";
			}
			
			if (!AppConfig.useStatusBarMsg) {
				// Concatenation turns a null ticker into the text null, four bytes long. getBytes
				// uses the platform charset, so under UTF-8 each Chinese character counts three
				// bytes; for example, two such characters give 6.
				int tickerLength = (tmp.tickerText + "").getBytes().length;

				StatusBarMsgView tipView = new StatusBarMsgView(context);
				// The tip view is given no text or icon here; only the byte length is passed on.
				StatusBarHelper.showOverlayWithLength(context, tipView, tickerLength);
			} else if (AppSettings.isServiceEnabled() && AppSettings.isLockEnabled()) {
				View noticeView = LayoutInflater.from(context).inflate(
						R.layout.notifycation_layout_empty, null);
				TextView time = (TextView) noticeView
						.findViewById(R.id.titleText);
				time.setText(DateFormat.format("hh:mm", new Date()));
				noticeView.setPadding(0, 20, 0, 0);
				if (LockScreenManager.isLocked) {
					StatusBarHelper.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				} else {
					StatusBarHelper.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				}
				
				// The overlay is attributed to this app's own package and gets no content intent.
				StatusBarHelper.showOverlay(context, noticeView,
						context.getPackageName(), null);
			}

			// The fixed entry is keyed by this app's package name and added only if it is absent,
			// so repeated case-2 messages do not duplicate it, unlike case 1, which replaces
			// entries.
			if (!statusBar.iconViews.containsKey(context.getPackageName())) {
				ImageView tmpIconView = new ImageView(context);
				tmpIconView
						.setImageResource(android.R.drawable.stat_notify_error);
				tmpIconView.setLayoutParams(new FrameLayout.LayoutParams(
						DensityUtil.dpToPx(context, 25), DensityUtil.dpToPx(
								context, 25)));
				tmpIconView.setPadding(7, 7, 7, 7);
				statusBar.addNotificationView(context.getPackageName(),
						tmpIconView);
			}
			

			if (!statusBar.packItems.containsKey(context.getPackageName())) {
				View tmpView = LayoutInflater.from(context).inflate(
						R.layout.notifycation_layout_empty, null);
				TextView time = (TextView) tmpView.findViewById(R.id.titleText);
				time.setText(DateFormat.format("hh:mm", new Date()));
				NotificationPack tmpPack = new NotificationPack(context,
						tmpView, false);
				// Built with noClear false, with its own click and dismiss listeners that know
				// about the handler and this row.
				tmpPack.setOnClickListener(new EmptyClickListener(this));
				tmpPack.setOnDismissListener(new EmptyDismissListener(this,
						tmpPack));
				statusBar.items.add(tmpPack.getView());
				statusBar.adapter.notifyDataSetChanged();
				statusBar.packItems.put(context.getPackageName(),
						tmpPack.getView());
			}

			break;
		case 3: // 通知被移除
			// Reuses the entry variable declared in case 1, because all cases of a switch share
			// one scope; it is assigned afresh here.
			entry = (NotificationEntry) msg.obj;
			if (statusBar.iconViews.containsKey(entry.getPackageName())) {
				statusBar.removeNotificationView(entry.getPackageName());
			}
			if (statusBar.packItems.containsKey(entry.getPackageName())) {
				statusBar.items.remove(statusBar.packItems.get(entry
						.getPackageName()));
				statusBar.adapter.notifyDataSetChanged();
				statusBar.packItems.remove(entry.getPackageName());
			}
			break;
		case 10:
			statusBar.updateTime();
			break;
		case 11:
			// The state of both helpers is reset to 0 only while ScreenState.enabled is set.
			if (ScreenState.enabled) {
				StatusBarHelper.setState(0);
				StatusBarOverlay.setState(0);
			}
			break;
		case 12:
			// Footer and content are made visible first, and PanelOpenRunnable is posted to the
			// sliding panel to run 500 ms later.
			StatusBarHelper.prepareExpand();
			statusBar.footerView.setVisibility(View.VISIBLE);
			statusBar.contentView.setVisibility(View.VISIBLE);
			statusBar.slidingPanel.postDelayed(new PanelOpenRunnable(this), 500);
			break;
		case 13:
			statusBar.slidingPanel.collapsePane();
			break;
		
		default:
			break;
		}
	}
	
}
