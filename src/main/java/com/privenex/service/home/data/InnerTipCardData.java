/*
 * Marks a card as TIP and records which tip it shows. The tip kind stays UNKNOWND until
 * setTipCardDataType is called.
 */
package com.privenex.service.home.data;

import com.privenex.service.home.contant.ECardDataType;
import com.privenex.service.home.contant.ETipCardDataType;

/**
 * 홈 팁 카드의 아이템 데이터 클래스
 *
 */
public class InnerTipCardData extends IInnerCardData {

    private ETipCardDataType mTipCardDataType = ETipCardDataType.UNKNOWND;

    public InnerTipCardData() {
        this.mCardDataType = ECardDataType.TIP;
    }

    /**
     * Any value, including null, is stored as given.
     */
    public void setTipCardDataType(ETipCardDataType tipCardDataType){
        mTipCardDataType = tipCardDataType;
    }

    public ETipCardDataType getTipCardDataType(){
        return mTipCardDataType;
    }
}
