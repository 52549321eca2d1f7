package com.drareno.GUANYUNCANGYINSI;

/** Told when a view attached over the workspace comes in. */
public interface TransitionListener {

	void onTransitionStart();

	void onTransitionProgress(float progress);

	void onTransitionEnd();
}
