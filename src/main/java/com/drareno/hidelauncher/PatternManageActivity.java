/*
 * Shows the pattern management screen, where both entries share one click handler that opens
 * SetPatternActivity.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.R;

/** Lists the two patterns; each entry opens SetPatternActivity for its slot. */
public class PatternManageActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pattern_manage);
		findViewById(R.id.set_owner_pattern).setOnClickListener(this);
		findViewById(R.id.set_guest_pattern).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// isForGuest is true only for the guest entry; any other view sent here, the owner entry
		// included, opens the owner's slot.
		startActivity(new Intent(this, SetPatternActivity.class).putExtra("isForGuest",
				v.getId() == R.id.set_guest_pattern));
	}
}
