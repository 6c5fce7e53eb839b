/*
 * Drives every light mode through Robolectric and judges it by what lit() and the renderer's
 * colours report. The disco test feeds the microphone a generated sine through ShadowAudioRecord.
 * That source is read on another thread in real time, so the test sleeps and then drains the main
 * looper task by task. The other tests send beats, sensor events or clicks straight in and step
 * the clock with idle. Strobe gaps and Morse symbols are recovered by sampling the light at fixed
 * clock steps and timing its on and off runs.
 */
package com.zallarel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

public class LightsTest extends App {

	/**
	 * Written by the test thread and read inside readInShortArray, which runs on the recording
	 * thread, hence volatile.
	 */
	private volatile int frequency;
	private volatile int amplitude;
	/**
	 * Counts reads, so the test can see when recording has stopped.
	 */
	private final AtomicInteger reads = new AtomicInteger();

	// The microphone hears a sine of the given frequency and amplitude, in real time.
	private boolean discoFlashes(int frequency, int amplitude) throws Exception {
		this.frequency = frequency;
		this.amplitude = amplitude;
		// Starts listening, then sleeps 150 ms so the recording thread gets through several 10 ms
		// reads and posts its results to the main looper.
		d.startButton.performClick();
		Thread.sleep(150);
		boolean flashed = false;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Tasks run one at a time and lit() is checked after each, so a flash that a later task
		// turns off still counts.
		while (!looper.isIdle()) {
			looper.runOneTask();
			flashed |= lit();
		}
		// The second click stops the mode again, leaving the start state for the next call.
		d.startButton.performClick();
		return flashed;
	}

