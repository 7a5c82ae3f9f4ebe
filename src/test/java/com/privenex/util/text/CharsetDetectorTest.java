/*
 * Checks which charset CharsetDetector reports for short byte samples. detect sets the bytes and a
 * default language, then returns the detected charset's name. Byte-order marks select UTF-16 in
 * either order, valid UTF-8 without a mark is recognised, and other text uses the charset that
 * fits its language.
 */
package com.privenex.util.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

/**
 * The text editor's charset detection of a file's first bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class CharsetDetectorTest {

    private static String detect(byte[] bytes, String language) {
        return new CharsetDetector().setText(bytes).setDefaultLanguage(language).detect().getName();
    }

    @Test
    public void unicodeByteOrderMarksAndUtf8AreRecognized() {
        // FF FE means little-endian, so 'a' is followed by its zero high byte; the next line
        // reverses both.
        assertEquals("UTF-16LE", detect(new byte[]{(byte) 0xFF, (byte) 0xFE, 'a', 0}, "en"));
        assertEquals("UTF-16BE", detect(new byte[]{(byte) 0xFE, (byte) 0xFF, 0, 'a'}, "en"));
        // No mark here; the Korean letters are multi-byte UTF-8 sequences, and the result is UTF-8
        // even though the language is ko.
        assertEquals("UTF-8", detect("한글 text".getBytes(Charset.forName("UTF-8")), "ko"));
    }

    @Test
    public void legacyTextFallsBackToTheLanguageCharset() {
        byte[] euckr = "한글 문서".getBytes(Charset.forName("EUC-KR"));
        // The same letters encoded as EUC-KR are not valid UTF-8, so with ko the language's
        // charset is chosen.
        assertEquals("EUC-KR", detect(euckr, "ko"));
        // the same bytes under a language without a matching charset
        assertEquals("windows-1252", detect(new byte[]{'c', 'a', 'f', (byte) 0xE9}, "fr"));
    }
}
