/*
 * Launches the app and checks its first state: the idle light's two colours, mode 1 on the Disco
 * Light page with only the right arrow shown, the start button tagged "start" and a settings
 * drawer. A battery broadcast of level 57 on scale 100 must then show as 57%.
 */
package com.zallarel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class LaunchTest extends App {

	@Test
	public void launchShowsIdleLightFirstPageAndBattery() throws Exception {
		launch();
		assertArrayEquals(new int[] { Color.BLACK, Color.rgb(80, 80, 80) }, d.renderer.colors);
		assertEquals(1, d.mode);
		assertEquals("Disco Light", ((TextView)d.viewFlow.getChildAt(0)).getText().toString());
		assertEquals(View.INVISIBLE, d.leftArrow.getVisibility());
		assertEquals(View.VISIBLE, d.rightArrow.getVisibility());
		assertEquals("start", d.startButton.getTag());
		assertNotNull(d.settingsDrawer);
		d.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100));
		// The broadcast is delivered through the main looper, so the looper runs before the text
		// is read.
		App.idle(0);
		assertEquals("57%", d.batteryText.getText().toString());
	}
}
