/*
 * A mode button's click records its mode, turns the pager to the matching page, and marks only
 * that button as selected. It also refreshes the settings panels. If the start tag reads "stop",
 * the start button is clicked around the change, stopping the old mode and starting the new one.
 */
package com.zallarel;

import android.view.View;

/**
 * Chooses a mode (1 disco, as clickModeButton numbers them); a running mode is stopped and the
 * new one started.
 */
class DiscoClickListener implements View.OnClickListener {

	final DiscoLight discoLight;
	private final int mode;

	DiscoClickListener(DiscoLight discoLight) {
		this(discoLight, 1);
	}

	DiscoClickListener(DiscoLight discoLight, int mode) {
		this.discoLight = discoLight;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		DiscoLight d = discoLight;
		// The stop and restart both go through the start button, so its own start and stop paths
		// run.
		boolean started = "stop".equals(d.startButton.getTag());
		if (started)
			d.startButton.performClick();
		d.mode = mode;
		// Pager pages count from 0, modes from 1: mode 4 is page 3.
		d.viewFlow.setSelection(mode - 1);
		// Only the clicked view stays selected; a view that is none of these leaves every button
		// unselected.
		for (View button : new View[] { d.discoButton, d.strobeButton, d.flashButton, d.sosButton, d.raveButton, d.policeButton })
			button.setSelected(button == view);
		d.updateSettingsVisibility();
		if (started)
			d.startButton.performClick();
	}
}
