package com.drareno.hidelauncher.notif;

/** Whether the cover bar's window is on screen, so its state may be changed. */
class ScreenState {
	static boolean enabled;
}
