package com.privenex.util.text;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Locale;

/**
 * Finds the charset of a text from its bytes: a Unicode byte order mark or valid UTF-32 (the
 * recognizers of CharsetRecog_Unicode), valid UTF-8, else the first of the charsets of the
 * default language that decodes the bytes without error, else ISO-8859-1.
 */
public class CharsetDetector {

	/** The bytes of the text; the recognizers read them. */
	byte[] fRawInput;
	int fRawLength;

	private String mDefaultLanguage;

	private static final CharsetRecognizer[] RECOGNIZERS = {
			new CharsetRecog_Unicode.CharsetRecog_UTF_16_BE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_16_LE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_32_BE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_32_LE(),
	};

	private static final String[] ALL_CHARSETS = {
			"UTF-8", "UTF-16BE", "UTF-16LE", "UTF-32BE", "UTF-32LE",
			"EUC-KR", "Shift_JIS", "EUC-JP", "ISO-2022-JP", "GB18030", "Big5",
			"ISO-8859-1", "ISO-8859-2", "ISO-8859-5", "ISO-8859-7", "ISO-8859-8", "ISO-8859-9",
			"windows-1250", "windows-1251", "windows-1252", "windows-1253", "windows-1254",
			"windows-1255", "windows-1256", "KOI8-R"
	};

	public CharsetDetector setText(byte[] in) {
		fRawInput = in != null ? in : new byte[0];
		fRawLength = fRawInput.length;
		return this;
	}

	/**
	 * The language (ISO 639 code) whose charsets are tried for text that is not Unicode.
	 */
	public CharsetDetector setDefaultLanguage(String language) {
		mDefaultLanguage = language;
		return this;
	}

	/**
	 * The names of the charsets that the text editors offer and this detector may answer.
	 */
	public static String[] getAllDetectableCharsets() {
		return ALL_CHARSETS.clone();
	}

	private static boolean decodes(byte[] bytes, int length, String charset) {
		try {
			CharsetDecoder decoder = Charset.forName(charset).newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT);
			decoder.decode(ByteBuffer.wrap(bytes, 0, length));
			return true;
		} catch (CharacterCodingException | IllegalArgumentException e) {
			return false;
		}
	}

	private static boolean isAscii(byte[] bytes, int length) {
		for (int i = 0; i < length; i++)
			if (bytes[i] < 0)
				return false;
		return true;
	}

	private String[] languageCharsets() {
		String language = mDefaultLanguage != null ? mDefaultLanguage.toLowerCase(Locale.US) : "";
		switch (language) {
			case "ko": return new String[]{"EUC-KR"};
			case "ja": return new String[]{"Shift_JIS", "EUC-JP"};
			case "zh": return new String[]{"GB18030", "Big5"};
			case "ru": case "uk": case "bg": return new String[]{"windows-1251", "KOI8-R"};
			case "el": return new String[]{"windows-1253"};
			case "tr": return new String[]{"windows-1254"};
			case "he": case "iw": return new String[]{"windows-1255"};
			case "ar": case "fa": return new String[]{"windows-1256"};
			case "pl": case "cs": case "hu": case "sk": case "sl": case "hr": return new String[]{"windows-1250"};
			default: return new String[]{"windows-1252"};
		}
	}

	/**
	 * The best match for the text, or null when no text was set.
	 */
	public CharsetMatch detect() {
		if (fRawInput == null)
			return null;
		CharsetMatch match = detectCharset();
		match.fRawInput = fRawInput;
		match.fRawLength = fRawLength;
		return match;
	}

	private CharsetMatch detectCharset() {
		CharsetMatch best = null;
		for (CharsetRecognizer recognizer : RECOGNIZERS) {
			int confidence = recognizer.match(this);
			if (confidence > 0 && (best == null || confidence > best.getConfidence()))
				best = new CharsetMatch(recognizer.getName(), confidence);
		}
		if (best != null && best.getConfidence() >= 100)
			return best;
		boolean ascii = isAscii(fRawInput, fRawLength);
		if (decodes(fRawInput, fRawLength, "UTF-8")) {
			CharsetMatch utf8 = new CharsetMatch("UTF-8", ascii ? 15 : 80);
			if (best == null || utf8.getConfidence() > best.getConfidence())
				best = utf8;
		}
		if (best != null)
			return best;
		for (String charset : languageCharsets())
			if (decodes(fRawInput, fRawLength, charset))
				return new CharsetMatch(charset, 50);
		return new CharsetMatch("ISO-8859-1", 10);
	}
}
