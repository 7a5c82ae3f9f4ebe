package com.privenex.httpmodule.requestdata.cowork;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of a shared work: its owner or an attendee; authority takes the AUTHORITY_ constants of
 * PoCoworkAttendee. Parcelable, as the share screens pass invitation lists in a Bundle.
 */
public class PoCoworkUser implements Parcelable {
    public String id;
    public String email;
    public String name;
    public int authority;

    public PoCoworkUser() {
    }

    protected PoCoworkUser(Parcel in) {
        id = in.readString();
        email = in.readString();
        name = in.readString();
        authority = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeInt(authority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoCoworkUser> CREATOR = new Creator<PoCoworkUser>() {
        @Override
        public PoCoworkUser createFromParcel(Parcel in) {
            return new PoCoworkUser(in);
        }

        @Override
        public PoCoworkUser[] newArray(int size) {
            return new PoCoworkUser[size];
        }
    };
}
