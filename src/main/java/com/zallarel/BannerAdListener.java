/*
 * Ad callbacks switch the banner view between VISIBLE and GONE. Both skip when adView is null, so
 * a callback with no banner view set does nothing.
 */
package com.zallarel;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The banner shows once an ad has loaded, and hides when none could be.
 */
final class BannerAdListener extends AdListener {

	private final DiscoLight discoLight;

	BannerAdListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onAdLoaded() {
		if (discoLight.adView != null)
			discoLight.adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (discoLight.adView != null)
			discoLight.adView.setVisibility(View.GONE);
	}
}
