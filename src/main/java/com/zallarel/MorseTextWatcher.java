/*
 * Each edit re-encodes the whole text and rewinds playback to its first letter.
 */
package com.zallarel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A new Morse text is sent at once, from its start.
 */
final class MorseTextWatcher implements TextWatcher {

	private final DiscoLight discoLight;

	MorseTextWatcher(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void afterTextChanged(Editable text) {
		DiscoLight d = discoLight;
		// Timings and letter lookup both use this trimmed string, so its indexes stay aligned with
		// them.
		d.morseString = text.toString().trim();
		d.morseTimings = MorseEncoder.encode(d.morseString);
		// Index 0 and phase 1 are the same start that the handler uses when it wraps.
		d.morseIndex = 0;
		d.morsePhase = 1;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
