/*
 * The entity serialises its parts through writeTo, which wraps the target stream in a
 * CountingOutputStream. That stream forwards each write and then reports the running byte total to
 * the listener. The cancel flag is only stored here and is not checked by the writing itself.
 */
package com.privenex.httpmodule.client;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Multipart body that reports the bytes written so far to its ProgressListener, and carries the
 * cancel flag that the upload's listener polls.
 */
@SuppressWarnings("deprecation")
public class CustomMultiPartEntity extends MultipartEntity {

	public interface ProgressListener {
		void transferred(long num);
	}

	private final ProgressListener mListener;
	/**
	 * volatile, so a setCancel on one thread is seen by a poll on another.
	 */
	private volatile boolean mCanceled = false;

	public CustomMultiPartEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
		super(mode, boundary, charset);
		this.mListener = listener;
	}

	public void setCancel(boolean cancel) {
		mCanceled = cancel;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// Each call makes a new counter starting at zero, so writing the entity again counts from
		// zero again.
		super.writeTo(new CountingOutputStream(outstream, mListener));
	}

	private static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long transferred = 0;

		CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// The bytes are forwarded before counting, so the total covers only writes that did
			// not throw; writes of 4096 and then 100 bytes report 4096 and then 4196.
			out.write(b, off, len);
			transferred += len;
			if (listener != null)
				listener.transferred(transferred);
		}

		@Override
		public void write(int b) throws IOException {
			// Overriding the array form above keeps FilterOutputStream from routing every byte
			// through this method and reporting after each one.
			out.write(b);
			transferred++;
			if (listener != null)
				listener.transferred(transferred);
		}
	}
}
