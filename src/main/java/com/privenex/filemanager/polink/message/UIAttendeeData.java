package com.privenex.filemanager.polink.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group attendee arranged for display. An attendee without an account keeps the id -1, the
 * value that the database rows use for the same case.
 */
public class UIAttendeeData implements Parcelable {

	private static final int ONE_DAY_SECONDS = 24 * 60 * 60;

	private long mId = -1L;
	private int mGroupId;
	private String mAttendeeName;
	private String mEmail;
	private int mLastSendInviteTime;

	public UIAttendeeData() {
	}

	protected UIAttendeeData(Parcel in) {
		mId = in.readLong();
		mGroupId = in.readInt();
		mAttendeeName = in.readString();
		mEmail = in.readString();
		mLastSendInviteTime = in.readInt();
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setGroupId(int groupId) {
		mGroupId = groupId;
	}

	public String getAttendeeName() {
		return mAttendeeName;
	}

	public void setAttendeeName(String attendeeName) {
		mAttendeeName = attendeeName;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	/**
	 * @param lastSendInviteTime seconds since the epoch
	 */
	public void setLastSendInviteTime(int lastSendInviteTime) {
		mLastSendInviteTime = lastSendInviteTime;
	}

	/**
	 * An invite mail may be sent again once a day has passed since the last one.
	 */
	public boolean isAfterOneDayLastSendInviteTime() {
		long now = System.currentTimeMillis() / 1000L;
		return now - mLastSendInviteTime >= ONE_DAY_SECONDS;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mGroupId);
		dest.writeString(mAttendeeName);
		dest.writeString(mEmail);
		dest.writeInt(mLastSendInviteTime);
	}

	public static final Creator<UIAttendeeData> CREATOR = new Creator<UIAttendeeData>() {
		@Override
		public UIAttendeeData createFromParcel(Parcel in) {
			return new UIAttendeeData(in);
		}

		@Override
		public UIAttendeeData[] newArray(int size) {
			return new UIAttendeeData[size];
		}
	};
}
