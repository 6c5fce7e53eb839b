/*
 * Runs on its own thread only to post one check to the handler. The interstitial is shown on the
 * handler's thread, and only when one is pending and the screen is resumed.
 */
package com.zallarel;

/**
 * Started on each resume: shows the interstitial that loaded while the screen was paused.
 */
final class AdLoadTask extends Thread {

	private final DiscoLight discoLight;

	AdLoadTask(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void run() {
		discoLight.handler.post(new Runnable() {
			public void run() {
				if (discoLight.pending != 0 && discoLight.resumed && discoLight.interstitialAd != null) {
					// Clearing pending before show keeps a later resume from showing the same ad
					// again.
					discoLight.pending = 0;
					discoLight.interstitialAd.show();
				}
			}
		});
	}
}
