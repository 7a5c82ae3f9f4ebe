package com.privenex.filemanager.driveapi;

/**
 * Where the local copy of a drive file is, and whether it is there: when not cached, the path is
 * where the download goes. The copy may sit in the current cache layout (one folder per revision)
 * or in the older one.
 */
public class PoCacheFileInfo {

	private final boolean mIsFileCached;
	private final String mAbsoluteCachePath;
	private final boolean mIsCurrentLayout;

	public PoCacheFileInfo(boolean isFileCached, String absoluteCachePath, boolean isCurrentLayout) {
		mIsFileCached = isFileCached;
		mAbsoluteCachePath = absoluteCachePath;
		mIsCurrentLayout = isCurrentLayout;
	}

	public boolean isFileCached() {
		return mIsFileCached;
	}

	public String getAbsoluteCachePath() {
		return mAbsoluteCachePath;
	}
}
