/*
 * Maps each character to its Morse code, and a text to alternating on and off durations, starting
 * with on. The handler plays these in order as even and odd indexes.
 */
package com.zallarel;

import java.util.ArrayList;

/**
 * International Morse code: the on and off durations of a text, in dot units.
 */
final class MorseEncoder {

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?/=";
	private static final String[] CODES = {
		".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
		"-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
		"-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
		".-.-.-", "--..--", "..--..", "-..-.", "-...-"
	};

	// null for a character that has no code
	static String code(char c) {
		// toUpperCase makes case irrelevant. LETTERS and CODES share indexes, so 'b' finds "-...".
		int i = LETTERS.indexOf(Character.toUpperCase(c));
		return i < 0 ? null : CODES[i];
	}

	// Pairs of on and off: a dot is 1 unit and a dash 3; the gap after a symbol is 1, after a
	// letter 3 and after a word, and at the end of the text, 7.
	static long[] encode(String text) {
		ArrayList<Long> timings = new ArrayList<Long>();
		for (char c : text.toCharArray()) {
			// A space stretches the last gap to 7; leading spaces, with an empty list, add
			// nothing.
			if (c == ' ' && !timings.isEmpty())
				timings.set(timings.size() - 1, 7L);
			String code = code(c);
			if (code == null)
				continue;
			for (char symbol : code.toCharArray()) {
				timings.add(symbol == '.' ? 1L : 3L);
				timings.add(1L);
			}
			// The last symbol's gap of 1 becomes the letter gap of 3.
			timings.set(timings.size() - 1, 3L);
		}
		// "E T" becomes 1,3 then 1,7, then 1,7,3,3, and the end gives 1,7,3,7. Text with no
		// codable character gives an empty array.
		if (!timings.isEmpty())
			timings.set(timings.size() - 1, 7L);
		long[] result = new long[timings.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = timings.get(i);
		return result;
	}
}
