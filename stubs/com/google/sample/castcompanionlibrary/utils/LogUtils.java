/*
 * Stand-in for the cast companion library (not served by a registry): log tags.
 */
package com.google.sample.castcompanionlibrary.utils;

public class LogUtils {
    private static final int MAX_TAG_LENGTH = 23;

    /** The class's simple name as a log tag, cut to the length the platform allows. */
    public static String makeLogTag(Class<?> cls) {
        String tag = cls.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
