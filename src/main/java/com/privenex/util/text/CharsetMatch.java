package com.privenex.util.text;

import java.io.IOException;

/**
 * A charset that CharsetDetector found the text may be in, with its confidence (0 to 100).
 */
public class CharsetMatch implements Comparable<CharsetMatch> {

	private final String mName;
	private final int mConfidence;
	/** The text the match was found for (set by CharsetDetector.detect). */
	byte[] fRawInput;
	int fRawLength;

	CharsetMatch(String name, int confidence) {
		mName = name;
		mConfidence = confidence;
	}

	public String getName() {
		return mName;
	}

	public int getConfidence() {
		return mConfidence;
	}

	/**
	 * The text decoded in this charset, cut to maxLength characters (the whole text when
	 * maxLength is 0 or less).
	 */
	public String getString(int maxLength) throws IOException {
		String text = new String(fRawInput, 0, fRawLength, mName);
		return maxLength > 0 && text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	@Override
	public int compareTo(CharsetMatch other) {
		return Integer.compare(mConfidence, other.mConfidence);
	}
}
