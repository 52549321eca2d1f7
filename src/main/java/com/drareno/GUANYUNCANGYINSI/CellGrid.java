package com.drareno.GUANYUNCANGYINSI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/** A grid of equal slots, addressed by column and row. */
public class CellGrid extends GridLayout {

	public CellGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getChildAt(int x, int y) {
		return getChildAt(y * getColumnCount() + x);
	}
}
