/*
 * Splits the public apps into pages of 20 icons in 4 columns and rebuilds the pages on each bind,
 * keeping the shown page where it still exists. A sideways swipe turns the page. Pages get ids
 * from their order, and findPageId and getPageIndexForId map between those ids and page indexes.
 */
package com.drareno.GUANYUNCANGYINSI;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ViewAnimator;

import java.util.List;
import java.util.Set;

/** The public home screen: pages of app icons, turned by a sideways swipe. Page ids count from 1. */
public class Workspace extends ViewAnimator {

	static final int COLUMNS = 4;
	static final int ICONS_PER_PAGE = 20;
	private float downX;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void bind(List<ResolveInfo> apps, LauncherController controller) {
		int shown = getDisplayedChild();
		removeAllViews();
		GridLayout page = null;
		for (int i = 0; i < apps.size(); i++) {
			if (i % ICONS_PER_PAGE == 0) {
				page = new GridLayout(getContext());
				page.setColumnCount(COLUMNS);
				// The page about to be added gets the current count plus one as its id, so the
				// first page has id 1 and the second has id 2.
				page.setId(getChildCount() + 1);
				addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
					GridLayout.spec(GridLayout.UNDEFINED, 1f));
			lp.width = 0;
			lp.topMargin = 24;
			page.addView(controller.createIcon(apps.get(i)), lp);
		}
		// Returns to the page shown before the rebuild, or to the last page if fewer remain: page
		// index 3 with two pages left snaps to index 1. With no pages the index is -1, which
		// snapToPage ignores.
		snapToPage(Math.min(shown, getChildCount() - 1));
	}

	/** The id of the first page showing one of the packages, or -1. */
	long findPageId(Set<String> packages) {
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup page = (ViewGroup) getChildAt(i);
			for (int j = 0; j < page.getChildCount(); j++) {
				// Icons carry their package name as the tag, so the set is checked against those
				// tags.
				if (packages.contains(page.getChildAt(j).getTag()))
					return page.getId();
			}
		}
		return -1;
	}

	public void snapToPage(int index) {
		if (index >= 0 && index < getChildCount())
			setDisplayedChild(index);
	}

	public int getPageIndexForId(long id) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getId() == id)
				return i;
		}
		return -1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		// The workspace takes the gesture from the icons only once a move passes the touch slop
		// sideways, so taps still reach the icons.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// A release more than a fifth of the width from the press turns the page. A left swipe
			// goes forward and a right swipe goes back, and snapToPage ignores a step past either
			// end. On a 1000 px view, a 250 px drag to the left shows the next page.
			if (Math.abs(dx) > getWidth() / 5)
				snapToPage(getDisplayedChild() + (dx < 0 ? 1 : -1));
		}
		return true;
	}
}
