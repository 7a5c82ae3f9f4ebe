package com.privenex.service.home.contant;

/**
 * Tip kinds a home tip card can carry. The first constant is the default held by a tip card until
 * a kind is set, so it must stay first.
 */
public enum ETipCardDataType {
    /** 알수없음 */
    UNKNOWND,
    /** 무료사용자 용량부족 */
    TIP_USAGE_LOWCAPACITY_FREE,
    /** 유료사용자 용량부족 */
    TIP_USAGE_LOWCAPACITY_PREMIUM,
    /** 무료사용자 용량초과 */
    TIP_USAGE_OVERCAPACITY_FREE,
    /** 유료사용자 용량초과 */
    TIP_USAGE_OVERCAPACITY_PREMIUM,
    /** 유료사용자 유료서비스 종료 */
    TIP_USAGE_PAID_SERVICE_ENDED,
    /** 유료서비스 만료 */
    TIP_EXPIRED_PREMIUM,
    /** 쿠폰기간권 만료 */
    TIP_EXPIRED_COUPON,
    /** 초대받은 계정 인증메일미발송 */
    TIP_ACCOUNT_INVITED_NOT_VERIFIED,
    /** 계정 인증 미처리 */
    TIP_ACCOUNT_NOT_VERIFIED,
    /** 패스워드 미설정 */
    TIP_HAS_NO_PASSWORD,
    /** 일시적 계졍. PoLink를 설치 및 가입 응답 화면 이상이 있는 계정 */
    TIP_ACCOUNT_TEMPORARY,
    /** 중국 일시적 계졍. PoLink를 설치 및 가입 응답 화면 이상이 있는 계정 */
    TIP_ACCOUNT_TEMPORARY_CHINA,
}
