/*
 * Holds one Word page-setup state (paper type and size, margin type and values, direction,
 * columns, gutter, coverage, face) and moves it between an engine EV.PAPER_INFO record and Android
 * Parcels. loadFrom copies a record's values in, and exportTo writes them back after first
 * computing a change bitmask against the record's current values. writeToParcel and readFromParcel
 * must keep the same field order, because a Parcel is read back by position.
 */
package com.privenex.office.word;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.office.evengine.EV;

public class WordPageLayoutInfo implements Parcelable {
    public int paperType;
    public int marginType;
    public int direction;
    /**
     * A fresh instance reports one column until loadFrom or readFromParcel overwrites it.
     */
    public int columns = 1;
    public int width;
    public int height;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;
    public float gutter;
    public boolean gutterAtTop;
    public int coverage = 0;
    public int face;

    private final int SUPPORTED_PAPER_TYPES[] = { 13, 14, 15, 35 };

    /**
     * Scans the four listed codes in turn and returns true only on an exact match. Any other
     * value, including 0, gives false.
     */
    public boolean isSupportedPaperType(int paperType) {
        boolean isSupportedPaperType = false;
        for (int aPaperType : SUPPORTED_PAPER_TYPES) {
            if (aPaperType == paperType) {
                isSupportedPaperType = true;
                break;
            }
        }
        return isSupportedPaperType;
    }

    public WordPageLayoutInfo() { }

    public WordPageLayoutInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<WordPageLayoutInfo> CREATOR = new Creator<WordPageLayoutInfo>() {
        @Override
        public WordPageLayoutInfo createFromParcel(Parcel in) {
            return new WordPageLayoutInfo(in);
        }

        @Override
        public WordPageLayoutInfo[] newArray(int size) {
            return new WordPageLayoutInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel a_parcel, int flags) {
        a_parcel.writeInt(marginType);
        a_parcel.writeInt(paperType);
        a_parcel.writeInt(direction);
        a_parcel.writeInt(columns);
        a_parcel.writeInt(width);
        a_parcel.writeInt(height);
        a_parcel.writeFloat(marginLeft);
        a_parcel.writeFloat(marginTop);
        a_parcel.writeFloat(marginRight);
        a_parcel.writeFloat(marginBottom);
        a_parcel.writeFloat(gutter);
        // writeValue stores a type tag in front of the boxed boolean, so the reader must use
        // readValue and not readInt at this position.
        a_parcel.writeValue(gutterAtTop);
        a_parcel.writeInt(coverage);
        a_parcel.writeInt(face);
    }

    private void readFromParcel(Parcel a_parcel) {
        marginType = a_parcel.readInt();
        paperType = a_parcel.readInt();
        direction = a_parcel.readInt();
        columns = a_parcel.readInt();
        width = a_parcel.readInt();
        height = a_parcel.readInt();
        marginLeft = a_parcel.readFloat();
        marginTop = a_parcel.readFloat();
        marginRight = a_parcel.readFloat();
        marginBottom = a_parcel.readFloat();
        gutter = a_parcel.readFloat();
        gutterAtTop = (Boolean) a_parcel.readValue(Boolean.class.getClassLoader());
        coverage = a_parcel.readInt();
        face = a_parcel.readInt();
    }

    public void loadFrom(EV.PAPER_INFO paperInfo) {
        paperType = paperInfo.nPaperSize;
        marginType = paperInfo.nPaperMargin;
        direction = paperInfo.nDirection;
        columns = paperInfo.nColNum;
        width = paperInfo.nPaperWidth;
        height = paperInfo.nPaperHeight;
        marginLeft = paperInfo.nLeft;
        marginTop = paperInfo.nTop;
        marginRight = paperInfo.nRight;
        marginBottom = paperInfo.nBottom;
        gutter = paperInfo.nGutter;
        gutterAtTop = paperInfo.bGutterAtTop;
        coverage = paperInfo.nPageApply;
        face = paperInfo.nFace;
    }

    public void exportTo(EV.PAPER_INFO paperInfo) {
        // Must run before the assignments below, because getMask compares this object with the
        // record's old values; called afterwards, every test would match and the mask would be 0.
        paperInfo.nPaperMask = getMask(paperInfo);
        paperInfo.nPaperWidth = width;
        paperInfo.nPaperHeight = height;
        // The float margins are truncated toward zero, so 10.9 is written as 10.
        paperInfo.nLeft = (int) marginLeft;
        paperInfo.nTop = (int) marginTop;
        paperInfo.nRight = (int) marginRight;
        paperInfo.nBottom = (int) marginBottom;
        paperInfo.nColNum = columns;
        paperInfo.nPaperMargin = marginType;
        paperInfo.nDirection = direction;
        paperInfo.nPaperSize = paperType;
        paperInfo.nGutter = (int) gutter;
        paperInfo.bGutterAtTop = gutterAtTop;
        paperInfo.nPageApply = coverage;
        paperInfo.nFace = face;
    }

    /**
     * Builds a bitmask of the setting groups that differ from the record. Bit 1 is paper, 2 is
     * margins, 4 is direction, 8 is columns and 0x20 is face. Example: if only direction changed,
     * the result is 4. If only coverage changed, bits 2, 4 and 8 are set, giving 14.
     */
    private int getMask(EV.PAPER_INFO paperInfo) {
        int nMask = 0;
        // paper size
        if(paperType != paperInfo.nPaperSize
           || isSupportedPaperType(paperType) && (width != paperInfo.nPaperWidth || height != paperInfo.nPaperHeight)) {
            nMask |= 1;
        }
        // margins
        if(marginType == 0) {
            // With margin type 0, each float margin is compared with the record's int. A
            // fractional value such as 10.5 against 10 therefore counts as changed.
            if(marginBottom != paperInfo.nBottom || marginTop != paperInfo.nTop || marginLeft != paperInfo.nLeft ||
               marginRight != paperInfo.nRight || coverage != paperInfo.nPageApply) {
                nMask |= 2;
            }
        } else if(marginType != paperInfo.nPaperMargin || coverage != paperInfo.nPageApply) {
            nMask |= 2;
        }
        // direction
        if(direction != paperInfo.nDirection || coverage != paperInfo.nPageApply) {
            nMask |= 4;
        }
        // columns
        if(columns != paperInfo.nColNum || coverage != paperInfo.nPageApply) {
            nMask |= 8;
        }
        // face
        if(face != paperInfo.nFace) {
            nMask |= 0x20;
        }
        return nMask;
    }
}
