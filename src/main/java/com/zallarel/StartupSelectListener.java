/*
 * Stores the spinner position as startupMode; position 0 is "None", position p is mode p. The
 * constructor keeps neither context nor adapter.
 */
package com.zallarel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Sets startupMode to the chosen item.
 */
final class StartupSelectListener implements AdapterView.OnItemSelectedListener {

	private final DiscoLight discoLight;

	StartupSelectListener(DiscoLight discoLight, Context context, ArrayAdapter adapter) {
		this.discoLight = discoLight;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		discoLight.startupMode = position;
	}

	/**
	 * With nothing selected, startupMode keeps its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
