/*
 * Checking sets savedColor to 0 and leaves color alone, so the fixed choice survives a random
 * spell.
 */
package com.zallarel;

import android.widget.CompoundButton;

/**
 * Random colours set the 0 marker in savedColor; off, the chosen colour is back.
 */
final class RandomColorCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	RandomColorCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		DiscoLight d = discoLight;
		if (checked)
			d.savedColor = 0;
		else
			d.savedColor = d.currentColor = d.color;
	}
}
