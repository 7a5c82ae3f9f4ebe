package com.privenex.googleservice.chromecast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The document being cast: its drive file id, path or name, document type and whether it lies in
 * a team folder. It travels between screens in intents under "castdata".
 */
public class PoChromeCastData implements Parcelable {
    public String fileId;
    public String fileName;
    public int doctype;
    public boolean isInTeamFolderDocument;

    public PoChromeCastData() {
    }

    protected PoChromeCastData(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        doctype = in.readInt();
        isInTeamFolderDocument = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeInt(doctype);
        dest.writeInt(isInTeamFolderDocument ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoChromeCastData> CREATOR = new Creator<PoChromeCastData>() {
        @Override
        public PoChromeCastData createFromParcel(Parcel in) {
            return new PoChromeCastData(in);
        }

        @Override
        public PoChromeCastData[] newArray(int size) {
            return new PoChromeCastData[size];
        }
    };
}
