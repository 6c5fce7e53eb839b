// Stand-in for the ad service's full-screen ad (ad services are not rebuilt here): it answers a
// request later on the main looper and counts how often it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public int shown;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		// The listener is read when the answer comes, so one set after loadAd is told too.
		AdView.answer(new AdListener() {
			public void onAdLoaded() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	/**
	 * Only counts the show; the real ad opens a full-screen activity.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
		}
	}
}
