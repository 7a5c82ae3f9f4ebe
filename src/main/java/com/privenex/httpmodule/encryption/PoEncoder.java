package com.privenex.httpmodule.encryption;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes and encodings used on the wire: MD5 of device ids and files (hex, or Base64 as the server
 * sends them), SHA-256 of passwords, Base64 and Base62 text.
 */
public class PoEncoder {

	private static final char[] HEX = "0123456789abcdef".toCharArray();
	private static final String BASE62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final int BUFFER_SIZE = 8192;

	private static MessageDigest digest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String convertHashToString(byte[] hash) {
		if (hash == null)
			return null;
		char[] out = new char[hash.length * 2];
		for (int i = 0; i < hash.length; i++) {
			out[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
			out[i * 2 + 1] = HEX[hash[i] & 0x0f];
		}
		return new String(out);
	}

	/** Hex MD5 of the text's UTF-8 bytes; null stays null. */
	public static String makeMD5(String text) {
		if (text == null)
			return null;
		return convertHashToString(digest("MD5").digest(utf8(text)));
	}

	/** Hex SHA-256 of the text's UTF-8 bytes; null stays null. */
	public static String onEncode_SHA256(String text) {
		if (text == null)
			return null;
		return convertHashToString(digest("SHA-256").digest(utf8(text)));
	}

	private static byte[] utf8(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getBase64encode(byte[] data) {
		if (data == null)
			return null;
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** The server sends an MD5 as Base64; this gives the same hash as hex, or null. */
	public static String BASE64ToMD5Hash(String base64) {
		if (base64 == null || base64.length() == 0)
			return null;
		try {
			return convertHashToString(Base64.decode(base64, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** MD5 of a whole file, or null when it cannot be read. */
	public static byte[] fileToMD5Byte(String path) {
		if (path == null)
			return null;
		try {
			return streamToMD5Byte(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static String fileToMD5Hash(String path) {
		return convertHashToString(fileToMD5Byte(path));
	}

	public static String fileStreamToMD5Hash(InputStream in) {
		try {
			return convertHashToString(streamToMD5Byte(in));
		} catch (IOException e) {
			return null;
		}
	}

	private static byte[] streamToMD5Byte(InputStream in) throws IOException {
		MessageDigest md = digest("MD5");
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		try {
			while ((read = in.read(buffer)) != -1) {
				md.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return md.digest();
	}

	/** MD5 of up to len bytes of the file from offset (fewer at its end), or null. */
	public static byte[] partialFileToMD5Byte(String path, long offset, int len) {
		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(path, "r");
			MessageDigest md = digest("MD5");
			file.seek(offset);
			byte[] buffer = new byte[BUFFER_SIZE];
			int remain = len;
			while (remain > 0) {
				int read = file.read(buffer, 0, Math.min(buffer.length, remain));
				if (read == -1)
					break;
				md.update(buffer, 0, read);
				remain -= read;
			}
			return md.digest();
		} catch (IOException e) {
			return null;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The number in Base62 digits (0-9, a-z, A-Z), most significant first. */
	public static String getBase62Encode(long value) {
		if (value == 0)
			return "0";
		StringBuilder out = new StringBuilder();
		long rest = value;
		while (rest > 0) {
			out.append(BASE62.charAt((int) (rest % 62)));
			rest /= 62;
		}
		return out.reverse().toString();
	}
}
