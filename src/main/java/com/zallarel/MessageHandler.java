/*
 * Runs every timed step of the lights on the handler's thread. The capture thread sends levels (3)
 * or a failure (4). Strobe (10), Morse (20) and police (40, 41) reschedule themselves while their
 * flag is set. Clearing the flag ends a loop at its next message.
 */
package com.zallarel;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

/**
 * Every timed step of the lights.
 */
final class MessageHandler extends Handler {

	// one Morse dot, in milliseconds
	static final long MORSE_UNIT = 200L;
	private final DiscoLight discoLight;

	MessageHandler(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void handleMessage(Message msg) {
		DiscoLight d = discoLight;
		switch (msg.what) {
			case 1:
				d.updateLights();
				break;
			case 3:
				// a level from the microphone: a beat stands out from the average of the last ones
				if (!d.running)
					break;
				// The average is taken before the shift, so the new level is not part of its own
				// baseline.
				long sum = 0;
				for (int i = 0; i < d.averageCount; i++)
					sum += d.history[i];
				// Shifting right drops the oldest level and leaves index 0 for the newest.
				System.arraycopy(d.history, 0, d.history, 1, d.history.length - 1);
				d.history[0] = msg.arg1;
				// With averageCount 3 and history 10, 20, 30, the average is 20. A level of 160
				// with sensitivity 133 gives 140 > 133, so it flashes.
				if (msg.arg1 - sum / d.averageCount > d.sensitivity)
					d.updateLights();
				else
					d.resetLights();
				break;
			case 4:
				Toast.makeText(d, "The microphone is not available", Toast.LENGTH_LONG).show();
				break;
			case 10:
				// arg1 0 turns the light on, 1 off
				if (!d.strobing)
					break;
				// strobeFrequency 5 gives a 200 ms period, 50 ms on and 150 off; at 20 the 50 ms
				// period gives 25 and 25.
				long period = 1000L / d.strobeFrequency;
				long on = Math.min(50L, period / 2);
				long off = period - on;
				if (d.randomTime)
					off = 1 + d.random.nextInt((int)(2 * off));
				if (msg.arg1 == 0)
					d.updateLights();
				else
					d.resetLights();
				// Flips arg1 and waits the length of the phase just begun.
				sendMessageDelayed(obtainMessage(10, 1 - msg.arg1, 0), msg.arg1 == 0 ? on : off);
				break;
			case 20:
				// even indexes of morseTimings are on, odd ones off; morsePhase is one past the
				// index in morseString of the letter being sent
				if (!d.sosing)
					break;
				// An empty timing list sends nothing and checks again after 7 units.
				long units = 7;
				if (d.morseTimings.length > 0) {
					// Past the end, start over from the first letter.
					if (d.morseIndex >= d.morseTimings.length) {
						d.morseIndex = 0;
						d.morsePhase = 1;
					}
					if (d.morseIndex % 2 == 1)
						d.resetLights();
					else {
						// A new letter starts at index 0 or after a gap longer than 1 unit. Gaps
						// of 3 and 7 end letters and words.
						if (d.morseIndex == 0 || d.morseTimings[d.morseIndex - 1] > 1) {
							int i = d.morsePhase - 1;
							// Characters with no code are skipped, as encode skips them, so the
							// letter shown matches the timings.
							while (i < d.morseString.length() && MorseEncoder.code(d.morseString.charAt(i)) == null)
								i++;
							d.showLetter(i);
							// For "A B", phase 1 shows index 0; phase 2 then finds the space,
							// skips it and shows index 2.
							d.morsePhase = i + 2;
						}
						d.updateLights();
					}
					// The element just handled sets the delay: a dash waits 3 units, 600 ms.
					units = d.morseTimings[d.morseIndex++];
				}
				sendEmptyMessageDelayed(20, units * MORSE_UNIT);
				break;
			case 30:
				d.resetLights();
				break;
			case 40:
			case 41:
				// arg1 counts the steps: red on even ones, blue on odd ones
				if (!d.policing)
					break;
				// Steps 0, 1, 2 give red, blue, red, one every 250 ms. A loop can begin with 40,
				// but every later step is sent as 41.
				d.renderer.setColor(msg.arg1 % 2 == 0 ? Color.RED : Color.BLUE);
				d.updateLights();
				sendMessageDelayed(obtainMessage(41, msg.arg1 + 1, 0), 250L);
				break;
			case 1000:
				// One animation fades the arrows, battery and flow indicator from 1 to 0 over 500
				// ms. animationListener gets its callbacks.
				d.animation = new AlphaAnimation(1f, 0f);
				d.animation.setDuration(500L);
				d.animation.setAnimationListener(d.animationListener);
				d.leftArrow.startAnimation(d.animation);
				d.rightArrow.startAnimation(d.animation);
				d.batteryIcon.startAnimation(d.animation);
				d.batteryText.startAnimation(d.animation);
				d.flowIndicator.startAnimation(d.animation);
				break;
			case 8000:
				d.loadBannerAd();
				break;
		}
	}
}
