/*
 * Computes day counts for coupon and trial cards from server times given in seconds, and decides
 * how the premium tip, coupon-expiry and document-import cards are shown. Partial days are rounded
 * up. The coupon count is given only in the last eight days before expiry. needCouponExpireShow
 * stores the day count and then checks a flag kept separately for each day count.
 */
package com.privenex.service.util;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserActionData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.service.card.data.POCardDocImportCardData;
import com.privenex.service.card.data.POCardUserActionData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.util.PreferencesUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CardDataUtil {
	
	public static long computeRemainCouponExpireDate(long lastPaymentExpiredTime) {
	
		// The input is in seconds, and Calendar works in milliseconds.
		long ExpiredTime = lastPaymentExpiredTime * 1000;
		
		Calendar cCouponExpireTime = new GregorianCalendar();
		Calendar cStatusShowTime = new GregorianCalendar();
		Calendar cCurrentTime = Calendar.getInstance();
		
		cCouponExpireTime.setTimeInMillis(ExpiredTime);
		
		cStatusShowTime.setTimeInMillis(ExpiredTime);
		cStatusShowTime.add(Calendar.DAY_OF_MONTH, -8); // 쿠폰 만료되기 8일 전부터 노출
		
		long expireDday = -1;

		// The comparisons are strict, so exactly eight days before expiry, or at expiry itself,
		// the result stays -1.
		if(cCurrentTime.after(cStatusShowTime) && cCurrentTime.before(cCouponExpireTime)) {
			
			// Both times are cut to whole seconds before subtracting, then days round up. Example:
			// 2.5 days left gives 3, and 10 seconds left gives 1; inside the window the result
			// runs from 1 to 8.
			expireDday =  (long) Math.ceil( ((double)(cCouponExpireTime.getTimeInMillis()/1000)-(double)(cCurrentTime.getTimeInMillis()/1000) )/(double)(24*3600) );
		}
		
		return expireDday;
	}
	
	public static long computeTeamTrialExpireDate(long registTime) {
		
		long ExpiredTime = registTime * 1000;
		
		Calendar trialExpireDate = new GregorianCalendar();
		Calendar cCurrentTime = Calendar.getInstance();
		
		trialExpireDate.setTimeInMillis(ExpiredTime);
		trialExpireDate.add(Calendar.DAY_OF_MONTH, 30); // 가입과 함께 30일 동안 노출
		
		// Not clamped. Exactly 31 days after registration gives -1, and after the 30 days the
		// result is zero or below.
		return (long) Math.ceil( ((double)(trialExpireDate.getTimeInMillis()/1000)-(double)(cCurrentTime.getTimeInMillis()/1000) )/(double)(24*3600) );
	}

	public static void updatePremiumTipData(Context context, POCardUserActionData tipData, POCardUserStatusData statusData){
	
		boolean isPremiumTipShow = false;
		String  strClickset = null;
		boolean isPremiumServiceUser = PoLinkUserInfo.getInstance().isPremiumServiceUser();
		PoLinkUserActionData userActionData = PoLinkUserAction.getInstance().getUserActionData();
		
		// Keeps only the first clickset equal to TIP_BY_PAYMENT or TIP_BY_COUPON, ignoring case.
		if( isPremiumServiceUser && userActionData.clickSetList != null){
			for(String clickset : userActionData.clickSetList) {
				
				// 1. userActionData의 클릭셋이 TIP_BY_PAYMENT인 경우
				// 2. userActionData의 클릭셋이 TIP_BY_COUPON인 경우
				if( clickset.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.TIP_BY_PAYMENT.toString()) ||
					clickset.equalsIgnoreCase(PoAccountResultUserActionData.PoAccountUserActionClickSet.TIP_BY_COUPON.toString()) ){
					
					isPremiumTipShow = true;
					strClickset = clickset;
					break;
				}
			}
		}
		// 사용자가 스와이프했으면 다시 노출하지 않는다.
		boolean prefCardRemove = tipData.isCardRemovedBySwipe();

		if(isPremiumTipShow && prefCardRemove == false){
			tipData.setUserActionStatus(POCardUserActionData.UserActionStatus.USER_ACTION_PREMIUM);
			tipData.setClickset(strClickset);
			tipData.setIsSwipeable(true);
			
			// 사용자 상태가 USERSTATUS_EXPIRED_COUPON 이후인 경우만 노출한다.
			if(statusData != null){
				// Depends on the order of PoLinkUserStatus: only statuses declared after
				// USERSTATUS_EXPIRED_COUPON move the card to the top.
				if(statusData.getUserStatus().ordinal() > POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_COUPON.ordinal()){
					tipData.setActionCardTop(true);
				} else{
					// The clickset and swipeable flag set above stay on tipData even though the
					// status goes back to NONE.
					tipData.setUserActionStatus(POCardUserActionData.UserActionStatus.NONE);; // 그 외의 상태이면 카드 노출을 하지 않는다.
				}
			} else{
				tipData.setActionCardTop(true); // 프리미엄 사용자가 상태 카드가 없는 경우는 상단으로 노출
			}
		} else{
			tipData.setUserActionStatus(POCardUserActionData.UserActionStatus.NONE);
		}
	}
	
	public static boolean needCouponExpireShow(Context context, long expireDday){
		
		boolean couponExpireShow = false;
		// Accepts 0 to 7. A count of 8, which computeRemainCouponExpireDate gives just inside its
		// window, and -1 are ignored, with nothing stored.
		if(expireDday <= 7 && expireDday >= 0){
			PreferencesUtil.setAppPreferencesLong(context, "PO_COUPON_EXPIRED_DATE_pref", "EXPIRE_COUPON_PREF_DDAY", expireDday);
			
			// Example: a day count of 3 gives the key 3_EXPIRE_COUPON_PREF_DDAY_IS_SHOW, so each
			// day count has its own flag.
			String prefKey = expireDday + "_"+ "EXPIRE_COUPON_PREF_DDAY_IS_SHOW";
			
			if(PreferencesUtil.getAppPreferencesBool(context, "PO_COUPON_EXPIRED_DATE_pref", prefKey) == false){
				couponExpireShow = true;
			} else{
				couponExpireShow = false;
			}
		}
		
		return couponExpireShow;
	}
	
	public static void updateDocImportData(Context context, POCardDocImportCardData cardData){
		
		// Ignores the card's current state: it always makes the card swipeable and hidden.
		cardData.setIsSwipeable(true);
		cardData.setCardShow(false);
	}
}
