package com.privenex.service.home.contant;

/**
 * Poffice 홈 관련 전역 정의 클래스.
 *
 */
public class PoHomeDefine {

    /** 각 카드에서 노출할 수 있는 파일항목 최대 개수 */
    public static final int HOME_CARD_FILELIST_COUNT =5;
}
