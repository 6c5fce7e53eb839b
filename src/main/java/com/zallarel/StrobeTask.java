/*
 * One task records one session. setRunning(true) must come before run, or the loop ends after
 * opening the microphone. stop may be called from another thread and ends the loop. Each block's
 * level goes to the handler.
 */
package com.zallarel;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

/**
 * Reads the microphone on its own thread and sends the level of each block to the handler as
 * message 3, or message 4 when the microphone can't be opened.
 */
final class StrobeTask implements Runnable {

	/**
	 * Sample rate in Hz, also setting the filter cutoff below.
	 */
	static final int RATE = 44100;
	private final Handler handler;
	private final boolean bassOnly;
	/**
	 * volatile, since it is written by other threads and read by the capture loop.
	 */
	private volatile boolean running;
	private AudioRecord audioRecord;

	StrobeTask(Handler handler, boolean bassOnly) {
		this.handler = handler;
		this.bassOnly = bassOnly;
	}

	void setRunning(boolean running) {
		this.running = running;
	}

	// Stopping the recording frees the microphone and ends a read that waits; the thread then
	// releases it.
	synchronized void stop() {
		running = false;
		try {
			audioRecord.stop();
		} catch (Exception e) {}
	}

	@Override
	public void run() {
		short[] buffer = new short[1024];
		try {
			// Creation holds the same lock as stop, so stop never sees a half-made recorder.
			synchronized (this) {
				int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				// At least 4096 samples, four reads' worth, whatever minimum the device reports.
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4 * buffer.length));
				audioRecord.startRecording();
				// A recorder that didn't start recording takes the failure path below.
				if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
					throw new IllegalStateException();
			}
		} catch (Exception e) {
			if (audioRecord != null)
				audioRecord.release();
			handler.sendEmptyMessage(4);
			return;
		}
		// bass only: two low-pass stages, cut off near 150 Hz
		float low = 0, lower = 0;
		while (running) {
			int n = audioRecord.read(buffer, 0, buffer.length);
			// A read that returns zero or an error code ends the loop.
			if (n <= 0)
				break;
			long sum = 0;
			for (int i = 0; i < n; i++) {
				float sample = buffer[i];
				if (bassOnly) {
					// Each stage moves 2% toward its input. At 44100 Hz that is a cutoff of about
					// 44100 × 0.02 / 2π ≈ 140 Hz.
					low += 0.02f * (sample - low);
					lower += 0.02f * (low - lower);
					sample = lower;
				}
				sum += Math.abs((int)sample);
			}
			// Mean absolute level divided by 8: 1024 samples averaging 800 send 100.
			handler.obtainMessage(3, (int)(sum / n / 8), 0).sendToTarget();
		}
		// Stopping here covers a loop ended by a failed read; stop also runs when running is
		// already false.
		stop();
		audioRecord.release();
	}
}
