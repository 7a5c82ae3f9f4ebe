/*
 * Picks which single user-status card to show by testing each category of the nested enum in
 * declaration order against one shared POCardUserStatusData object. For each category,
 * selectUserStatusByCategory first resets that object to the normal status and non-swipeable, then
 * one update routine may overwrite its status, swipe flag and extra fields from the
 * PoLinkUserInfo, PoLinkBMInfo and PoLinkTeamOperator singletons. The loop stops at the first
 * category that yields a non-normal status whose card was not removed by swipe.
 */
package com.privenex.service.card.selector;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.PoLinkTeamInfoData;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentTeamPayInfo;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.util.CardDataUtil;
import com.privenex.util.DeviceUtil;

public class PoUserStatusCardSelector {

	/**
	 * Declaration order is the priority order of the selection loop, so reordering constants
	 * changes which card wins when several apply.
	 */
	public enum PoUserStatusCardCategory {
		DRIVE_USAGE_EXCEED,
		DRIVE_USAGE_NOT_ENOUGH,
		CONTENT_USAGE_EXCEED,
		CONTENT_OVER_RESET_TIME,
		CONTENT_USAGE_NOT_ENOUGH,
		USAGE_ENOUGH,
		TEMP_ACCOUNT
	}
	
	private Context mContext;
	
	public PoUserStatusCardSelector(Context context) {
		mContext = context;
	}
	
	// 카테고리 순서대로 검사하여, 일반 상태가 아니고 스와이프로 제거되지 않은 첫 번째 카드를 선택
	public POCardUserStatusData selectUserStatusCardData(POCardUserStatusData statusData) {
		
		// The same object is mutated and returned on every pass. If every category ends normal or
		// swiped away, the result is whatever the last category (TEMP_ACCOUNT) left behind, which
		// may be normal or a swiped card.
		for (PoUserStatusCardCategory cardCategory : PoUserStatusCardCategory.values()) {
			statusData = selectUserStatusByCategory(cardCategory, statusData);
			if((statusData.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.USERSTATUS_NORMAL)
			 || statusData.isCardRemovedBySwipe()) {
				continue;
			} else {
				break;
			}
		}
		
		return statusData;
	}
	
	
	/**
	 * Always returns the object it was given, after overwriting its status and swipe flag for the
	 * given category.
	 */
	private POCardUserStatusData selectUserStatusByCategory(PoUserStatusCardCategory userStatusCardCategory, POCardUserStatusData statusData) {
		
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		PoLinkUserInfoData userInfoData = userInfo.getUserData();
		final int userLevel = userInfo.getUserLevel();
		boolean isNetworkEnabled = DeviceUtil.isNetworkEnable(mContext);
		userInfo.isOverUsageResetTime();
		
		// This reset makes a category that does not apply read as normal, so the caller moves on.
		// It also clears any status left by the previous category's pass.
		statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_NORMAL);
		statusData.setIsSwipeable(false);
		
		switch (userStatusCardCategory) {
		
		// 드라이브 용량 consume 되었을 때
		case DRIVE_USAGE_EXCEED:
			if (userLevel == 6 || userLevel == 7) {
				// Example: capacity 100, team usage 30, local drive usage 80 gives a rest of -10.
				// That negative rest sets the over-capacity status and stores -10 as the capacity.
				long user_rest_capacity = userInfoData.userCapacity - userInfoData.teamUsage - userInfoData.localDriveUsage;
				boolean task_capacity_overflow = (user_rest_capacity < 0); 
				
				if (task_capacity_overflow) {
					statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_ORAGNE);
					statusData.setCapacity(user_rest_capacity);
					statusData.setIsSwipeable(false);
				}
			}
			break;
		
		// 드라이브 용량 모자라지만 콘텐츠 시간, 횟수 남아있는 상태
		case DRIVE_USAGE_NOT_ENOUGH:
			// No check runs here, so this category always stays normal. The same holds for
			// CONTENT_OVER_RESET_TIME and for CONTENT_USAGE_NOT_ENOUGH, which has no case.
			break;
			
		// contents time, view count 둘 다 모자랄 때
		case CONTENT_USAGE_EXCEED:
			if( userInfo.isContentUsageExceed() ) {
				updateUsageExceedUserStatus(isNetworkEnabled, userLevel, statusData);
				// Swipeable is set even when the update changes nothing, for example a level with
				// no case. That leftover flag is cleared by the next category's reset.
				statusData.setIsSwipeable(true);
			}
			break;
			
