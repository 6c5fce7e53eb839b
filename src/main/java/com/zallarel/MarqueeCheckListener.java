/*
 * Stores the switch in marquee and calls update. MarqueeTextWatcher reuses update on each text
 * edit.
 */
package com.zallarel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Marquee on: the marquee text scrolls in the letter view over the light; off: it is hidden.
 */
class MarqueeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final DiscoLight discoLight;

	MarqueeCheckListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		discoLight.marquee = checked;
		update();
	}

	/**
	 * update reads marquee, so callers set it first.
	 */
	final void update() {
		DiscoLight d = discoLight;
		// A Morse letter still shown would hide the view when its time is up.
		d.hideLetter();
		if (d.marquee) {
			TextView text = (TextView)d.letterView.findViewById(R.id.letter);
			text.setText(d.marqueeText.getText());
			// setSelected(true) starts the TextView's marquee scroll.
			text.setSelected(true);
			d.letterView.setVisibility(View.VISIBLE);
		} else
			d.letterView.setVisibility(View.INVISIBLE);
	}
}
