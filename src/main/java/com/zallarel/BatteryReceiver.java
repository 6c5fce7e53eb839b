/*
 * Turns each battery broadcast into a percentage for the text and the icon.
 */
package com.zallarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level in percent.
 */
final class BatteryReceiver extends BroadcastReceiver {

	private final DiscoLight discoLight;

	BatteryReceiver(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Multiplying before dividing keeps integer precision: level 45 of scale 50 gives 90. A
		// missing level reads as 0 and a missing scale as 100.
		int level = 100 * intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		discoLight.batteryText.setText(level + "%");
		// Image level 9000 for 90 percent, on the drawable 0 to 10000 level range.
		discoLight.batteryIcon.setImageLevel(100 * level);
	}
}
