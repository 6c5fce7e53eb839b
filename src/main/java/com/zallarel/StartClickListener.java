/*
 * The tag string holds the button's state. Each click either starts the mode in DiscoLight.mode or
 * stops everything, and the icon is swapped to match the new tag.
 */
package com.zallarel;

import android.view.View;

/**
 * The start button: its tag "start" starts the chosen mode, "stop" stops it.
 */
final class StartClickListener implements View.OnClickListener {

	private final DiscoLight discoLight;

	StartClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		DiscoLight d = discoLight;
		if ("start".equals(d.startButton.getTag())) {
			// set before the mode starts, as startStrobe may click the button again to undo it
			d.startButton.setTag("stop");
			d.startButton.setImageResource(R.drawable.stop);
			// Modes 1 to 5 are matched in turn; any other number, 6 included, starts police.
			if (d.mode == 1)
				d.startDisco();
			else if (d.mode == 2)
				d.startStrobe();
			else if (d.mode == 3)
				d.startFlash();
			else if (d.mode == 4)
				d.startMorse();
			else if (d.mode == 5)
				d.startShake();
			else
				d.startPolice();
		} else {
			d.stopAll();
			// After stopAll the tag and image go back to start, ready for the next click.
			d.startButton.setTag("start");
			d.startButton.setImageResource(R.drawable.start);
		}
	}
}
