/*
 * Only stores the checkbox in colorSpectrum for the shake-it mode to read; nothing is redrawn
 * here.
 */
package com.zallarel;

import android.widget.CompoundButton;

/**
 * Shake-it flashes the colour spectrum, or the chosen colour.
 */
final class ColorScreenCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	ColorScreenCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		discoLight.colorSpectrum = checked;
	}
}
