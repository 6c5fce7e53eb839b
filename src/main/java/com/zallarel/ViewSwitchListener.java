/*
 * The page number plus one becomes the mode, and mode is set before clickModeButton is called.
 */
package com.zallarel;

import android.view.View;

import org.taptwo.android.widget.ViewFlow;

/**
 * A swipe to page p chooses mode p + 1, as its mode button does.
 */
final class ViewSwitchListener implements ViewFlow.ViewSwitchListener {

	private final DiscoLight discoLight;

	ViewSwitchListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onSwitched(View view, int position) {
		discoLight.mode = position + 1;
		discoLight.clickModeButton();
	}
}
