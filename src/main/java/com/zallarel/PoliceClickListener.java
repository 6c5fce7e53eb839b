/*
 * Only fixes the mode number; all click handling is inherited.
 */
package com.zallarel;

/**
 * Chooses mode 6, police.
 */
final class PoliceClickListener extends DiscoClickListener {

	PoliceClickListener(DiscoLight discoLight) {
		super(discoLight, 6);
	}
}
