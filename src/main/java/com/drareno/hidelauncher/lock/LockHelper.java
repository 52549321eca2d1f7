package com.drareno.hidelauncher.lock;

import android.content.Context;

public class LockHelper {

	/** After an unlock: the next locking starts from a fresh pattern screen. */
	public static void refresh(Context context) {
		LockScreenManager.reset(context);
	}
}
