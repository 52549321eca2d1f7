package com.drareno.GUANYUNCANGYINSI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A hint laid over the launcher; it keeps touches from the views below. */
public class Cling extends FrameLayout {

	public Cling(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
