package com.privenex.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks and formats of the account and file screens.
 */
public class StringUtil {

	public static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * A name of letters (of any script), digits, spaces, '.', '-' and '_'.
	 */
	public static boolean isValidName(String name) {
		if (TextUtils.isEmpty(name) || name.trim().length() == 0)
			return false;
		for (int i = 0; i < name.length(); ) {
			int cp = name.codePointAt(i);
			if (!Character.isLetterOrDigit(cp) && cp != ' ' && cp != '.' && cp != '-' && cp != '_')
				return false;
			i += Character.charCount(cp);
		}
		return true;
	}

	/**
	 * True when the text is longer than maxLength, counting each character outside ASCII as two.
	 */
	public static boolean isStringLengthOver(String str, int maxLength) {
		if (str == null)
			return false;
		int length = 0;
		for (int i = 0; i < str.length(); i++)
			length += str.charAt(i) < 0x80 ? 1 : 2;
		return length > maxLength;
	}

	public static boolean hasEmoji(String str) {
		if (str == null)
			return false;
		for (int i = 0; i < str.length(); ) {
			int cp = str.codePointAt(i);
			int type = Character.getType(cp);
			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.PRIVATE_USE
					|| (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF))
				return true;
			i += Character.charCount(cp);
		}
		return false;
	}

	/**
	 * Shortens the text to maxLength characters, the cut marked with an ellipsis at the start,
	 * the middle or the end.
	 */
	public static String getEllipsizedString(String str, int maxLength, TextUtils.TruncateAt where) {
		if (str == null || str.length() <= maxLength || maxLength < 2)
			return str;
		final String ellipsis = "\u2026";
		int keep = maxLength - 1;
		if (where == TextUtils.TruncateAt.START)
			return ellipsis + str.substring(str.length() - keep);
		if (where == TextUtils.TruncateAt.MIDDLE) {
			int head = (keep + 1) / 2;
			return str.substring(0, head) + ellipsis + str.substring(str.length() - (keep - head));
		}
		return str.substring(0, keep) + ellipsis;
	}

	/**
	 * A byte count as B, KB, MB, GB or TB with up to two decimals, for example 1536 as "1.5 KB".
	 */
	public static String convertFilesize(long size) {
		final String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.2f", value).replaceAll("\\.?0+$", "");
		return number + " " + units[unit];
	}

	/**
	 * The time left as minutes and seconds in the given format, for example "%02d:%02d" and
	 * 125000 ms as "02:05".
	 */
	public static String convertRemainFormat(String format, long remainMillis) {
		long seconds = Math.max(0, remainMillis) / 1000;
		return String.format(Locale.US, format, seconds / 60, seconds % 60);
	}

	/**
	 * Date and time in the device's locale.
	 */
	public static String convertSystemFormat(long timeMillis) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timeMillis));
	}

	/**
	 * The date alone in the device's locale.
	 */
	public static String convertSystemDateFormat(long timeMillis) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeMillis));
	}
}
