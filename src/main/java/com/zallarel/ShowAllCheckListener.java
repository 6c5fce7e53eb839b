/*
 * Checked, all five panels are shown whatever the mode.
 */
package com.zallarel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows every settings panel, or only the chosen mode's.
 */
final class ShowAllCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	ShowAllCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		DiscoLight d = discoLight;
		if (checked) {
			for (View panel : new View[] { d.discoSettings, d.strobeSettings, d.morseSettings, d.shakeSettings, d.policeSettings })
				panel.setVisibility(View.VISIBLE);
		} else
			d.updateSettingsVisibility();
	}
}
