package com.privenex.service.home.data;

import com.privenex.service.home.contant.ECardDataType;

/**
 * 홈 카드의 기본 데이터 아이템 Abstract Class.<br>
 * 이 클래스를 상속받아 카드에 필요한 데이터를 구현하여야 한다.
 *
 */
public abstract class IInnerCardData {

    /**
     * Every card starts as UNKNOWN; each subclass constructor overwrites this with its own kind,
     * so a new subclass must do the same.
     */
    protected ECardDataType mCardDataType = ECardDataType.UNKNOWN;

    /**
     * 현재 Card Data가 어떤 Card Data Type인지 반환
     * @return 현재 Card Data Type
     */
    public ECardDataType getCardDataType(){
        return mCardDataType;
    }


}
