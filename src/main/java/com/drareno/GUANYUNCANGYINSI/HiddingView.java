/*
 * Fills a CellGrid with the hidden apps in label order, one app per slot. Slots with no app get
 * empty views, so every slot holds a child and CellGrid's column-and-row lookup finds one.
 */
package com.drareno.GUANYUNCANGYINSI;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.List;

/** The private content: the hidden apps in the slots of a fixed grid; empty slots stay blank. */
public class HiddingView extends LinearLayout {

	private CellGrid layout;

	public HiddingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Launcher launcher, LauncherController controller) {
		layout = (CellGrid) findViewById(R.id.hidding_grid);
		layout.removeAllViews();
		List<ResolveInfo> apps = controller.loadApps(true);
		int columns = layout.getColumnCount();
		// Apps past columns times rows get no cell and are not shown.
		for (int i = 0; i < columns * layout.getRowCount(); i++) {
			View cell = i < apps.size() ? controller.createIcon(apps.get(i)) : new View(launcher);
			// Slot i goes to row i / columns and column i % columns: with 4 columns, slot 6 lands
			// in row 1, column 2. Weight 1 with width and height 0 shares the space evenly among
			// the slots.
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(i / columns, 1f),
					GridLayout.spec(i % columns, 1f));
			lp.width = 0;
			lp.height = 0;
			layout.addView(cell, lp);
		}
	}

	public CellGrid getLayout() {
		return layout;
	}
}
