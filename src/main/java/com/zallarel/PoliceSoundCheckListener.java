/*
 * Only stores the checkbox in policeSound; nothing here starts or stops a sound.
 */
package com.zallarel;

import android.widget.CompoundButton;

/**
 * The police lights play the siren, from their next start.
 */
final class PoliceSoundCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	PoliceSoundCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		discoLight.policeSound = checked;
	}
}
