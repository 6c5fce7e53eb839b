/*
 * Stores the spinner position as equalizerMode. The context and adapter given to the constructor
 * are not kept.
 */
package com.zallarel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Sets equalizerMode to the chosen item.
 */
final class EqualizerSelectListener implements AdapterView.OnItemSelectedListener {

	private final DiscoLight discoLight;

	EqualizerSelectListener(DiscoLight discoLight, Context context, ArrayAdapter adapter) {
		this.discoLight = discoLight;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		discoLight.equalizerMode = position;
	}

	/**
	 * With nothing selected, equalizerMode keeps its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
