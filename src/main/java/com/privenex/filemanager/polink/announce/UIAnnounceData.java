/*
 * Carries one announcement's id, type, start and end date and time, body and title, and passes
 * between components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field needs the same change in both places.
 * The do-not-show-again flag is no field of the object but is looked up by id, with the
 * application context, on each call.
 */
package com.privenex.filemanager.polink.announce;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.CommonContext;

/**
 * One announcement from the server. Type 1 carries a page address, the others HTML text. Whether
 * the user asked not to see it again is kept in AnnouncePrefUtil, so it outlives the object.
 */
public class UIAnnounceData implements Parcelable {

	private int mId;
	private int mType;
	private String mStartDate;
	private String mStartTime;
	private String mEndDate;
	private String mEndTime;
	private String mAnnouncement;
	private String mTitle;

	public UIAnnounceData() {
	}

	/**
	 * Order: two ints (id, type), then six strings (start date, start time, end date, end time,
	 * announcement, title).
	 */
	protected UIAnnounceData(Parcel in) {
		mId = in.readInt();
		mType = in.readInt();
		mStartDate = in.readString();
		mStartTime = in.readString();
		mEndDate = in.readString();
		mEndTime = in.readString();
		mAnnouncement = in.readString();
		mTitle = in.readString();
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	public String getStartDate() {
		return mStartDate;
	}

	public void setStartDate(String startDate) {
		mStartDate = startDate;
	}

	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}

	public String getEndDate() {
		return mEndDate;
	}

	public void setEndDate(String endDate) {
		mEndDate = endDate;
	}

	public void setEndTime(String endTime) {
		mEndTime = endTime;
	}

	public String getAnnouncement() {
		return mAnnouncement;
	}

	public void setAnnouncement(String announcement) {
		mAnnouncement = announcement;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * Keyed by mId, so before setId is called this reads the flag stored for id 0.
	 */
	public boolean isDoNotShowAgain() {
		return AnnouncePrefUtil.isDoNotShowAgain(CommonContext.getApplicationContext(), mId);
	}

	/**
	 * Writes under the current mId; calling it before setId stores the flag for id 0.
	 */
	public void setDoNotShowAgain(boolean doNotShowAgain) {
		AnnouncePrefUtil.setDoNotShowAgain(CommonContext.getApplicationContext(), mId, doNotShowAgain);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		dest.writeInt(mType);
		dest.writeString(mStartDate);
		dest.writeString(mStartTime);
		dest.writeString(mEndDate);
		dest.writeString(mEndTime);
		dest.writeString(mAnnouncement);
		dest.writeString(mTitle);
	}

	/**
	 * Parcel finds this field by the name CREATOR to rebuild the object; newArray returns an array
	 * of nulls of the asked size.
	 */
	public static final Creator<UIAnnounceData> CREATOR = new Creator<UIAnnounceData>() {
		@Override
		public UIAnnounceData createFromParcel(Parcel in) {
			return new UIAnnounceData(in);
		}

		@Override
		public UIAnnounceData[] newArray(int size) {
			return new UIAnnounceData[size];
		}
	};
}
