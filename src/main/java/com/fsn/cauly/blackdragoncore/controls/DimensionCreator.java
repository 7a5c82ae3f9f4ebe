/*
 * Parcelable creator that rebuilds BDMRAView.Dimension objects through their Parcel constructor
 * and allocates typed arrays of the requested length.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class DimensionCreator implements Parcelable.Creator<BDMRAView.Dimension> {

    @Override
    public BDMRAView.Dimension createFromParcel(Parcel paramParcel) {
        return new BDMRAView.Dimension(paramParcel);
    }

    @Override
    public BDMRAView.Dimension[] newArray(int paramInt) {
        return new BDMRAView.Dimension[paramInt];
    }
}
