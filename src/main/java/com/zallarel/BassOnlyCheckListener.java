/*
 * Only stores the checkbox in bassOnly. A StrobeTask takes its bass-only flag in its constructor
 * and keeps it, so the change reaches only tasks built afterwards.
 */
package com.zallarel;

import android.widget.CompoundButton;

/**
 * Disco follows the low frequencies only, from its next start.
 */
final class BassOnlyCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final DiscoLight discoLight;

	BassOnlyCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		discoLight.bassOnly = checked;
	}
}
