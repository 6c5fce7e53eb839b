/*
 * rated is set before the page opens. It stays set even when openMarket can't open anything, since
 * that failure is ignored.
 */
package com.zallarel;

import android.content.DialogInterface;

/**
 * "Rate": opens the store page and ends the prompts.
 */
final class RateClickListener implements DialogInterface.OnClickListener {

	private final DiscoLight discoLight;

	RateClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		discoLight.rated = true;
		RateButtonClickListener.openMarket(discoLight);
	}
}
