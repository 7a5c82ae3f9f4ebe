/*
 * Pairs an int array of item positions with one of item ids and makes the pair Parcelable, with
 * CREATOR rebuilding instances through the Parcel constructor.
 */
package com.privenex.service.card.undo;

import android.os.Parcel;
import android.os.Parcelable;

public class UndoCard implements Parcelable{

	public int[] itemPosition;
	public int[] itemId;
	
	/**
	 * Keeps the caller's arrays, not copies, so later edits to them show through this object.
	 */
	public UndoCard(int[] pos, int[] id) {
		itemPosition = pos;
		itemId = id;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	protected UndoCard(Parcel in) {
    
    }
	
	public static final Parcelable.Creator<UndoCard> CREATOR = new Parcelable.Creator<UndoCard>() {
        public UndoCard createFromParcel(Parcel in) {
            return new UndoCard(in);
        }

        public UndoCard[] newArray(int size) {
            return new UndoCard[size];
        }
    };

}