	@Test
	public void discoFlashesToTheBeatTheMicrophoneHears() throws Exception {
		ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			long t;

			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// t carries on across calls, so the sine stays continuous from one buffer to the
				// next; at amplitude 16000 the samples span −16000 to 16000, inside the short
				// range.
				for (int i = 0; i < size; i++, t++)
					data[offset + i] = (short)(amplitude * Math.sin(2 * Math.PI * frequency * t / StrobeTask.RATE));
				reads.incrementAndGet();
				try {
					// Holds each read for 10 ms, so recording paces itself in real time instead of
					// spinning.
					Thread.sleep(10);
				} catch (InterruptedException e) {}
				return size;
			}
		};
		ShadowAudioRecord.setSourceProvider(record -> source);
		launch();
		// Each of the three equalizer styles must flash at a loud 200 Hz tone and stay dark in
		// silence.
		for (int style = 0; style < 3; style++) {
			d.equalizerMode = style;
			assertTrue(discoFlashes(200, 16000));
			assertFalse(discoFlashes(200, 0));
		}
		assertNull(d.strobeTask);
		// After the last stop there is no task; the 30 ms wait lets a read already under way
		// finish, and the count must then stay still for 60 ms more.
		Thread.sleep(30);
		int heard = reads.get();
		Thread.sleep(60);
		assertEquals(heard, reads.get());
		// A tone of amplitude 1500 does not flash at the sensitivity used so far, but does once
		// the sensitivity bar is moved to 20.
		assertFalse(discoFlashes(200, 1500));
		assertFalse(discoFlashes(200, 0));
		d.seekSensitivity.setProgress(20);
		assertTrue(discoFlashes(200, 1500));
		d.seekSensitivity.setProgress(16);
		// With bass only, a 60 Hz tone flashes and a 3000 Hz tone of the same amplitude does not.
		d.bassOnlyCheck.setChecked(true);
		assertTrue(discoFlashes(60, 16000));
		assertFalse(discoFlashes(3000, 16000));
	}

	private boolean beat(int level) {
		// Hands a message with what 3 and the level as arg1 straight to handleMessage, skipping
		// the queue, then reports whether the light came on.
		d.handler.handleMessage(Message.obtain(d.handler, 3, level, 0));
		return lit();
	}

	@Test
	public void beatStandsOutFromTheAverageOfTheLastLevels() throws Exception {
		launch();
		d.running = true;
		d.sensitivity = 100;
		d.averageCount = 2;
		d.equalizerMode = 1;
		// With sensitivity 100 and two levels averaged, 600 after two 500s is just 100 above their
		// mean and gives no beat, while 701 is 151 above the mean 550 of 500 and 600 and does.
		assertTrue(beat(500));
		int[] first = d.renderer.colors;
		assertTrue(beat(500));
		// Each beat draws with a new colour array rather than changing the old one in place.
		assertFalse(first == d.renderer.colors);
		assertFalse(beat(500));
		assertFalse(beat(600));
		assertTrue(beat(701));
		d.averageCount = 1;
		// With one level averaged, 800 is only 99 above the 701 before it.
		assertFalse(beat(800));
	}

	// off times in ms between the flashes of 1 s of strobing
	private List<Integer> strobeGaps() {
		List<Integer> gaps = new ArrayList<Integer>();
		// The first 300 ms are skipped so the light has settled before sampling.
		idle(300);
		// off stays −1 until the first flash, so dark time before it is not counted; after that it
		// grows by 5 for each dark sample and is stored as a gap when the light comes back.
		int off = -1;
		// 200 samples of 5 ms cover one second.
		for (int i = 0; i < 200; i++) {
			idle(5);
			if (!lit())
				off += off < 0 ? 0 : 5;
			else if (off > 0) {
				gaps.add(off);
				off = 0;
			} else
				off = 0;
		}
		return gaps;
	}

	@Test
	public void strobeShowsCautionFirstThenFlashesAtItsFrequency() throws Exception {
		launch();
		d.strobeButton.performClick();
		d.startButton.performClick();
		AlertDialog caution = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("CAUTION!", shadowOf(caution).getTitle());
		assertFalse(d.strobing);
		// Until the caution dialog is accepted, the strobe neither runs nor lights the screen.
		idle(500);
		assertFalse(lit());
		caution.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(d.strobing);
		// At the starting frequency, four gaps, give or take one, fall in the second.
		assertEquals(4, strobeGaps().size(), 1);
		d.seekStrobe.setProgress(19);
		List<Integer> gaps = strobeGaps();
		// At progress 19, about 19 gaps fall in the second, and a steady strobe makes them all one
		// length.
		assertEquals(19, gaps.size(), 1);
		assertEquals(1, new HashSet<Integer>(gaps).size());
		d.randomTimeCheck.setChecked(true);
		// Random timing must give more than three different gap lengths in the same second.
		assertTrue(new HashSet<Integer>(strobeGaps()).size() > 3);
	}

	@Test
	public void flashLightIsSteadyAndBright() throws Exception {
		launch();
		d.flashButton.performClick();
		d.startButton.performClick();
		idle(5000);
		assertEquals(Color.WHITE, d.renderer.color);
		// The window is held near full brightness while the light is on; afterwards a negative
		// value hands brightness back to the system setting.
		assertTrue(d.getWindow().getAttributes().screenBrightness >= 0.9f);
		d.startButton.performClick();
		assertFalse(lit());
		assertTrue(d.getWindow().getAttributes().screenBrightness < 0);
	}

	// the first characters that the light sends: a letter as it begins, then its dots and dashes
	private String morse(int length) {
		TextView letter = (TextView)d.letterView.findViewById(R.id.letter);
		StringBuilder sent = new StringBuilder();
		long unit = MessageHandler.MORSE_UNIT;
		long since = 0;
		boolean on = false;
		// Samples every twentieth of a unit and gives up after 200 samples per wanted character if
		// the light stops changing.
		for (int i = 0; i < 200 * length && sent.length() < length; i++) {
			idle(unit / 20);
			long now = SystemClock.uptimeMillis();
			if (lit() != on) {
				// An on run shorter than two units is a dot, otherwise a dash; the light coming on
				// at the very start, or after an off run of two units or more as between letters,
				// adds the letter then shown. So "sos" reads S...O---S... and repeats.
				if (on)
					sent.append(now - since < 2 * unit ? '.' : '-');
				else if (sent.length() == 0 || now - since >= 2 * unit)
					sent.append(letter.getText());
				on = !on;
				since = now;
			}
		}
		return sent.toString();
	}

	@Test
	public void morseSendsTheTextAndShowsEachLetter() throws Exception {
		launch();
		d.sosButton.performClick();
		// past the fade of the icons, whose frames move the clock on
		idle(3000);
		d.startButton.performClick();
		assertEquals("S...O---S...S...O---S...", morse(24));
		d.morseText.setText("hi");
		// The new text may take over only after what is being sent, so only a stretch of it is
		// looked for.
		assertTrue(morse(24).contains("h....i..h....i.."));
		d.morseText.setText("# ");
		// "# " holds nothing Morse can send, so the light stays dark while the mode still counts
		// as running.
		assertEquals("", morse(1));
		assertTrue(d.sosing);
	}

	@Test
	public void morseEncoderCodesAndGaps() {
		// Durations alternate on and off, in units: dot 1, dash 3, gap inside a letter 1, between
		// letters 3, and 7 after a word. In " A #  B " the leading space, the # and the extra
		// space add nothing, so A is 1,1,3 then 7 and B is 3,1,1,1,1,1,1 then 7.
		assertArrayEquals(new long[] { 1, 1, 1, 1, 1, 3, 3, 1, 3, 1, 3, 3, 1, 1, 1, 1, 1, 7 }, MorseEncoder.encode("sos"));
		assertArrayEquals(new long[] { 1, 1, 3, 7, 3, 1, 1, 1, 1, 1, 1, 7 }, MorseEncoder.encode(" A #  B "));
		assertEquals(0, MorseEncoder.encode("").length);
	}

	@Test
	public void shakeOverTheThresholdFlashes() throws Exception {
		SensorManager sensors = (SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		launch();
		d.raveButton.performClick();
		d.startButton.performClick();
		for (float g : new float[] { 1f, 2.5f }) {
			// A reading of 1 g along one axis, about gravity at rest, must not flash; 2.5 g must.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(new float[] { 9.81f * g, 0, 0 }).build());
			assertEquals(g > 1f, lit());
		}
		// 70 ms later the flash is over.
		idle(70);
		assertFalse(lit());
	}

	@Test
	public void policeAlternatesRedAndBlueWithLoopingSiren() throws Exception {
		// Registers the police sound with a length of 1000 ms, so the shadow player can prepare
		// and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zallarel/" + R.raw.police), new ShadowMediaPlayer.MediaInfo(1000, 0));
		launch();
		d.policeButton.performClick();
		d.startButton.performClick();
		// At 300 ms steps the light is red, then blue, then red again.
		for (int color : new int[] { Color.RED, Color.BLUE, Color.RED }) {
			idle(300);
			assertEquals(color, d.renderer.color);
		}
		MediaPlayer siren = d.mediaPlayer;
		assertTrue(siren.isPlaying());
		assertTrue(siren.isLooping());
		// Stopping releases the siren, leaving the player in the END state, and the light stays
		// dark afterwards.
		d.startButton.performClick();
		assertNull(d.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(siren).getState());
		idle(1000);
		assertFalse(lit());
	}
}
