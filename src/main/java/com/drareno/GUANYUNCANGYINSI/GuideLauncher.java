package com.drareno.GUANYUNCANGYINSI;

import com.drareno.hidelauncher.HideLauncher;

/** The launcher run by the guide before this app is the default home screen. */
public class GuideLauncher extends HideLauncher {
}
