package com.drareno.hidelauncher.notif;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.drareno.hidelauncher.R;

/**
 * One row of the panel's list around a notification's view. A tap clicks the row; unless the
 * notification can't be cleared, a sideways swipe past a third of the width dismisses it.
 */
class NotificationPack extends FrameLayout {
	interface OnDismissListener {
		void onDismiss(NotificationPack pack);
	}

	private final boolean noClear;
	private final int touchSlop;
	private OnDismissListener dismissListener;
	private float downX;

	NotificationPack(Context context, View content, boolean noClear) {
		super(context);
		this.noClear = noClear;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// the notifications' own views have dark text: a light row keeps it readable on the dark panel
		setBackgroundResource(R.color.statusbar_row);
		addView(content);
	}

	View getView() {
		return this;
	}

	void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/** The list hands its own height as the hint of an unspecified height: a row takes its content's. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getRawX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && !noClear
				&& Math.abs(ev.getRawX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getRawX() - downX;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!noClear) {
				setTranslationX(dx);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!noClear && Math.abs(dx) > getWidth() / 3 && dismissListener != null) {
				dismissListener.onDismiss(this);
				break;
			}
			setTranslationX(0);
			if (Math.abs(dx) <= touchSlop) {
				performClick();
			}
			break;
		default:
			setTranslationX(0);
		}
		return true;
	}
}
