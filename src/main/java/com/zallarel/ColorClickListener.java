/*
 * A click opens a list dialog of the colors array. The chosen index goes to setPresetColor, and
 * the currentColor it leaves becomes the fixed colour and the swatch.
 */
package com.zallarel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Chooses one of the preset colours for the flashes, shown in the swatch.
 */
final class ColorClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	private final DiscoLight discoLight;

	ColorClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(discoLight).setTitle("Colour").setItems(R.array.colors, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DiscoLight d = discoLight;
		d.setPresetColor(which);
		// Copying into savedColor as well replaces a 0 random marker. Unchecking random colour
		// afterwards makes its listener copy this same colour back.
		d.color = d.savedColor = d.currentColor;
		d.colorView.setBackgroundColor(d.color);
		d.randomColorCheck.setChecked(false);
	}
}
