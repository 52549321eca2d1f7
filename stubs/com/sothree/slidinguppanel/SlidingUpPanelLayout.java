/* Stand-in for the sliding panel library's SlidingUpPanelLayout: child 0 is the main view, child 1
 * the panel, which shows panelHeight px at the top when collapsed and slides down whole when expanded. */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

	public interface PanelSlideListener {
		void onPanelCollapsed(View panel);

		void onPanelExpanded(View panel);
	}

	private int panelHeight;
	private float slideOffset;
	private boolean dragViewTouchEvents;
	private PanelSlideListener listener;
	private float downY;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		panelHeight = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setPanelHeight(int height) {
		panelHeight = height;
		requestLayout();
	}

	/** When set, touches that start on the panel reach its views before any drag. */
	public void setEnableDragViewTouchEvents(boolean enabled) {
		dragViewTouchEvents = enabled;
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		this.listener = listener;
	}

	public boolean isExpanded() {
		return slideOffset == 1;
	}

	public void expandPane() {
		slideTo(1);
	}

	public void collapsePane() {
		slideTo(0);
	}

	/**
	 * Unlike the library, which animates the panel to its new place and reports progress through
	 * onPanelSlide, the stub jumps straight to the end offset and calls the listener at once.
	 */
	private void slideTo(float offset) {
		if (slideOffset == offset) {
			return;
		}
		slideOffset = offset;
		requestLayout();
		if (listener != null) {
			View panel = getChildAt(1);
			if (offset == 1) {
				listener.onPanelExpanded(panel);
			} else {
				listener.onPanelCollapsed(panel);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return !dragViewTouchEvents;
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/** A drag down expands the panel, a drag up collapses it. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() != downY) {
			slideTo(ev.getY() > downY ? 1 : 0);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		getChildAt(0).layout(0, 0, r - l, b - t);
		View panel = getChildAt(1);
		int top = -(int) ((panel.getMeasuredHeight() - panelHeight) * (1 - slideOffset));
		panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
	}
}
