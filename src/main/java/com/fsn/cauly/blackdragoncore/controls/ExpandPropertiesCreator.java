/*
 * Parcelable creator that rebuilds BDMRAView.ExpandProperties objects through their Parcel
 * constructor and allocates typed arrays of the requested length for unparcelling.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpandPropertiesCreator implements Parcelable.Creator<BDMRAView.ExpandProperties> {

    @Override
    public BDMRAView.ExpandProperties createFromParcel(Parcel paramParcel) {
        return new BDMRAView.ExpandProperties(paramParcel);
    }

    @Override
    public BDMRAView.ExpandProperties[] newArray(int paramInt) {
        return new BDMRAView.ExpandProperties[paramInt];
    }
}
