/*
 * Stores the checkbox in randomTime. The strobe step reads it on every cycle, so a running strobe
 * follows the change at once.
 */
package com.zallarel;

import android.widget.CompoundButton;

/**
 * The strobe flashes at random intervals.
 */
final class RandomTimeCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	RandomTimeCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		discoLight.randomTime = checked;
	}
}
