/*
 * Opens the drawer with animation; the drawer's open listener then sets which panels show.
 */
package com.zallarel;

import android.view.View;

/**
 * Opens the settings drawer.
 */
final class SettingsClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	SettingsClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		discoLight.settingsDrawer.animateOpen();
	}
}
