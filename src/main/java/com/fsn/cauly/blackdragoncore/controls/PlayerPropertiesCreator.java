/*
 * Parcelable creator that rebuilds BDMRAView.PlayerProperties objects through their Parcel
 * constructor and allocates typed arrays of the requested length for unparcelling.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerPropertiesCreator implements Parcelable.Creator<BDMRAView.PlayerProperties> {

    @Override
    public BDMRAView.PlayerProperties createFromParcel(Parcel paramParcel) {
        return new BDMRAView.PlayerProperties(paramParcel);
    }

    @Override
    public BDMRAView.PlayerProperties[] newArray(int paramInt) {
        return new BDMRAView.PlayerProperties[paramInt];
    }
}
