/*
 * A tap on the background only asks DiscoLight to show its mode icons; no mode or setting changes.
 */
package com.zallarel;

import android.view.View;

/**
 * A tap on the light shows the mode icons again.
 */
final class BackgroundClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	BackgroundClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		discoLight.showModeIcons();
	}
}
