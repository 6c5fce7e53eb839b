/*
 * Each time the drawer opens, the settings panels are brought in line with the mode and "show
 * all".
 */
package com.zallarel;

import android.widget.SlidingDrawer;

/**
 * The opened drawer shows the panels that the mode and "show all" ask for.
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	private final DiscoLight discoLight;

	DrawerOpenListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onDrawerOpened() {
		discoLight.updateSettingsVisibility();
	}
}
