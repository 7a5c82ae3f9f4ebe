// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.serializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes and reads the service's time stamps, ISO 8601 in UTC such as 2016-01-02T03:04:05.678Z
 * (read with or without the milliseconds).
 */
final class CalendarSerializer {

    private CalendarSerializer() {
    }

    private static SimpleDateFormat format(final String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Calendar deserialize(final String text) throws ParseException {
        String pattern = text.indexOf('.') >= 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'";
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(format(pattern).parse(text));
        return calendar;
    }

    public static String serialize(final Calendar src) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(src.getTime());
    }
}
