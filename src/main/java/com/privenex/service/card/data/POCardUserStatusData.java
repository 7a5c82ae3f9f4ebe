/*
 * Holds the state behind the user-status card: one account status from the enum, expand and
 * progress flags, and account details such as email, pay due date, capacity, next reset due date
 * and network availability. The status drives the card's behaviour. Any status other than
 * USERSTATUS_NORMAL keeps the card, only the statuses listed in isExpandable let it expand, and
 * the status name is part of the preference key that records a swipe removal. Switching to a
 * different status collapses the card. The static isCardRemovedBySwipe reads that same key, so a
 * caller can check the removal before any card instance exists.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

public class POCardUserStatusData extends POCardData {
	
	/**
	 * Constant names reach stored preferences through toString, so renaming a constant changes its
	 * removal key and an earlier swipe removal stored under the old name is no longer found.
	 */
	public enum PoLinkUserStatus {
		USERSTATUS_USAGE_LOWCAPACITY_FREE,
		USERSTATUS_USAGE_LOWCAPACITY_PREMIUM,
		USERSTATUS_USAGE_OVERCAPACITY_FREE,
		USERSTATUS_USAGE_OVERCAPACITY_PREMIUM,
		USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_FREE,
		USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_PREMIUM,
		USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE,
		USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM,
		USERSTATUS_USAGE_OVERCAPACITY,
		USERSTATUS_USAGE_OVERCAPACITY_TEAM,
		USERSTATUS_USAGE_PAID_SERVICE_ENDED,
		USERSTATUS_USAGE_PAID_TEAM_SERVICE_ENDED,
		USERSTATUS_EXPIRED_PREMIUM,
		USERSTATUS_EXPIRED_TEAM,
		USERSTATUS_EXPIRED_COUPON,
		USERSTATUS_UPGRADE_ACCOUNT,
		USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED,
		USERSTATUS_ACCOUNT_NOT_VERIFIED,
		USERSTATUS_ACCOUNT_TEMPORARY,
		USERSTATUS_HAS_NO_PASSWORD,
		USERSTATUS_COUPON_APPLIED,
		USERSTATUS_NORMAL,
		USERSTATUS_USAGE_OVERCAPACITY_BASIC,
		USERSTATUS_USAGE_OVERCAPACITY_LG,
		USERSTATUS_USAGE_OVERCAPACITY_SMART,
		USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC,
		USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART,
		USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN,
		USERSTATUS_EXPIRED_SMART,
		USERSTATUS_EXPIRED_PRO,
		USERSTATUS_EXPIRED_LGPLAN,
		USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED,
		USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED,
		USERSTATUS_UPGRADED_ACCOUNT_SMART,
		USERSTATUS_UPGRADED_ACCOUNT_PRO,
		USERSTATUS_USAGE_LOWCAPACITY_ORAGNE,
		USERSTATUS_USAGE_OVERCAPACITY_ORAGNE,
		USERSTATUS_USAGE_BUSINESS_SERVICE_TRIAL_VERSION_BEFORE_ENDED,
		USERSTATUS_USAGE_BUSINESS_SERVICE_BEFORE_ENDED
	}
	
	/**
	 * Starting at USERSTATUS_NORMAL means a new card is neither sustainable nor expandable until
	 * setUserStatus gives it another status.
	 */
	private PoLinkUserStatus	mStatus = PoLinkUserStatus.USERSTATUS_NORMAL;
	/**
	 * Only toggle checks isExpandable before flipping this flag; setExpanded writes it directly.
	 */
	private boolean			mIsExpanded = false;
	private boolean			mIsProgress = false;
	private String			mEmail;
	private long 			mPayDueDate;
	private String 			mClickset;
	private long 			mCapacity;
	private int				mNextResetDueDate;
	private boolean 		mIsNetworkEnabled;
	
	public POCardUserStatusData(RecyclerView parentView) {
		super(parentView);
	}
	
	@Override
	public IPOCardData.CardViewType getCardViewType() {
		return IPOCardData.CardViewType.USER_STATUS;
	}
	
	@Override
	public int getCardLayoutId() {
		return IPOCardData.CardViewType.USER_STATUS.getLayoutId();
	}
	
	/**
	 * True for every status except USERSTATUS_NORMAL.
	 */
	@Override
	public boolean isCardSustainable() {
		return (mStatus != PoLinkUserStatus.USERSTATUS_NORMAL);
	}
	
	@Override
	public String getCardRemovedPreferenceKey() {
		// Builds the card type's string, an underscore, then the status name, for example ending
		// in "_USERSTATUS_EXPIRED_PRO". It must stay identical to the key built in
		// isCardRemovedBySwipe, or removals would be written and read under different keys.
		return IPOCardData.CardViewType.USER_STATUS.toString() + "_" + mStatus.toString();
	}
	
	public void setUserStatus(PoLinkUserStatus userStatus) {
		// The card collapses only on a real change of status, so setting the same status again
		// keeps the current expansion. A null status would make isExpandable's switch and the
		// key's toString throw NullPointerException.
		if (userStatus != mStatus) {
			mIsExpanded = false;
		}
		mStatus = userStatus;
	}
	
	public void setProgress(boolean bProgress) {
		mIsProgress = bProgress;
	}
	
	public boolean isProgress() {
		return mIsProgress;
	}
	
	public void setExpanded(boolean bExpand) {
		mIsExpanded = bExpand;
	}
	
	public PoLinkUserStatus getUserStatus() {
		return mStatus;
	}
	
	public void setEmail(String email) {
		mEmail = email;
	}
	
	public String getEmail() {
		return mEmail;
	}
	
	public void setPayDueDate(long payDueDate) {
		mPayDueDate = payDueDate;
	}
	
	public long getPayDueDate() {
		return mPayDueDate;
	}
	
	public void setClickset(String clickset) {
		mClickset = clickset;
	}
	
	public String getclickset() {
		return mClickset;
	}
	
	public void setCapacity(long capacity) {
		mCapacity = capacity;
	}
	
	public long getCapacity() {
		return mCapacity;
	}

	public void setNextResetDueDate(int resetDueDate) {
		mNextResetDueDate = resetDueDate;
	}
	
	public int getNextResetDueDate() {
		return mNextResetDueDate;
	}
	
	public void setIsNetworkEnabled(boolean isNetworkEnabled) {
		mIsNetworkEnabled = isNetworkEnabled;
	}
	
	public boolean isNetworkEnabled() {
		return mIsNetworkEnabled;
	}
	
	public boolean isExpanded() {
		return mIsExpanded;
	}
	
	/**
	 * Does nothing for statuses isExpandable rejects, such as USERSTATUS_NORMAL or
	 * USERSTATUS_UPGRADE_ACCOUNT, so those cards stay in whatever expansion state they already
	 * have.
	 */
	public void toggle() {
		if (isExpandable()) {
			mIsExpanded = !mIsExpanded;
		}
	}
	
	/**
	 * Eleven of the 39 statuses fall through to false, including the low-capacity premium and
	 * orange ones, USERSTATUS_ACCOUNT_TEMPORARY, USERSTATUS_HAS_NO_PASSWORD,
	 * USERSTATUS_COUPON_APPLIED and both UPGRADED_ACCOUNT ones. A newly added constant is not
	 * expandable unless it is listed here.
	 */
	public boolean isExpandable() {
		boolean bRet = false;
		switch (mStatus) {
		case USERSTATUS_USAGE_LOWCAPACITY_FREE:
		case USERSTATUS_USAGE_OVERCAPACITY_FREE:
		case USERSTATUS_USAGE_OVERCAPACITY_PREMIUM:
		case USERSTATUS_USAGE_OVERCAPACITY_TEAM:
		case USERSTATUS_USAGE_PAID_SERVICE_ENDED:
		case USERSTATUS_USAGE_PAID_TEAM_SERVICE_ENDED:
		case USERSTATUS_ACCOUNT_NOT_VERIFIED:
		case USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED:
		case USERSTATUS_EXPIRED_PREMIUM:
		case USERSTATUS_EXPIRED_TEAM:
		case USERSTATUS_EXPIRED_COUPON:
		case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE:
		case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM:
		case USERSTATUS_USAGE_OVERCAPACITY:
		case USERSTATUS_USAGE_OVERCAPACITY_BASIC:
		case USERSTATUS_USAGE_OVERCAPACITY_LG:
		case USERSTATUS_USAGE_OVERCAPACITY_SMART:
		case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC:
		case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART:
		case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN:
		case USERSTATUS_EXPIRED_SMART:
		case USERSTATUS_EXPIRED_PRO:
		case USERSTATUS_EXPIRED_LGPLAN:
		case USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED:
		case USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED:
		case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE:
		case USERSTATUS_USAGE_BUSINESS_SERVICE_TRIAL_VERSION_BEFORE_ENDED:
		case USERSTATUS_USAGE_BUSINESS_SERVICE_BEFORE_ENDED:
			bRet = true;
			break;
		}
		return bRet;
	}

	/**
	 * Reads the boolean stored under the "PO_HOME_CARD_REMOVE_PREF" preferences with the same key
	 * format as getCardRemovedPreferenceKey, and returns false when nothing has been stored for
	 * that status.
	 */
	public static boolean isCardRemovedBySwipe(PoLinkUserStatus userStatus) {
		return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "PO_HOME_CARD_REMOVE_PREF",
				IPOCardData.CardViewType.USER_STATUS.toString() + "_" + userStatus.toString(), false);
	}
}
