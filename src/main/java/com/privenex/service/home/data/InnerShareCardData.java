/*
 * Holds the file items for the share card, tagged SHARE in the constructor so it can be told apart
 * from the other card kinds.
 */
package com.privenex.service.home.data;

import com.privenex.filemanager.FmFileItem;
import com.privenex.service.home.contant.ECardDataType;
import com.privenex.service.home.contant.PoHomeDefine;

import java.util.ArrayList;

/**
 * 공유항목 카드의 아이템 데이터 클래스
 *
 */
public class InnerShareCardData  extends IInnerCardData {

    private ArrayList<FmFileItem> fileItems;

    public InnerShareCardData() {
        fileItems = new ArrayList<FmFileItem>();
        this.mCardDataType = ECardDataType.SHARE;
    }

    /**
     * Adds from the front of the list until 5 items or the end of the list is reached. The cap
     * applies to each call, not to the total. An empty list adds nothing.
     */
    public void addFileItems(ArrayList<FmFileItem> arrFileItem){
        int iResultCnt = arrFileItem.size();
        for(int i=0; i<iResultCnt && i<PoHomeDefine.HOME_CARD_FILELIST_COUNT; i++) {
            fileItems.add(arrFileItem.get(i));
        }
    }

    /**
     * Returns the stored list itself, so edits made through it reach getFileCount.
     */
    public ArrayList<FmFileItem> getFileItems() {
        return fileItems;
    }

    /**
     * 현재 Card의 파일 수 반환
     * @return 파일갯수
     */
    public int getFileCount(){
        return fileItems.size();
    }

}
