package com.privenex.service.home.contant;

/**
 * 홈 카드 데이터아이템 종류
 */
public enum ECardDataType {
    /** 알수없음 */
    UNKNOWN,
    /** 최근항목 카드 */
    RECENT,
    /** 공유항목 카드*/
    SHARE,
    /** 즐겨찾기항목 카드 */
    FAVORITE,
    /** 홈팁 카드 */
    TIP
}
