/*
 * Meant to be posted for later. If it runs while paused, no dialog is shown and nothing is
 * retried.
 */
package com.zallarel;

/**
 * Shows the rate prompt while the screen is resumed.
 */
final class RateRunnable implements Runnable {

	private final DiscoLight discoLight;

	RateRunnable(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void run() {
		if (discoLight.resumed)
			discoLight.showRateDialog();
	}
}
