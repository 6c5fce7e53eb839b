/*
 * The acceptance goes in the zallarel file under strobeaccept. Then the start button is clicked
 * once.
 */
package com.zallarel;

import android.content.DialogInterface;

/**
 * The strobe caution's Ok: stored, and the strobe starts.
 */
final class StrobeOkListener implements DialogInterface.OnClickListener {

	private final DiscoLight discoLight;

	StrobeOkListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		discoLight.getSharedPreferences("zallarel", 0).edit().putBoolean("strobeaccept", true).commit();
		// The click happens only while the tag reads start, so a mode already running is not
		// stopped.
		if ("start".equals(discoLight.startButton.getTag()))
			discoLight.startButton.performClick();
	}
}
