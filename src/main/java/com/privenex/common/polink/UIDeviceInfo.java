/*
 * Holds one account device entry for display: its id, name, last access time, whether it is the
 * requesting device, its type string, and a UI check flag that starts false. It is Parcelable,
 * writing and reading its fields in one fixed order so it can pass between Android components.
 * isMobileType decides mobile devices by comparing the type string with enum constant names.
 */
package com.privenex.common.polink;

import android.os.Parcel;
import android.os.Parcelable;

public class UIDeviceInfo implements Parcelable{
		
		/**
		 * mType is kept as a plain string, and these constants are compared with it by their
		 * names.
		 */
		public enum PoDeviceType{
			WEB, // 웹 로그인
			MOBILE_WEB, // 모바일 웹 로그인 
			ANDROID_PHONE, // 안드로이드폰
			ANDROID_TABLET, // 안드로이드 테블릿
			APPLE_IPHONE, // 애플폰
			APPLE_IPAD, // 애플 패드
			PC_AGENT,//pc agent
			MAC, 
			FIRE_PHONE,
			FIRE_TABLET,
			PC_OFFICE
		}

		private String mDeviceId;
		private String mDeviceName;
		private long mLastAccessTime;
		/**
		 * Set from the constructor's a_this argument and exposed through isRequester.
		 */
		private boolean mIsRequester;
		private String mType;
		/**
		 * UI selection state; false on construction, but it is carried through the parcel.
		 */
		private boolean mChecked;
		
		public UIDeviceInfo(String a_id, String a_name, long a_accessTime, boolean a_this, String a_type) {
			mDeviceId = a_id;
			mDeviceName = a_name;
			mLastAccessTime = a_accessTime;
			mIsRequester = a_this;
			mType = a_type;
			mChecked = false;
		}
		
		public String getDeviceId() {
			return mDeviceId;
		}
		
		public void setDeviceId(String a_id) {
			mDeviceId = a_id;
		}
		
		public String getDeviceName() {
			return mDeviceName;
		}

		public void setDeviceName(String a_name) {
			mDeviceName = a_name;
		}

		public long getLastAccessTime() {
			return mLastAccessTime;
		}

		public boolean isRequester() {
			return mIsRequester;
		}

		public String getDeviceType() {
			return mType;
		}

		public boolean isChecked() {
			return mChecked;
		}

		public void setChecked(boolean a_check) {
			mChecked = a_check;
		}
		
		public boolean isMobileType(){
			
			// Six of the eleven types count as mobile; WEB, MOBILE_WEB, PC_AGENT, MAC and
			// PC_OFFICE do not. Matching is exact, so "ANDROID_TABLET" gives true and
			// "android_tablet" false. A null mType gives false because equals is called on the
			// constant's name.
			if(PoDeviceType.ANDROID_PHONE.toString().equals(mType) || 
					PoDeviceType.ANDROID_TABLET.toString().equals(mType) ||
					PoDeviceType.APPLE_IPAD.toString().equals(mType) || 
					PoDeviceType.APPLE_IPHONE.toString().equals(mType) || 
					PoDeviceType.FIRE_PHONE.toString().equals(mType) ||
					PoDeviceType.FIRE_TABLET.toString().equals(mType) )
				return true;
			else
				return false;
		}

		@Override
		public int describeContents() {
			return 0;
		}
		
		/**
		 * Reads fields in exactly the order writeToParcel writes them; the booleans travel as
		 * ints, with 1 meaning true. Changing the order on either side shifts every later field.
		 */
		public UIDeviceInfo(Parcel in) {
			mDeviceId = in.readString();
			mDeviceName = in.readString();
			mLastAccessTime = in.readLong();
			mIsRequester = in.readInt() == 1 ? true : false;
			mType = in.readString();
			mChecked = in.readInt() == 1 ? true : false;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mDeviceId);
			dest.writeString(mDeviceName);
			dest.writeLong(mLastAccessTime);
			dest.writeInt(mIsRequester ? 1 : 0);
			dest.writeString(mType);
			dest.writeInt(mChecked ? 1 : 0);
		}
		
		/**
		 * Android uses this to rebuild single instances and arrays from a Parcel.
		 */
		public static final Parcelable.Creator<UIDeviceInfo> CREATOR = new Parcelable.Creator<UIDeviceInfo>(){
			@Override
			public UIDeviceInfo[] newArray(int size) {
				return new UIDeviceInfo[size];
			}

			@Override
			public UIDeviceInfo createFromParcel(Parcel source)
			{
				return new UIDeviceInfo(source);
			}
		};	
		
	}
