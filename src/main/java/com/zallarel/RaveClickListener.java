/*
 * Only fixes the mode number; all click handling is inherited.
 */
package com.zallarel;

/**
 * Chooses mode 5, shake-it.
 */
final class RaveClickListener extends DiscoClickListener {

	RaveClickListener(DiscoLight discoLight) {
		super(discoLight, 5);
	}
}
