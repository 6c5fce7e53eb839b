/*
 * Checks the settings drawer: its panels follow showAll, every setting survives a relaunch, and
 * the defaults button puts each one back. Also covers the colour chooser, random colours, the
 * marquee over the light and the startup option.
 */
package com.zallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends App {

	@Test
	public void drawerOpensShowsPanelsAndBackClosesIt() throws Exception {
		launch();
		d.settingsButton.performClick();
		idle(1000);
		assertTrue(d.settingsDrawer.isOpened());
		// With showAll off, only the current mode's panel, disco, shows; turning it on shows the
		// strobe panel too.
		d.showAllCheck.setChecked(false);
		assertEquals(View.VISIBLE, d.discoSettings.getVisibility());
		assertEquals(View.GONE, d.strobeSettings.getVisibility());
		d.showAllCheck.setChecked(true);
		assertEquals(View.VISIBLE, d.strobeSettings.getVisibility());
		// Back closes an open drawer and is consumed.
		assertTrue(d.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
		assertFalse(d.settingsDrawer.isOpened());
	}

	@Test
	public void settingsAreKeptAndDefaultsPutThemBack() throws Exception {
		launch();
		d.settingsDrawer.open();
		d.seekSensitivity.setProgress(10);
		d.seekAverage.setProgress(20);
		d.seekStrobe.setProgress(9);
		d.seekShakeit.setProgress(12);
		d.bassOnlyCheck.setChecked(true);
		d.randomTimeCheck.setChecked(true);
		d.policeSoundCheck.setChecked(false);
		d.colorScreenCheck.setChecked(false);
		d.showAllCheck.setChecked(false);
		d.morseText.setText("HELLO");
		d.equalizerSpinner.setSelection(1);
		idle(100);
		relaunch();
		// The stored values are not the bar positions: progress 10 gives sensitivity 325, 20 gives
		// 21 averaged levels, 9 a strobe frequency of 10, and 12 a shake sensitivity of 13.
		assertEquals(325, d.sensitivity);
		assertEquals(21, d.averageCount);
		assertEquals(10, d.strobeFrequency);
		assertEquals(13, d.shakeItSensitivity);
		assertTrue(d.bassOnly && d.randomTime && !d.policeSound && !d.colorSpectrum && !d.showAllCheck.isChecked());
		assertEquals("HELLO", d.morseString);
		assertEquals(1, d.equalizerMode);
		d.findViewById(R.id.settingsDefault).performClick();
		// The defaults are sensitivity 133, 8 levels, frequency 5, shake 8, equalizer style 2 and
		// the text SOS, with sound, colour spectrum and showAll on.
		assertEquals(133, d.sensitivity);
		assertEquals(8, d.averageCount);
		assertEquals(5, d.strobeFrequency);
		assertEquals(8, d.shakeItSensitivity);
		assertTrue(!d.bassOnly && !d.randomTime && d.policeSound && d.colorSpectrum && d.showAllCheck.isChecked());
		assertEquals("SOS", d.morseString);
		assertEquals(2, d.equalizerMode);
	}

	private int flash() {
		// Starts, reads the colour the light is drawn with, and stops again.
		d.startButton.performClick();
		int color = d.renderer.color;
		d.startButton.performClick();
		return color;
	}

	@Test
	public void colourChooserAndRandomColours() throws Exception {
		launch();
		d.flashButton.performClick();
		d.colorView.performClick();
		// Item 1 of the colour list is red, and both the swatch and the flash light follow it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(Color.RED, ((ColorDrawable)d.colorView.getBackground()).getColor());
		assertEquals(Color.RED, flash());
		d.randomColorCheck.setChecked(true);
		Set<Integer> colors = new HashSet<Integer>();
		for (int i = 0; i < 9; i++)
			colors.add(flash());
		// Nine flashes with random colours give nine different colours; turning the option off
		// brings red back.
		assertEquals(9, colors.size());
		d.randomColorCheck.setChecked(false);
		assertEquals(Color.RED, flash());
	}

	@Test
	public void marqueeScrollsTheTextOverTheLight() throws Exception {
		launch();
		TextView letter = (TextView)d.letterView.findViewById(R.id.letter);
		d.marqueeCheck.setChecked(true);
		d.marqueeText.setText("Hi there");
		assertEquals("Hi there", letter.getText().toString());
		// A TextView scrolls its marquee only while selected.
		assertTrue(letter.isSelected());
		assertEquals(View.VISIBLE, d.letterView.getVisibility());
		d.marqueeCheck.setChecked(false);
		assertEquals(View.INVISIBLE, d.letterView.getVisibility());
		// showLetter(1) shows the second character of the Morse text, the O of SOS.
		d.showLetter(1);
		assertEquals("O", letter.getText().toString());
	}

	@Test
	public void startupOptionStartsItsModeAtLaunch() throws Exception {
		launch();
		d.settingsDrawer.open();
		// Startup option 3 starts the flash light at launch; option 0 starts nothing.
		d.startupSpinner.setSelection(3);
		idle(100);
		relaunch();
		assertTrue(d.flashing);
		assertEquals("stop", d.startButton.getTag());
		d.settingsDrawer.open();
		d.startupSpinner.setSelection(0);
		idle(100);
		relaunch();
		assertFalse(d.flashing);
		assertEquals("start", d.startButton.getTag());
	}
}
