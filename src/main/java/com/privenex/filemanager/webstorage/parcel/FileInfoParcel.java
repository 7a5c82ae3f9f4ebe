/*
 * Carries a FileInfo inside an intent as a Parcelable. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. The boolean travels as an int, with 1 meaning a folder.
 */
package com.privenex.filemanager.webstorage.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A FileInfo as a web storage service hands it to the file manager in an intent.
 */
public class FileInfoParcel implements Parcelable {

	private FileInfo mFileInfo = new FileInfo();

	public FileInfoParcel() {
	}

	protected FileInfoParcel(Parcel in) {
		mFileInfo.id = in.readString();
		mFileInfo.name = in.readString();
		mFileInfo.parentPath = in.readString();
		// Any value other than 1 reads as not a folder.
		mFileInfo.isFolder = in.readInt() == 1;
		mFileInfo.updateTime = in.readLong();
		mFileInfo.size = in.readLong();
	}

	public FileInfo getFileInfo() {
		return mFileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		// Keeps the given object itself, so later changes made to it show through getFileInfo.
		mFileInfo = fileInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mFileInfo.id);
		dest.writeString(mFileInfo.name);
		dest.writeString(mFileInfo.parentPath);
		dest.writeInt(mFileInfo.isFolder ? 1 : 0);
		dest.writeLong(mFileInfo.updateTime);
		dest.writeLong(mFileInfo.size);
	}

	public static final Creator<FileInfoParcel> CREATOR = new Creator<FileInfoParcel>() {
		@Override
		public FileInfoParcel createFromParcel(Parcel in) {
			return new FileInfoParcel(in);
		}

		@Override
		public FileInfoParcel[] newArray(int size) {
			return new FileInfoParcel[size];
		}
	};
}