		// 콘테츠 시간, view count 남아있는데 UTC time 넘어가서 usage reset 되기 전 까지 기다려야하는 상태
		case CONTENT_OVER_RESET_TIME:
			break;
			
		// 콘텐츠 시간, view count 남아 있는 상태
		case USAGE_ENOUGH:
			updateUsageEnoughUserStatus(mContext, userLevel, statusData);
			break;
			
		// 임시계정 또는 소셜계정이지만 패스워드를 설정하지 않은 상태
		case TEMP_ACCOUNT:
			updateTempAccountUserStatus(statusData);
			break;
		}
		
		return statusData;
	}

	/**
	 * Only changes statusData when the current view count is above the limit for this level.
	 * Otherwise status stays normal.
	 */
	private void updateUsageExceedUserStatus(final boolean isNetworkEnabled, final int userLevel, POCardUserStatusData statusData) {
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		boolean isOverResetTime = userInfo.isOverUsageResetTime();	// 리셋시간 넘었을 경우
		boolean isOverViewCount = false;				// Viewcount가 리미트를 넘은 경우
		
		// 해당 유저 레벨에 따른 리미트 가져옴
		PoLinkBMInfoData.BMInfo bmInfo = PoLinkBMInfo.getInstance().getBMInfo(userLevel);
		// A missing limit entry for the level counts as not exceeded. The test is strictly
		// greater, so a count equal to the maximum is not over.
		if (bmInfo != null && (userInfo.getUsageData().viewCount > bmInfo.maxViewCount)){
			isOverViewCount = true;
		}
		
		// Usage Exceed
		if( isOverViewCount )
		{
			// Each level picks an offline variant only when the network is off and the reset time
			// has passed. Otherwise it gets the plain over-capacity status. Levels without a case
			// keep the normal status.
			switch (userLevel) {
				 case 1: // 베이직
				 case 6: // 오렌지
				 { 
					 if( isNetworkEnabled == false && isOverResetTime == true) {
				         statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC);
					 }
					 else { 
						 statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_BASIC);
					 }
	             }
				 break; 
	
				 case 3:	// LG 스마트클라우드베이직
				 {
			        if( isNetworkEnabled == false && isOverResetTime == true) {
			             statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN);
			        }
			        else { 
			             statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_LG);
			        }
				 }
				 break;
	
				 case 8:	// 스마트
				 {
					 if( isNetworkEnabled == false && isOverResetTime == true) {
						 statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART);
					 }
					 else {
						 statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY_SMART);	
					 }
				 }
				 break;
			}
			// This runs for any level once the count is over, including levels whose status stayed
			// normal above.
			statusData.setNextResetDueDate(userInfo.getRemainUsageResetDay());
			statusData.setIsNetworkEnabled(isNetworkEnabled);
		}
	}
	
	/**
	 * Checks coupon expiry, team payment and previous-level state for the current level and sets
	 * the matching card. Levels without a case (for example 5 or 7) stay normal.
	 */
	private void updateUsageEnoughUserStatus(Context context, final int userLevel, POCardUserStatusData statusData) {
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		PoLinkUserInfoData userInfoData = userInfo.getUserData();
		
		boolean bCouponExpired = false;
		long dueDate = 0;
        PoAccountResultUserInfoData.PoAccountPaymentGateType currentPaymentGateType = userInfoData.paygateType;
        long currentEndTime = userInfoData.lastPaymentExpiredTime;	// sec 단위로 돌아옴
        
        // The expiry time arrives in seconds and is scaled to milliseconds before comparing with
        // the clock. Example: 1,700,000 s becomes 1,700,000,000 ms. Non-coupon payments and
        // already past end times leave bCouponExpired false and dueDate 0.
        if( currentPaymentGateType != null && currentPaymentGateType.equals(PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON) && (currentEndTime * 1000) > System.currentTimeMillis() )
        {
    		long dday = CardDataUtil.computeRemainCouponExpireDate(currentEndTime);
    		bCouponExpired = CardDataUtil.needCouponExpireShow(context, dday);
    		dueDate = dday;
        }
		
		// Levels 8, 9 and 2 always get a card here. An imminent coupon expiry gives a fixed card
		// with the due day; otherwise an upgraded card that can be swiped.
		switch(userLevel) {
		
		case 8: // 스마트
		{
			// 쿠폰 만료가 임박했을 때
			if( bCouponExpired ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED);
				statusData.setPayDueDate(dueDate);
				statusData.setIsSwipeable(false);	// 티끌서비스 만료전 카드는 무조건 고정카드
			}
			// 스마트로 업그레이드된 경우
			else {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_SMART);
				statusData.setIsSwipeable(true);
			}
		}
		break;
		
		case 9:	// 스페셜
		case 2: // 프로
		{
			// 쿠폰 만료가 임박했을 때
			if( bCouponExpired ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED);
				statusData.setPayDueDate(dueDate);
				statusData.setIsSwipeable(false);	// 티끌서비스 만료전 카드는 무조건 고정카드
			}
			else {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_UPGRADED_ACCOUNT_PRO);
				statusData.setIsSwipeable(true);
			}
		}
		break;
		
		case 1: // 베이직
		case 3: // LG
		case 6: // 오렌지
		{
			// 직전 레벨에 따라 만료카드 노출
			if( userInfo.getBeforeLevelToChangeLevel() == 8 ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_SMART);
			}
			else if( userInfo.getBeforeLevelToChangeLevel() == 9 || userInfo.getBeforeLevelToChangeLevel() == 2 ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_PRO);
			}
			else if( userInfo.getBeforeLevelToChangeLevel() == 4 ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_TEAM);
			}
			else if( userInfo.getBeforeLevelToChangeLevel() == 3 ) {
				statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_EXPIRED_LGPLAN);
			}
			statusData.setIsSwipeable(true);
		}
		break;
		
		case 4:	// 팀
		{
			PoPaymentTeamPayInfo teamPayInfo = PoLinkTeamOperator.getInstance().getPaymentTeamPayInfo();
			PoLinkTeamInfoData team_info = PoLinkTeamOperator.getInstance().getTeamInfoData();
			// 구독 해지 또는 유예기간 일 경우는 만료전카드 노출
			if( teamPayInfo != null && ( (teamPayInfo.paymentStatus == PoPaymentTeamPayInfo.PaymentStatus.SUBSCRIBE_CANCELLED)  || teamPayInfo.isInGracePeriod )  ) {
				long paydue_dday = CardDataUtil.computeRemainCouponExpireDate(teamPayInfo.payDueDate);
				// The window is inclusive at both ends. Due in 0 to 7 days shows the card; 8 days
				// or a negative day count leaves the status normal.
				if (paydue_dday >= 0 && paydue_dday <= 7) {
					statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_BUSINESS_SERVICE_BEFORE_ENDED);
					statusData.setPayDueDate(paydue_dday);
					statusData.setIsSwipeable(true);	
				}
			}
			// 트라이얼 버전일 경우, 트라이얼 만료일 또는 그 이전 카드 노출
			else if ( team_info.paymentInfoVO != null && team_info.paymentInfoVO.productType != null && team_info.paymentInfoVO.productType.equals("BUSINESS_FREE_TRIAL_30DAYS") ) {
				long trial_dday = CardDataUtil.computeTeamTrialExpireDate(team_info.registTime);
				if (trial_dday >= 0 && trial_dday <= 7) {
					statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_USAGE_BUSINESS_SERVICE_TRIAL_VERSION_BEFORE_ENDED);
					statusData.setPayDueDate(trial_dday);
					statusData.setIsSwipeable(true);	
				}
			}
		}
		break;
		}
	}
	
	/**
	 * Every status this routine sets is non-swipeable. No status is set when neither the
	 * unverified nor the no-password condition holds.
	 */
	private void updateTempAccountUserStatus(POCardUserStatusData statusData) {
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
    	PoLinkUserInfoData userInfoData = userInfo.getUserData();
    	
	    // email not verified
	    if (userInfoData.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED) {
	    	// An unverified email wins over every other account condition, and the card carries
	    	// the address to display.
	    	statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED);
	    	statusData.setIsSwipeable(false);	
	    	statusData.setEmail(userInfoData.getEmail());
	    } 
	    else if( userInfo.isOrangeUser() == false && userInfoData.hasPassword == false && userInfo.isGuestUser() == false && !TextUtils.isEmpty( userInfo.getUserData().socialProvider ) && !userInfo.getUserData().socialProvider.equals("azure") ) 
	    {
    		// Reached only for users who are not orange and not guest, have no password, and have
    		// a social provider that is non-empty and not "azure". A temporary account status
    		// picks the temporary card; any other status picks the no-password card.
    		if (userInfoData.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY ) 
    		{
    			statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_ACCOUNT_TEMPORARY);
    			statusData.setIsSwipeable(false);
    		} 
    		else
    		{
    			statusData.setUserStatus(POCardUserStatusData.PoLinkUserStatus.USERSTATUS_HAS_NO_PASSWORD);
    			statusData.setIsSwipeable(false);
    		}
	    } 
	}
}
