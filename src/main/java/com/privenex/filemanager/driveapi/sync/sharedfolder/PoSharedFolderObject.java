package com.privenex.filemanager.driveapi.sync.sharedfolder;

/**
 * A shared folder to sync, with the drive revision up to which it is synced.
 */
public class PoSharedFolderObject {

	private final String mFolderId;
	private final int mRevision;

	public PoSharedFolderObject(String folderId, int revision) {
		mFolderId = folderId;
		mRevision = revision;
	}

	public int getRevision() {
		return mRevision;
	}
}
