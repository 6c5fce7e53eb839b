/*
 * Shows the mode icons on any touch. Returning false leaves the event unconsumed, so the pager
 * still gets the swipe.
 */
package com.zallarel;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the pager shows the mode icons again and lets the swipe go on.
 */
final class ViewTouchListener implements View.OnTouchListener {

	private final DiscoLight discoLight;

	ViewTouchListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		discoLight.showModeIcons();
		return false;
	}
}
