/*
 * Only fixes the mode number; all click handling is inherited.
 */
package com.zallarel;

/**
 * Chooses mode 4, Morse.
 */
final class SosClickListener extends DiscoClickListener {

	SosClickListener(DiscoLight discoLight) {
		super(discoLight, 4);
	}
}
