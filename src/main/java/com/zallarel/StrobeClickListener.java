/*
 * Only fixes the mode number; all click handling is inherited.
 */
package com.zallarel;

/**
 * Chooses mode 2, strobe.
 */
final class StrobeClickListener extends DiscoClickListener {

	StrobeClickListener(DiscoLight discoLight) {
		super(discoLight, 2);
	}
}
