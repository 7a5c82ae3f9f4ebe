/*
 * Data for the recent documents card, holding the file list shown in it, and the card is
 * sustainable only when that list is not empty.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;

public class POCardRecentDocData extends POCardData {

    ArrayList<FmFileItem> mFileList;

    public POCardRecentDocData(RecyclerView view) {
        super(view);
        // Overrides the true set by initCardData in the super constructor, so this card starts
        // disabled.
        cardEnable = false;
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.RECENT_DOCUMENT.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.RECENT_DOCUMENT;
    }

    @Override
    public boolean isCardSustainable() {
        return mFileList != null && mFileList.size() > 0;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.RECENT_DOCUMENT.toString();
    }

    public void setFileList(ArrayList<FmFileItem> fileList) {
        // Keeps the caller's list reference, so later changes to that list show up here, and a
        // null list makes the card unsustainable.
        mFileList = fileList;
    }

    public ArrayList<FmFileItem> getFileList() {
        return mFileList;
    }
}
