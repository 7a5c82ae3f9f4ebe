package com.privenex.util.text;

/**
 * A charset that CharsetDetector found the text may be in, with its confidence (0 to 100).
 */
public class CharsetMatch implements Comparable<CharsetMatch> {

	private final String mName;
	private final int mConfidence;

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

	@Override
	public int compareTo(CharsetMatch other) {
		return Integer.compare(mConfidence, other.mConfidence);
	}
}
