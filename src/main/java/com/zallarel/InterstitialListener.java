/*
 * A loaded interstitial is shown at once while resumed. Otherwise pending becomes 1, for
 * AdLoadTask to act on.
 */
package com.zallarel;

import com.google.android.gms.ads.AdListener;

/**
 * A loaded interstitial is shown while the screen is resumed; otherwise it is pending until the
 * next resume.
 */
final class InterstitialListener extends AdListener {

	private final DiscoLight discoLight;

	InterstitialListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onAdLoaded() {
		if (discoLight.resumed)
			discoLight.interstitialAd.show();
		else
			discoLight.pending = 1;
	}
}
