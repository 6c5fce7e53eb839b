/*
 * Checks how modes are chosen and run. A mode button selects its page and settings panel, and the
 * page arrows, indicator and battery fade after 3 s; a swipe also picks the next mode. Start and
 * stop hold and release a wake lock. The back key first leaves full screen and then finishes the
 * activity.
 */
package com.zallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

public class ModeTest extends App {

	private String page() {
		return ((TextView)d.viewFlow.getChildAt(0)).getText().toString();
	}

	@Test
	public void modeButtonChoosesModeFadesIconsAndIsKept() throws Exception {
		launch();
		d.showAllCheck.setChecked(false);
		d.policeButton.performClick();
		// Police is mode 6, the last page, so only the left arrow shows; with showAll off, only
		// its settings panel is visible.
		assertEquals(6, d.mode);
		assertEquals("Police Lights", page());
		assertTrue(d.policeButton.isSelected());
		assertFalse(d.discoButton.isSelected());
		assertEquals(View.VISIBLE, d.leftArrow.getVisibility());
		assertEquals(View.INVISIBLE, d.rightArrow.getVisibility());
		assertEquals(View.VISIBLE, d.policeSettings.getVisibility());
		assertEquals(View.GONE, d.discoSettings.getVisibility());
		idle(3000);
		assertEquals(View.INVISIBLE, d.leftArrow.getVisibility());
		assertEquals(View.INVISIBLE, d.flowIndicator.getVisibility());
		assertEquals(View.INVISIBLE, d.batteryText.getVisibility());
		// The chosen mode and its page survive a relaunch.
		relaunch();
		assertEquals(6, d.mode);
		assertEquals("Police Lights", page());
	}

	@Test
	public void swipeChoosesNextMode() throws Exception {
		launch();
		long t = SystemClock.uptimeMillis();
		// The finger moves 200 px left in 40 ms, a fling with negative x velocity, which the pager
		// turns into the next page: mode 2.
		d.viewFlow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
		d.viewFlow.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 40, 0));
		d.viewFlow.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 40, 0));
		assertEquals(2, d.mode);
		assertEquals("Strobe Light", page());
		assertTrue(d.strobeButton.isSelected());
	}

	@Test
	public void startRunsModeAndStopGivesAllBack() throws Exception {
		launch();
		d.flashButton.performClick();
		d.startButton.performClick();
		assertEquals("stop", d.startButton.getTag());
		assertEquals("Flash Light", ShadowToast.getTextOfLatestToast());
		assertTrue(d.flashing);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Choosing another mode while running stops the old one and starts the new one.
		d.sosButton.performClick();
		assertTrue(d.sosing);
		assertFalse(d.flashing);
		d.startButton.performClick();
		assertEquals("start", d.startButton.getTag());
		assertFalse(d.sosing);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(lit());
	}

	@Test
	public void fullScreenHidesControlsAndBackShowsThem() throws Exception {
		launch();
		d.fullScreenButton.performClick();
		assertEquals(View.GONE, d.startButton.getVisibility());
		assertEquals(View.GONE, d.discoButton.getVisibility());
		// 4 is KEYCODE_BACK; the first back only leaves full screen and is consumed.
		assertTrue(d.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
		assertEquals(View.VISIBLE, d.startButton.getVisibility());
		assertFalse(d.fullScreen);
		// A second back, down and up, finishes the activity.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 4));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 4));
		assertTrue(d.isFinishing());
	}
}
