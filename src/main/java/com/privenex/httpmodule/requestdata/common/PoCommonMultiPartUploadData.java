/*
 * Keeps one upload's settings in final fields that only Builder can set. The builder's constructor
 * takes the local file path, the chained setters fill in the rest, and create copies them all into
 * a new instance. A setter left uncalled gives null or 0. The builder's parent path is what
 * getPath returns.
 */
package com.privenex.httpmodule.requestdata.common;

/**
 * A file to send as a multipart upload, with its name, modification time (seconds) and the drive
 * path to put it under; made through Builder.
 */
public class PoCommonMultiPartUploadData {

	private final String mFilePath;
	private final String mFileName;
	private final int mLastModified;
	private final String mPath;

	private PoCommonMultiPartUploadData(Builder builder) {
		mFilePath = builder.mFilePath;
		mFileName = builder.mFileName;
		mLastModified = builder.mLastModified;
		mPath = builder.mParentPath;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public String getFileName() {
		return mFileName;
	}

	public int getLastModified() {
		return mLastModified;
	}

	public String getPath() {
		return mPath;
	}

	public static class Builder {
		private final String mFilePath;
		private String mFileName;
		private int mLastModified;
		private String mParentPath;

		public Builder(String filePath) {
			mFilePath = filePath;
		}

		public Builder setFileName(String fileName) {
			mFileName = fileName;
			return this;
		}

		public Builder setLastModified(int lastModified) {
			mLastModified = lastModified;
			return this;
		}

		public Builder setParentPath(String parentPath) {
			mParentPath = parentPath;
			return this;
		}

		/**
		 * Each call builds a fresh instance from the builder's current values, so one builder can
		 * yield several.
		 */
		public PoCommonMultiPartUploadData create() {
			return new PoCommonMultiPartUploadData(this);
		}
	}
}
