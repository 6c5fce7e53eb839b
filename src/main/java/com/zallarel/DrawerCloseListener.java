/*
 * When the settings drawer closes, the mode icons are asked to show again.
 */
package com.zallarel;

import android.widget.SlidingDrawer;

/**
 * The closed drawer shows the mode icons again.
 */
final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	private final DiscoLight discoLight;

	DrawerCloseListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onDrawerClosed() {
		discoLight.showModeIcons();
	}
}
