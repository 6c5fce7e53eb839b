/*
 * Scrolls the settings scroll view to its top-left; it starts no mode.
 */
package com.zallarel;

/**
 * Brings the settings back to their top.
 */
final class ScheduledStart implements Runnable {

	private final DiscoLight discoLight;

	ScheduledStart(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void run() {
		discoLight.scrollView.scrollTo(0, 0);
	}
}
