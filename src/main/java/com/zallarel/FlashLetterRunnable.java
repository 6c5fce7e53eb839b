/*
 * A task to post for later; when it runs it calls hideLetter to take down a shown letter.
 */
package com.zallarel;

/**
 * Hides the Morse letter.
 */
final class FlashLetterRunnable implements Runnable {

	private final DiscoLight discoLight;

	FlashLetterRunnable(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void run() {
		discoLight.hideLetter();
	}
}
