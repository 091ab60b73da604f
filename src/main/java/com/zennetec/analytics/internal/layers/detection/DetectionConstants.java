/*
 * Holds private timing values and three public detection state codes: idle 0, paused 1 and active
 * 2. It also holds a two-key XOR string decoder.
 */
package com.zennetec.analytics.internal.layers.detection;

public final class DetectionConstants {
	private static final long ONE_SECOND_MS = 1000 * 1;
	private static final long HALF_SECOND_MS = 500 * 1;
	private static final long SHORT_DELAY_MS = 200L;

	public static final int STATE_IDLE = 0;
	public static final int STATE_PAUSED = 1;
	public static final int STATE_ACTIVE = 2;

	public static String unscramble(Object msg) {
		String text = (String) msg;
		int length = text.length();
		char[] chars = new char[length];
		// Walks backwards, alternating between two XOR keys
		for (int i = length - 1; i >= 0; i -= 2) {
			// The last character is XORed with 0x36 and the one before with 0x77, alternating back
			// to index 0.
			chars[i] = (char) (text.charAt(i) ^ 0x36);
			if (i - 1 >= 0) {
				chars[i - 1] = (char) (text.charAt(i - 1) ^ 0x77);
			}
		}
		return new String(chars);
	}
}
