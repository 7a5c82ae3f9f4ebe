package com.privenex.service.home.extract;

import com.privenex.service.home.data.IInnerCardData;

/**
 * 홈 카드의 데이터를 추출하는 인터페이스
 *
 */
public interface ICardDataExtractable {

    /**
     * 데이터 추출 수행
     * @return 추출된 데이터 아이템
     */
    IInnerCardData extract();
}
