package com.privenex.httpmodule.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.privenex.httpmodule.define.PoHTTPDefine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

/**
 * Reads HTTP bodies into strings and files. A copy to file can be stopped from another thread with
 * setCancel, which makes it throw PoLinkCancelException.
 */
public class PoHttpStream {

	private static final int BUFFER_SIZE = 8192;

	private volatile boolean mCanceled = false;

	public void setCancel() {
		mCanceled = true;
	}

	public String convertStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		try {
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			is.close();
		}
		return out.toString("UTF-8");
	}

	public void convertStreamToFile(InputStream is, String path) throws IOException {
		convertStreamToFile(is, path, null);
	}

	/**
	 * Copies the stream to path; each block read is reported to the progress handler as message
	 * DOWNLOADPROGRESS with the bytes so far in arg1 and the path in obj.
	 */
	public void convertStreamToFile(InputStream is, String path, Handler progressHandler) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();

		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[BUFFER_SIZE];
		long total = 0;
		int read;
		try {
			while ((read = is.read(buffer)) != -1) {
				if (mCanceled)
					throw new PoLinkCancelException();
				out.write(buffer, 0, read);
				total += read;
				if (progressHandler != null) {
					Message msg = Message.obtain();
					msg.what = PoHTTPDefine.DOWNLOADPROGRESS;
					msg.arg1 = (int) total;
					msg.obj = path;
					progressHandler.sendMessage(msg);
				}
			}
		} finally {
			out.close();
			is.close();
		}
	}

	public static ByteArrayOutputStream decodingGzipStream(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		try {
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return out;
	}

	/**
	 * Up to len bytes of the file from offset; fewer when the file ends first.
	 */
	public static byte[] partialFileToArray(String path, long offset, int len) throws IOException {
		RandomAccessFile file = new RandomAccessFile(path, "r");
		try {
			long available = file.length() - offset;
			int size = (int) Math.max(0, Math.min(len, available));
			byte[] bytes = new byte[size];
			file.seek(offset);
			file.readFully(bytes);
			return bytes;
		} finally {
			file.close();
		}
	}

	public static boolean bitmapToFile(Bitmap bitmap, String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
