/*
 * The button and RateClickListener share openMarket, which views marketUrl.
 */
package com.zallarel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The settings' Rate button opens the store page.
 */
final class RateButtonClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	RateButtonClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		openMarket(discoLight);
	}

	static void openMarket(DiscoLight discoLight) {
		// With no app to open the link, startActivity throws; any exception is ignored, so the
		// click then does nothing.
		try {
			discoLight.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(discoLight.marketUrl)));
		} catch (Exception e) {}
	}
}
