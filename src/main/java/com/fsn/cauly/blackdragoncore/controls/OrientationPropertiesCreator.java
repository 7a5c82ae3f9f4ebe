/*
 * Parcelable creator that rebuilds BDMRAView.OrientationProperties objects through their Parcel
 * constructor and allocates typed arrays of the requested length for unparcelling.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class OrientationPropertiesCreator implements Parcelable.Creator<BDMRAView.OrientationProperties> {

    @Override
    public BDMRAView.OrientationProperties createFromParcel(Parcel paramParcel) {
        return new BDMRAView.OrientationProperties(paramParcel);
    }

    @Override
    public BDMRAView.OrientationProperties[] newArray(int paramInt) {
        return new BDMRAView.OrientationProperties[paramInt];
    }
}
