/*
 * Only fixes the mode number; all click handling is inherited.
 */
package com.zallarel;

/**
 * Chooses mode 3, flash light.
 */
final class FlashClickListener extends DiscoClickListener {

	FlashClickListener(DiscoLight discoLight) {
		super(discoLight, 3);
	}
}
