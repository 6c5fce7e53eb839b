/*
 * Each click flips fullScreen, then sets the start, settings and mode buttons and the drawer to
 * match it.
 */
package com.zallarel;

import android.view.View;

/**
 * Hides the controls, or shows them again when they are hidden.
 */
final class FullScreenClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	FullScreenClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		DiscoLight d = discoLight;
		d.fullScreen = !d.fullScreen;
		for (View control : new View[] { d.startButton, d.settingsButton, d.discoButton, d.strobeButton, d.flashButton, d.sosButton, d.raveButton, d.policeButton, d.settingsDrawer })
			control.setVisibility(d.fullScreen ? View.GONE : View.VISIBLE);
	}
}
