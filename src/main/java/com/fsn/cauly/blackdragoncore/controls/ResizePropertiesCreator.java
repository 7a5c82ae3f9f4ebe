/*
 * Parcelable creator that rebuilds BDMRAView.ResizeProperties objects through their Parcel
 * constructor and allocates typed arrays of the requested length for unparcelling.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class ResizePropertiesCreator implements Parcelable.Creator<BDMRAView.ResizeProperties> {

    @Override
    public BDMRAView.ResizeProperties createFromParcel(Parcel paramParcel) {
        return new BDMRAView.ResizeProperties(paramParcel);
    }

    @Override
    public BDMRAView.ResizeProperties[] newArray(int paramInt) {
        return new BDMRAView.ResizeProperties[paramInt];
    }
}
