/*
 * Carries three int view settings for a document (read position, zoom rate, zoom mode) across
 * Android Parcel boundaries; each field starts as NO_VALUE, -1, until its setter runs, and CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package com.privenex.common.service;

import android.os.Parcel;
import android.os.Parcelable;

public class DocSettingData implements Parcelable {
	public static final int NO_VALUE = -1;

	private int readPosition = NO_VALUE;
	private int zoomRate = NO_VALUE;
	private int zoomMode = NO_VALUE;


	public DocSettingData() {}
	/**
	 * Reads the fields in the same order writeToParcel writes them; changing the order in only one
	 * of the two places would swap values between fields.
	 */
	public DocSettingData(Parcel in) {
		readPosition = in.readInt();
		zoomRate = in.readInt();
		zoomMode = in.readInt();
	}

	public void setReadPosition(int i32ReadPostion) {
		readPosition = i32ReadPostion;
	}

	public void setZoomRate(int i32ZoomRate) {
		zoomRate = i32ZoomRate;
	}

	public void setZoomMode(int i32ZoomMode) {
		zoomMode = i32ZoomMode;
	}

	public int getReadPosition() {
		return readPosition;
	}

	public int getZoomRate() {
		return zoomRate;
	}

	public int getZoomMode() {
		return zoomMode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(readPosition);
		dest.writeInt(zoomRate);
		dest.writeInt(zoomMode);
	}

	public static final Creator<DocSettingData> CREATOR = new Creator<DocSettingData>() {

		@Override
		public DocSettingData createFromParcel(Parcel source) {
			return new DocSettingData(source);
		}

		@Override
		public DocSettingData[] newArray(int size) {
			return new DocSettingData[size];
		}
	};
}
