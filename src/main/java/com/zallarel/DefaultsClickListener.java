/*
 * Each slider, colour, checkbox, text and spinner is set to its default in turn. Setting the
 * widgets fires their own listeners, which update the matching DiscoLight fields.
 */
package com.zallarel;

import android.graphics.Color;
import android.view.View;

/**
 * Puts every setting back to the value that onResume reads when nothing is stored.
 */
final class DefaultsClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	DefaultsClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		DiscoLight d = discoLight;
		// the sliders' listener turns these into sensitivity 133, averaging 8, strobe frequency 5
		// and shake-it sensitivity 8
		d.seekSensitivity.setProgress(16);
		d.seekAverage.setProgress(7);
		d.seekStrobe.setProgress(4);
		d.seekShakeit.setProgress(7);
		// All three colour fields are set, so a 0 random marker in savedColor is cleared too.
		d.color = d.savedColor = d.currentColor = Color.WHITE;
		d.colorView.setBackgroundColor(d.color);
		d.showAllCheck.setChecked(true);
		d.colorScreenCheck.setChecked(true);
		d.bassOnlyCheck.setChecked(false);
		d.randomTimeCheck.setChecked(false);
		// Unchecking random colour after the colour is set makes its listener restore savedColor
		// and currentColor from the white color.
		d.randomColorCheck.setChecked(false);
		d.policeSoundCheck.setChecked(true);
		d.marqueeCheck.setChecked(false);
		d.morseText.setText("SOS");
		d.marqueeText.setText("PARTY!");
		// The fields are set directly so they hold at once, not only when the spinner reports its
		// selection.
		d.equalizerMode = 2;
		d.equalizerSpinner.setSelection(2);
		d.startupMode = 0;
		d.startupSpinner.setSelection(0);
	}
}
