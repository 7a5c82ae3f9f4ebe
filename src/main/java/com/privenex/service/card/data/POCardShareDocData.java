/*
 * Data for the shared documents card, whose file list is sorted newest first when it is set. The
 * card shows only when the user's status is not unverified and the list is not empty.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class POCardShareDocData extends POCardData {

    ArrayList<FmFileItem> mFileList;
    Comparator<FmFileItem> dateComparator;


    public POCardShareDocData(RecyclerView view) {
        super(view);
        // 최신 공유 시간 순으로 정렬
        dateComparator = new Comparator<FmFileItem>() {

            @Override
            public int compare(FmFileItem lhs, FmFileItem rhs) {

                // An item's display time is the later of its share update time and its share
                // create time.
                long lDisplayTime = lhs.shareUpdateItem > lhs.shareCreateItem ? lhs.shareUpdateItem : lhs.shareCreateItem;
                long rDisplayTime = rhs.shareUpdateItem > rhs.shareCreateItem ? rhs.shareUpdateItem : rhs.shareCreateItem;

                // Sorts in descending order: item A with times 50 and 30 gives 50 and item B with
                // 0 and 70 gives 70, so compare(A, B) returns 1 and B sorts first.
                return lDisplayTime == rDisplayTime ? 0 : (lDisplayTime < rDisplayTime ? 1 : -1);
            }
        };
        // Starts disabled, like the recent documents card.
        cardEnable = false;
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.SHARE_DOCUMENT.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.SHARE_DOCUMENT;
    }

    @Override
    public boolean isCardSustainable() {
        return !PoLinkUserInfo.getInstance().isUserStatusUnVerified() && mFileList != null && mFileList.size() > 0;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.SHARE_DOCUMENT.toString();
    }

    public void setFileList(ArrayList<FmFileItem> fileList) {
        mFileList = fileList;
        // Sorts the caller's list in place, because mFileList is the same object, so the list
        // passed in must not be null.
        Collections.sort(mFileList, dateComparator);
    }

    public ArrayList<FmFileItem> getFileList() {
        return mFileList;
    }
}
