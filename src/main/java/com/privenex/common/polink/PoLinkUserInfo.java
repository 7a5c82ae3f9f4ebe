/*
 * Singleton that caches the signed-in account's user, usage and advertisement data, sorts the
 * account level into service tiers, and passes account, usage and payment HTTP results on to three
 * listener lists. Outgoing requests go through a PoLinkUserInfoOperator that is built with this
 * object as all three of its result listeners, so server replies come back to the On... callbacks
 * in this class. Each callback updates the shared data objects first and then notifies the
 * matching listeners. The user-info reply is the busiest path: it records a level change, works
 * out the B2B-expired flag, refreshes the coupon and ad state, reports changes, and may start
 * Orange status or access-right checks.
 */
package com.privenex.common.polink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.constants.POFileDefine;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.IOrangeResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.service.activity.ActDeviceDisconnectByExpired;
import com.privenex.util.BitmapUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkUserInfo implements
		PoLinkHttpInterface.OnHttpAccountResultListener,
		PoLinkHttpInterface.OnHttpGetUsageResultListener,
		PoLinkHttpInterface.OnHttpPaymentResultListener
{
	/**
	 * The one shared instance, created lazily by getInstance and never reset in this class.
	 */
	private static PoLinkUserInfo mPoLinkUserInfo = null;

	/**
	 * Level codes compared against mData.level and against levels the server reports. The tier
	 * predicates below group them in different ways, for example isRoyalFamily versus
	 * isPremiumServiceUser.
	 */
	public static final int POLINK_USER_LEVEL_UNSIGNED = 0;
	public static final int POLINK_USER_LEVEL_BASIC = 1;
	public static final int POLINK_USER_LEVEL_PREMIUM = 2;
	public static final int POLINK_USER_LEVEL_LGPLAN =	3;

	public static final int POLINK_USER_LEVEL_TEAM = 4;
	public static final int POLINK_USER_LEVEL_UNDERGROUND  = 5;

	public static final int POLINK_USER_LEVEL_ORANGE_FREE = 6;
	public static final int POLINK_USER_LEVEL_ORANGE_PREMIUM = 7;
	public static final int POLINK_USER_LEVEL_SMART = 8;
	public static final int POLINK_USER_LEVEL_PRO = 9;
	public static final int POLINK_USER_LEVEL_ORANGE_PRO = 10;

	public static final int MAX_DEVICE_COUNT_FOR_FREE = 2;

	/** PO LINK USER - Team ID */
	public static final long PO_TEAM_ID = -2;

	/**
	 * Level in effect just before the server reported a different one. OnAccountResultUserInfo
	 * sets it; resetBeforeLevelToChangeLevel and resetUserInfoData set it back to 0, which is
	 * POLINK_USER_LEVEL_UNSIGNED.
	 */
	private int mBeforeLevelToChangeLevel = 0;

	/**
	 * Recomputed from false on every successful user-info reply; it stays false unless
	 * lastTeamLeaveTime is positive.
	 */
	private boolean isB2BExpired = false;

	/**
	 * Last result delivered to the Orange access-status listener installed by
	 * requestCheckOrangeStatus.
	 */
	private PoResultOrangeData orangeData = null;

	/** Listener List */
	public interface PoLinkUserInfoListener extends PoLinkHttpInterface.OnHttpAccountResultListener
	{
		/**
		 * Receives the previous snapshot returned by the data object's update, plus the live
		 * mData; it is called only when that snapshot is non-null.
		 */
		public void onAccountUserInfoModified(PoLinkUserInfoData prevData, PoLinkUserInfoData currentData);
	}

	public interface PoLinkUsageInfoListener extends PoLinkHttpInterface.OnHttpGetUsageResultListener
	{
		/**
		 * Same contract as onAccountUserInfoModified, but for usage data: the previous snapshot
		 * and the live mUsageData.
		 */
		public void onUsageInfoModified(PoLinkUsageInfoData prevData, PoLinkUsageInfoData currentData);
	}

	public interface PoLinkPaymentListener extends PoLinkHttpInterface.OnHttpPaymentResultListener
	{
		/**
		 * Receives mData's ad-free flag after every non-consumable info reply, including failed
		 * ones, so on failure it carries the cached value.
		 */
		public void onGetHttpAdFree(boolean isAdFree);
	}

	/**
	 * These three data objects are the state every query and callback reads and writes; getters
	 * hand out these same instances.
	 */
	private final PoLinkUserInfoData mData = new PoLinkUserInfoData();
	private final PoLinkUsageInfoData mUsageData = new PoLinkUsageInfoData();
	private final PoAdvertisementGroupData mAdData = new PoAdvertisementGroupData();
	/**
	 * This object is passed as the account, usage and payment listener, so replies to the
	 * operator's requests land in the callbacks below.
	 */
	private final PoLinkUserInfoOperator mOperator = new PoLinkUserInfoOperator(this, this, this);

	/**
	 * Add methods reject duplicates. Most callbacks iterate these vectors directly; the user-info
	 * forwarding iterates a copy.
	 */
	private Vector<PoLinkUserInfoListener> mListener = new Vector<PoLinkUserInfoListener>();
	private Vector<PoLinkUsageInfoListener> mUsageListener = new Vector<PoLinkUsageInfoListener>();
	private Vector<PoLinkPaymentListener> mPaymentListener = new Vector<PoLinkPaymentListener>();

	/**
	 * Private so that getInstance is the only way to get an instance.
	 */
	private PoLinkUserInfo()
	{
		super();
	}

	/**
	 * Static guard for showUpdatePremiumService. Once that method runs it stays true, and the
	 * screen is not launched again until setIsDisConnectDeviceShow(false) is called.
	 */
	private static boolean mIsDisConnectDeviceShow = false;
	public static PoLinkUserInfo getInstance()
	{
		// First check skips locking once the instance exists; the second check inside the lock
		// stops two threads that both saw null from each creating one.
		if (mPoLinkUserInfo == null)
		{
			synchronized (PoLinkUserInfo.class)
			{
				if (mPoLinkUserInfo == null)
					mPoLinkUserInfo= new PoLinkUserInfo();
			}
		}
		return mPoLinkUserInfo;
	}

	public void setApplicationContext(Context context)
	{
		mOperator.setApplicationContext(context);
	}
	/**
	 * Returns the live object itself, so callers see, and can change, exactly what the callbacks
	 * update.
	 */
	public PoLinkUserInfoData getUserData()
	{
		return mData;
	}
	public PoLinkUsageInfoData getUsageData()
	{
		return mUsageData;
	}
	public PoAdvertisementGroupData getAdData()
	{
		return mAdData;
	}

	public void setBeforeLevelToChangeLevel(int beforeLevelToChangeLevel)
	{
		mBeforeLevelToChangeLevel = beforeLevelToChangeLevel;
	}

	public int getBeforeLevelToChangeLevel()
	{
		return mBeforeLevelToChangeLevel;
	}

	public void resetBeforeLevelToChangeLevel()
	{
		mBeforeLevelToChangeLevel = 0;
	}

	public boolean isB2BExpired()
	{
		return isB2BExpired;
	}

	/**
	 * True for a BASIC-level account whose server status is the Android guest status, or whenever
	 * the offline-guest preference is set; the offline check applies at any level.
	 */
	public boolean isGuestUser()
	{
		return (mData.level == POLINK_USER_LEVEL_BASIC && mData.userStatus != null &&
				mData.userStatus.equals(PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_GUEST_ANDROID)) ||
				isOfflineGuestUser();
	}

	/**
	 * Reads a boolean from the GUEST_LOGIN_PREF preference file, returning false when the key is
	 * absent.
	 */
	public boolean isOfflineGuestUser()
	{
		return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", false);
	}

	/**
	 * Returns true only when the listener was newly added; a listener already present is logged
	 * and left in place, and the method returns false.
	 */
	public boolean addLinkUserInfoListener(PoLinkUserInfoListener listener)
	{
		boolean result = false;
		if(mListener != null)
		{
			if(mListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UserInfo listener add Fail : already added !");
			}
			else
			{
				result = mListener.add(listener);
			}
		}
		return result;
	}

	/**
	 * Returns true only when the listener was registered and has been removed; a null or unknown
	 * listener leaves the list unchanged and returns false.
	 */
	public boolean removeLinkUserInfoListener(PoLinkUserInfoListener listener)
	{
		boolean result = false;
		if(listener != null)
		{
			if(!mListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UserInfo listener remove Fail : not added !");
			}
			else
			{
				result = true;
				mListener.remove(listener);
			}
		}
		return result;
	}
	/**
	 * Same duplicate rule as addLinkUserInfoListener, applied to the usage listener list.
	 */
	public boolean addLinkUsageInfoListener(PoLinkUsageInfoListener listener)
	{
		boolean result = false;
		if(mUsageListener != null)
		{
			if(mUsageListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UsageInfo listener add Fail : already added !");
			}
			else
			{
				result = mUsageListener.add(listener);
			}
		}
		return result;
	}

	/**
	 * Same rules as removeLinkUserInfoListener, applied to the usage listener list.
	 */
	public boolean removeLinkUsageInfoListener(PoLinkUsageInfoListener listener)
	{
		boolean result = false;
		if(listener != null)
		{
			if(!mUsageListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UsageInfo listener remove Fail : not added !");
			}
			else
			{
				result = true;
				mUsageListener.remove(listener);
			}
		}
		return result;
	}

	/**
	 * Same duplicate rule, applied to the payment listener list.
	 */
	public boolean addPaymentListener(PoLinkPaymentListener listener)
	{
		boolean result = false;
		if(mPaymentListener != null)
		{
			if(mPaymentListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UserInfo listener add Fail : already added !");
			}
			else
			{
				result = mPaymentListener.add(listener);
			}
		}
		return result;
	}

	/**
	 * Same removal rules, applied to the payment listener list.
	 */
	public boolean removePaymentListener(PoLinkPaymentListener listener)
	{
		boolean result = false;
		if(listener != null)
		{
			if(!mPaymentListener.contains(listener))
			{
				CoLog.i("PoLinkUserInfo", "UserInfo listener remove Fail : not added !");
			}
			else
			{
				result = true;
				mPaymentListener.remove(listener);
			}
		}
		return result;
	}

	/**
	 * 로그인을 했는지 여부를 검사한다.
	 * 오프라인 게스트 로그인으로 로그인 처리 되었을 경우에도 로그인으로 취급한다.
	 */
	public boolean isLogin()
	{
		return (mOperator.isLogin() || isOfflineGuestUser());
	}

	/**
	 * return
	 * 	- true: 레벨이 베이직 또는 LG 플랜인 경우, 또는 쿠폰 사용자인 경우
	 *	- false: 그 외
	 */
	public boolean canPaid(){
		return (mData.level==POLINK_USER_LEVEL_BASIC || mData.level==POLINK_USER_LEVEL_LGPLAN) || isCouponUser();
	}

	/**
	 * True only for TEAM level on one of the three KT server types reported by POCloudConfig. A
	 * TEAM account on any other server type gives false.
	 */
	public boolean isKTServiceUser()
	{
		HttpDefine.PoHttpServerType serverType = POCloudConfig.getServerType(CommonContext.getApplicationContext());
		return (mData.level == POLINK_USER_LEVEL_TEAM) &&
				(serverType.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER) ||
				 serverType.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER) ||
				 serverType.equals(HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER));
	}

	/**
	 * Same test as the no-argument form, but applied to the given level instead of the cached one.
	 */
	public boolean isKTServiceUser(int level)
	{
		HttpDefine.PoHttpServerType serverType = POCloudConfig.getServerType(CommonContext.getApplicationContext());
		return (level == POLINK_USER_LEVEL_TEAM) &&
				(serverType.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER) ||
						serverType.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER) ||
						serverType.equals(HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER));
	}

	/**
	 * Counts seven levels as premium: PREMIUM, UNDERGROUND, TEAM, ORANGE_PREMIUM, ORANGE_PRO,
	 * SMART and PRO.
	 */
	public boolean isPremiumServiceUser()
	{
		return ((mData.level == POLINK_USER_LEVEL_PREMIUM) ||
				(mData.level == POLINK_USER_LEVEL_UNDERGROUND) ||
				(mData.level == POLINK_USER_LEVEL_TEAM) ||
				(mData.level == POLINK_USER_LEVEL_ORANGE_PREMIUM) ||
				(mData.level == POLINK_USER_LEVEL_ORANGE_PRO) ||
				(mData.level == POLINK_USER_LEVEL_SMART) ||
				(mData.level == POLINK_USER_LEVEL_PRO));
	}

	/**
	 * Set from the payment gate type on each successful user-info reply. A non-expired coupon
	 * payment in the premium-expiry reply can also set it to true.
	 */
	public boolean isCouponUser()
	{
		return mData.isCouponUser;
	}

	/**
	 * Checks six levels; unlike the no-argument form, ORANGE_PRO (10) returns false here.
	 */
	public boolean isPremiumServiceUser(int userLevel)
	{
		return ((userLevel == POLINK_USER_LEVEL_PREMIUM)||
				(userLevel == POLINK_USER_LEVEL_UNDERGROUND) ||
				(userLevel == POLINK_USER_LEVEL_TEAM) ||
				(userLevel == POLINK_USER_LEVEL_ORANGE_PREMIUM) ||
				(userLevel == POLINK_USER_LEVEL_SMART) ||
				(userLevel == POLINK_USER_LEVEL_PRO));
	}

	public boolean isB2BUser()
	{
		return (mData.level == POLINK_USER_LEVEL_TEAM);
	}

	/**
	 * Changes only the cached level; no request is sent and no listener is told.
	 */
	public void setAsPremiumServiceUserOnHalfLogin()
	{
		mData.level = POLINK_USER_LEVEL_PREMIUM;
	}

	public boolean isLgPlanServiceUser()
	{
		return (mData.level == POLINK_USER_LEVEL_LGPLAN);
	}

	public boolean isLgPlanServiceUser(int level)
	{
		return (level == POLINK_USER_LEVEL_LGPLAN);
	}

	public boolean isUndergroundUser()
	{
		return (mData.level == POLINK_USER_LEVEL_UNDERGROUND);
	}

	/**
	 * Covers ORANGE_FREE and ORANGE_PREMIUM only. ORANGE_PRO is tested separately, which is why
	 * checkOrange has two branches.
	 */
	public boolean isOrangeUser()
	{
		return (mData.level == POLINK_USER_LEVEL_ORANGE_FREE) || (mData.level == POLINK_USER_LEVEL_ORANGE_PREMIUM);
	}

	public boolean isOrangeUser(int level)
	{
		return (level == POLINK_USER_LEVEL_ORANGE_FREE) || (level == POLINK_USER_LEVEL_ORANGE_PREMIUM);
	}

	public boolean isOrangeFreeUser()
	{
		return (mData.level == POLINK_USER_LEVEL_ORANGE_FREE);
	}

	public boolean isOrangeFreeUser(int level)
	{
		return (level == POLINK_USER_LEVEL_ORANGE_FREE);
	}


	public boolean isOrangePremiumUser()
	{
		return (mData.level == POLINK_USER_LEVEL_ORANGE_PREMIUM);
	}

	public boolean isOrangePremiumUser(int level)
	{
		return (level == POLINK_USER_LEVEL_ORANGE_PREMIUM);
	}

	public boolean isOrangeProUser()
	{
		return (mData.level == POLINK_USER_LEVEL_ORANGE_PRO);
	}

	public boolean isOrangeProUser(int level)
	{
		return (level == POLINK_USER_LEVEL_ORANGE_PRO);
	}

	public boolean isBasicServiceUser()
	{
		return (mData.level == POLINK_USER_LEVEL_BASIC);
	}

	public boolean isBasicServiceUser(int userLevel)
	{
		return (userLevel == POLINK_USER_LEVEL_BASIC);
	}

	public boolean isSmartServiceUser()
	{
		return (mData.level == POLINK_USER_LEVEL_SMART);
	}

	public boolean isSmartServiceUser(int userLevel){
		return userLevel == POLINK_USER_LEVEL_SMART;
	}

	/**
	 * PREMIUM counts as pro here as well as PRO. So isCurrentPaymentUser is also true for a
	 * non-coupon PREMIUM account.
	 */
	public boolean isProServiceUser()
	{
		return (mData.level == POLINK_USER_LEVEL_PRO || mData.level == POLINK_USER_LEVEL_PREMIUM);
	}

	public boolean isProServiceUser(int userLevel)
	{
		return userLevel == POLINK_USER_LEVEL_PRO || userLevel == POLINK_USER_LEVEL_PREMIUM;
	}

	/***************
	 *
	 * @return true if user is not a coupon user and is a smart or pro user
	 */
	public boolean isCurrentPaymentUser(){
		// A coupon account returns false even at SMART, PRO or PREMIUM level.
		return !isCouponUser() && (isSmartServiceUser() || isProServiceUser());
	}

	public boolean isB2BUser(int userLevel)
	{
		return (userLevel == POLINK_USER_LEVEL_TEAM);
	}

	/**
	 * PREMIUM and SMART are not included here, although isPremiumServiceUser accepts both.
	 */
	public boolean isRoyalFamily() {
		switch (mData.level) {
			case POLINK_USER_LEVEL_TEAM:
			case POLINK_USER_LEVEL_ORANGE_PREMIUM:
			case POLINK_USER_LEVEL_PRO:
			case POLINK_USER_LEVEL_ORANGE_PRO: {
				return true;
			}
			default: {
				return false;
			}
		}
	}

	public boolean isUserStatusTemporary()
	{
		return getUserData().userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY;
	}

	public boolean hasPassword()
	{
		return mData.hasPassword;
	}

	public long getPaymentExpiredTime()
	{
		return mData.lastPaymentExpiredTime;
	}

	public long getTimeRegist()
	{
		return mData.timeRegist;
	}

	/**
	 * While the status is temporary, this returns an empty string instead of the stored email;
	 * requestLoginInfo relies on this value.
	 */
	public String getUserEmail()
	{
		return isUserStatusTemporary() ? "" : mData.getEmail();
	}

	/**
	 * Static so the guard can be cleared without the instance; passing false lets
	 * showUpdatePremiumService launch its screen again.
	 */
	public static void setIsDisConnectDeviceShow(boolean isShow)
	{
		mIsDisConnectDeviceShow = isShow;
	}

	public boolean isDisConnectDeviceShow()
	{
		return mIsDisConnectDeviceShow;
	}

	public boolean isPCAUser()
	{
		return mData.hasPCALogin;
	}

	public boolean isOnlySocialUser()
	{
		return mData.onlySocialUser;
	}

	public void setUserLevel(int userLevel)
	{
		mData.level = userLevel;
	}

	public boolean isUserStatusUnVerified()
	{
		// True for both the unverified and the temporary status.
		return getUserData().userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED || getUserData().userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY;
	}

	/**
	 * Returns a constant false; no usage data is read.
	 */
	public boolean isContentUsageExceed()
	{
		return false;
	}

	public boolean isContentUsageNotEnough()
	{
		return false;
	}

	/**
	 *
	 * @return 남은 사용량을 %로 바꾸어주는 메소드
	 */
	public int getRemindContentUsagePercent()
	{
		// Remaining share = 100 minus used percent, rounded. For example, current 30 and limit 120
		// give 25 used, so the result is 75. Over the limit the result is negative: 150 of 100
		// gives -50. A limit of 0 makes the float division NaN (result 0) or infinite (result
		// Integer.MIN_VALUE).
		float percent = (float)mUsageData.currentUsage / (float)mUsageData.limitUsage * 100;
		return Math.round(100 - percent);
	}

	/**
	 * nextResetTime is held in seconds, so it is scaled to milliseconds before being compared with
	 * the clock.
	 */
	public boolean isOverUsageResetTime()
	{
		long currentTime = System.currentTimeMillis();
		long restTime = (mUsageData.nextResetTime * 1000L);
		return (currentTime > restTime);
	}

	/**
	 * A positive daysLeft from the server is returned as is. Otherwise the days are counted from
	 * nextResetTime: whole seconds left, divided by 86400 and rounded up. A reset 36 hours ahead
	 * gives ceil(1.5) = 2. A time already past gives -1, and exactly now gives 0, which is shown
	 * as 1.
	 */
	public int getRemainUsageResetDay()
	{
		if (mUsageData.daysLeft > 0)
			return mUsageData.daysLeft;

		long restTime = (mUsageData.nextResetTime * 1000L);

		Calendar cRestTime = new GregorianCalendar();
		Calendar cCurrentTime = Calendar.getInstance();
		cRestTime.setTimeInMillis(restTime);

		int remaindDay = -1;
		if(!cCurrentTime.after(cRestTime))
			remaindDay  = (int)Math.ceil(((double)(cRestTime.getTimeInMillis()/1000)-(cCurrentTime.getTimeInMillis()/1000))/(60*60*24.0));
		if (remaindDay == 0)
			remaindDay = 1;
		return remaindDay;
	}

	/**
	 * Same day count as getRemainUsageResetDay, applied to lastPaymentExpiredTime (seconds). It
	 * has no server-supplied shortcut: past gives -1, and a partial day rounds up, to at least 1.
	 */
	public int getExpiredRemainDay() {
		long expiredTime = mData.lastPaymentExpiredTime * 1000L;

		Calendar cExpiredTime = new GregorianCalendar();
		Calendar cCurrentTime = Calendar.getInstance();
		cExpiredTime.setTimeInMillis(expiredTime);

		int remaindDay = -1;
		if(!cCurrentTime.after(cExpiredTime))
			remaindDay  = (int)Math.ceil(((double)(cExpiredTime.getTimeInMillis()/1000)-(cCurrentTime.getTimeInMillis()/1000))/(60*60*24.0));
		if (remaindDay == 0)
			remaindDay = 1;
		return remaindDay;
	}

	/**
	 * Same formula and edge cases as getRemindContentUsagePercent.
	 */
	public int getRemainedUsage()
	{
		float percent = (float)mUsageData.currentUsage / (float)mUsageData.limitUsage * 100;
		return Math.round(100 - percent);
	}

	public int getUserLevel()
	{
		return mData.level;
	}

	public int getLandingType()
	{
		return mData.landingType;
	}

	public boolean isAdFree()
	{
		return mData.getIsAdFree();
	}

	public void setAdFree(boolean adFree)
	{
		mData.setIsAdFree(adFree);
	}

	/**
	 * Launches the device-disconnect screen from the edit viewer when it is running, otherwise
	 * from the file manager activity. The bundle carries the limits and the target level, and,
	 * when a device list is given, that list converted to UIDeviceInfo parcelables.
	 */
	public static void showUpdatePremiumService(ArrayList<PoAccountResultData.Device> devices, int userlevel, int limitDevice, int pcLimit, int mobileLimit)
	{
		// Setting the flag first means later calls do nothing until
		// setIsDisConnectDeviceShow(false).
		if (!mIsDisConnectDeviceShow)
		{
			mIsDisConnectDeviceShow = true;
			Activity activity = null;
			if (CommonContext.isEditViewerRunning())
				activity = CommonContext.getEditViewer();
			else
				activity = CommonContext.getFmActivity();

			Intent intent= new Intent(activity, ActDeviceDisconnectByExpired.class);
			Bundle bundle = new Bundle();
			bundle.putInt("KEY_DISCONNECT_DEVICE_LIMIT", limitDevice);
			bundle.putInt("KEY_DISCONNECT_PC_LIMIT", pcLimit);
			bundle.putInt("KEY_DISCONNECT_MOBILE_LIMIT", mobileLimit);
			bundle.putInt("KEY_DISCONNECT_USER_LEVEL", userlevel);

			if (devices != null)
			{
				ArrayList<UIDeviceInfo> UIdevices = new ArrayList<>();
				for (PoAccountResultData.Device device : devices)
				{
					UIdevices.add(new UIDeviceInfo(device.deviceId, device.deviceName, device.lastAccessTime, device.requester, device.type));
				}
				bundle.putParcelableArrayList("KEY_EXIST_DEVICELIST", UIdevices);

				// Only for an Orange account, and only when a device list was supplied:
				// ORANGE_FREE marks the bundle as Orange-caused and starts the screen here, while
				// any other target level asks the Orange operator to log out.
				if (getInstance().isOrangeUser())
				{
					if(userlevel == POLINK_USER_LEVEL_ORANGE_FREE)
					{
						bundle.putBoolean("KEY_DISCONNECT_BY_ORANGE", true);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}else {
						PoLinkOrangeAMEAOperator.getInstance().requestLogout();
					}
				}
			}

			// Runs on every path that passes the guard, with or without a device list.
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	/**
	 * Goes through requestUserLogout, so auto sync is stopped before the logout request is made.
	 */
	public static void KtLimitUserLogout()
	{
		getInstance().requestUserLogout();
	}

	/**
	 *
	 * @param resourceId 사용자 사진이 없을 때 사용할 이미지 리소스
	 * @return 사용자 사진이 있으면 circle image
	 */
	public Drawable getUserPortrait(int resourceId)
	{
		// With the portrait flag set, the cached portrait file is loaded and cropped round; if it
		// cannot be loaded, the given resource is used instead. Without the flag, the resource is
		// used directly. The image is decoded again on every call.
		Drawable result = null;
		if(mData.portrait)
		{
			Bitmap bm = null;
			BitmapDrawable drawable = (BitmapDrawable)BitmapDrawable.createFromPath(POFileDefine.POFileConstants.PO_LINK_USER_PORTRAIT_PATH);
			if(drawable == null)
			{
				bm = BitmapFactory.decodeResource(CommonContext.getApplicationContext().getResources(), resourceId);
				result = new BitmapDrawable(CommonContext.getApplicationContext().getResources(), bm);
			}
			else
			{
				Bitmap bitmap = BitmapUtil.convertRoundImage(drawable.getBitmap());
				result = new BitmapDrawable(CommonContext.getApplicationContext().getResources(), bitmap);
			}
		}
		else
		{
			Bitmap bm = BitmapFactory.decodeResource(CommonContext.getApplicationContext().getResources(), resourceId);
			result = new BitmapDrawable(CommonContext.getApplicationContext().getResources(), bm);
		}
		return result;
	}

	public void requestUserInfo()
	{
		mOperator.requestUserInfo();
	}

	/**
	 * When the reply arrives in OnAccountResultUserInfo under the advertise-info sub-category, it
	 * stores the ad groups and the request time.
	 */
	public void requestAdvertisementInfo()
	{
		mOperator.requestAdvertisementInfo(PoLinkUserInfo.getInstance().getUserData().userId);
	}

	/**
	 * Sends getUserEmail, which is empty for a temporary-status account.
	 */
	public void requestLoginInfo()
	{
		mOperator.reqeustLoginInfo(PoLinkUserInfo.getInstance().getUserEmail());
	}

	public void requestUsageInfo()
	{
		mOperator.requestGetUsage();
	}

	public void requestRecentPremiumExpiryInfo()
	{
		mOperator.requestRecentPremiumExpiryInfo();
	}

	/**
	 * With no portrait on record, no request is made and listeners get the download-complete
	 * signal straight away, so callers still see the same completion event.
	 */
	public void requestUserPortrait()
	{
		if(mData.portrait)
		{
			mOperator.requestUserPortrait();
		}
		else
		{
			OnAccountResultDownLoadComplete();
		}
	}

	public void requestUserDeviceInfo()
	{
		mOperator.requestUserDeviceInfo();
	}

	public void requestUserDeviceDisconnect(String a_szDeviceId)
	{
		mOperator.requestUserDeviceDisconnect(a_szDeviceId);
	}

	public void requestUserMultiDeviceDisconnect(ArrayList<String> deviceList)
	{
		mOperator.requestUserMultiDeviceDisconnect(deviceList);
	}

	public void requestSetUserPassword(String newPassword)
	{
		mOperator.requestSetUserPassword(newPassword);
	}

	public void requestSetUserEmailAndPassword(String email, String password)
	{
		mOperator.requestSetUserEmailAndPassword(email, password);
	}

	public void requestModifyUserPassword(String oldPassword, String newPassword)
	{
		mOperator.requestModifyUserPassword(oldPassword, newPassword);
	}

	public void requestModifyUserName(String first, String last , String password)
	{
		mOperator.requestModifyUserName(first, last, password);
	}

	public void requestModifyUserEmail(String email, String password)
	{
		mOperator.requestModifyUserEmail(email, password);
	}

	public void requestModifyUserEmailReceive(boolean bReceiveEmail)
	{
		mOperator.requestModifyUserEmailReceive(bReceiveEmail);
	}

	public void requestRegistUserPortrait(Bitmap a_RegistPortrait)
	{
		mOperator.requestRegistUserPortrait(a_RegistPortrait);
	}

	public void requestCreateOneTimeLogin()
	{
		mOperator.requestCreateOneTimeLogin();
	}

	public void requestUserLogout()
	{
		// 로그아웃을 시도하기 전 auto sync 중단 요청
		AutoSyncService.autoSyncServiceStop(CommonContext.getApplicationContext());
		mOperator.requestUserLogout();
	}

	public void requestLandingType()
	{
		mOperator.requestLandingType();
	}

	/**
	 * Clears the three data objects, the preload info and the before-change level. The listener
	 * lists, isB2BExpired, orangeData and the disconnect-screen flag keep their values.
	 */
	public void resetUserInfoData()
	{
		mData.resetUserInfo();
		mUsageData.resetUsageInfo();
		mAdData.resetAdInfo();
		PoLinkPreloadInfo.getInstance().resetPreloadInfoData();
		setBeforeLevelToChangeLevel(0);
	}

	public void requestSecurityKeyGenerate()
	{
		mOperator.requestSecurityKeyGenerate();
	}

	public void requestNonConsumableInfo()
	{
		mOperator.requestNonconsumableInfo();
	}


	/**
	 * Changes only the cached level, to UNSIGNED, and notifies no one.
	 */
	public void resetUserLevel() {
		mData.level = POLINK_USER_LEVEL_UNSIGNED;
	}

	/**
	 * Listeners are called only when the data object's update returns a previous snapshot, that
	 * is, a non-null one.
	 */
	public void updateDriveUsageInfo( long drivesInage, long localStorage, long paperSnap, long trashcan, long localDriveTotal, long sharedFolderUsage )
	{

		PoLinkUserInfoData prevData = mData.updateDriveUsageInfo( drivesInage, localStorage, paperSnap, trashcan, localDriveTotal, sharedFolderUsage);

		if(prevData != null)
		{
			for(PoLinkUserInfoListener listener : mListener)
				listener.onAccountUserInfoModified(prevData, getUserData());
		}
	}

	/**
	 * Same notification rule as updateDriveUsageInfo, for the usage data and its listeners.
	 */
	public void updateUsageInfo(String userId, long currentUsage, long limitUsage, int nextResetTime, int viewCount, int daysLeft)
	{
		PoLinkUsageInfoData prevData = mUsageData.updateUsageInfo(userId, currentUsage, limitUsage, nextResetTime, viewCount, daysLeft);

		if(prevData != null)
		{
			for(PoLinkUsageInfoListener listener : mUsageListener)
				listener.onUsageInfoModified(prevData, getUsageData());
		}
	}

	/**
	 * PoLinkHttpInterface 의 OnHttpAccountResultListener 의 메소드
	 */
	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData)
	{
		// Forwarded without touching any cached data.
		for( PoLinkUserInfoListener listener : mListener )
			listener.OnAccountResult(oAccountResultData);
	}

	/**
	 * One callback serves two sub-categories: full user info and advertisement info. Replies with
	 * any other sub-category are ignored.
	 */
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData)
	{
		if(oAccountResultUserInfoData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_USERINFO)
		{
			// resultCode 0 means success. On any other code, the saved user info is reloaded
			// instead.
			if(oAccountResultUserInfoData.resultCode == 0)
			{
				// Runs before mData.updateUserInfo, so getUserLevel still returns the old level
				// that is stored here.
				if(getUserLevel() != oAccountResultUserInfoData.level)
				{
					setBeforeLevelToChangeLevel(getUserLevel());
					requestUsageInfo();
				}

				// B2B Expired 여부 판단을 위해서 'lastTeamLeaveTime', 'lastPaymentExpiredTime' 를 확인
				long dateCurrent = System.currentTimeMillis();
				// Reset first so a true value from an earlier reply does not carry over.
				isB2BExpired = false;

				// Times in this block are server seconds, multiplied by 1000 to compare with
				// System.currentTimeMillis().
				if(0 < oAccountResultUserInfoData.lastTeamLeaveTime)
				{
					// PaymentExpiredTime(구독기한 만료)이 Current 보다 미래 시점이면 true.
					if(dateCurrent < oAccountResultUserInfoData.lastPaymentExpiredTime*1000)
					{
						isB2BExpired = true;
					}
					// 과거 시점이면 구체화 . (현재시점(now) - 소속이탈시간(lastTeamLeaveTime '과거시점')) < (현재시점 - 구독기한만료(lastPaymentExpiredTime '과거시점')) 이면 기간만료, 그렇지 않으면 소속이탈
					else
					{
						// (now - leave) < (now - expire) reduces to leave > expire. For example,
						// expiry at 1000 s and team leave at 2000 s make the flag true. Leave at
						// 1000 s and expiry at 2000 s make it false.
						long long_currnet = dateCurrent;
						long long_team_leave = oAccountResultUserInfoData.lastTeamLeaveTime*1000;
						long long_expire = oAccountResultUserInfoData.lastPaymentExpiredTime*1000;

						// Team Expired : 구독기한이 소속이탈 이후로 지난 경우
						if ( ( long_currnet - long_team_leave ) < ( long_currnet - long_expire ) )
							isB2BExpired = true;
						else
							isB2BExpired = false;
					}
				}

				// Compares against the cached value before mData.updateUserInfo runs below.
				if(oAccountResultUserInfoData.lastPaymentExpiredTime != mData.lastPaymentExpiredTime)
				{
					// 결제 만료 시간이 바뀌면 쿠폰 만료일 정보 초기화
					PreferencesUtil.removeAllPreferences(CommonContext.getApplicationContext(), "PO_COUPON_EXPIRED_DATE_pref");
				}

				// Set on every successful reply, so a change in payment gate clears a previous
				// coupon flag.
				if(oAccountResultUserInfoData.paygateType == PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON)
					mData.isCouponUser = true;
				else
					mData.isCouponUser = false;

				// The user-info reply also carries the ad groups, so ad data is refreshed here as
				// well as on the advertise-info path.
				mAdData.updateAdGroupInfo(oAccountResultUserInfoData.advertizementList);

				// 사용자 정보 업데이트
				PoLinkUserInfoData prevData = mData.updateUserInfo(oAccountResultUserInfoData);

				// The modification event fires only when updateUserInfo returns a previous
				// snapshot.
				if(prevData != null)
				{
					for(PoLinkUserInfoListener listener : mListener)
						listener.onAccountUserInfoModified(prevData, getUserData());
				}

				// Runs after the update, so the Orange checks see the new level, while prevData
				// still holds the old one.
				checkOrange(prevData);
			}
			else
			{
				// Falls back to the locally stored user info; no modification event is sent on
				// this path.
				mData.loadUserInfo();
			}

			// Runs on both success and failure, after the data has been updated or reloaded, so
			// the stored guest flag matches the current data.
			PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST",isGuestUser());

			// Iterates over a copy, so a listener can add or remove itself during the callback
			// without breaking the Vector's fail-fast iterator.
			for(PoLinkUserInfoListener listener : new Vector<PoLinkUserInfoListener>(mListener))
				listener.OnAccountResultUserInfo(oAccountResultUserInfoData);

		}
		else if(oAccountResultUserInfoData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_GET_ADVERTISE_INFO)
		{
			// Error Reporting Manager 에 Advertisement Info 에 대한 Error Report 결과값을 전달
			if(oAccountResultUserInfoData.resultCode != 0)
			{
				// The reporting code is fixed at 0; the server's resultCode is passed alongside
				// it.
				int errCodeForReporting = 0;

				SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusData(errCodeForReporting, oAccountResultUserInfoData.resultCode, null);

				SyncErrorReportingManager.getInstance().onCallADError(statusData);
			}
			else
			{
				// Request 시간을 업데이트
				long newRequestTime = System.currentTimeMillis();
				// The request time is recorded only on success, before the ad groups are stored.
				PreferencesUtil.setAppPreferencesLong(CommonContext.getApplicationContext(), "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_REQUEST_AD_GROUP_INFO_TIME", newRequestTime);

				mAdData.updateAdGroupInfo(oAccountResultUserInfoData.advertizementList);
			}
		}
	}

	/**
	 * ORANGE_FREE and ORANGE_PREMIUM accounts get the account-status check, and ORANGE_PRO gets
	 * the access-right check; every other level gets neither.
	 */
	private void checkOrange(PoLinkUserInfoData prevData)
	{
		// 오렌지 멤버십 권한 체크
		if(isOrangeUser())
		{
			checkOrangeAccountStatus(prevData);
		}
		else if(isOrangeProUser())
		{
			checkOrangeAccessRight();
		}
	}
	/**
	 * Acts only while the DMFI operator's flag is set, and clears the flag after requesting. Later
	 * user-info replies therefore do not repeat the request until something sets the flag again.
	 */
	private void checkOrangeAccessRight()
	{
		if (PoLinkOrangeDMFIOperator.getInstance().needCheckOrangeAccessRight && isOrangeProUser())
		{
			requestCheckOrangeAccessRight();
			PoLinkOrangeDMFIOperator.getInstance().needCheckOrangeAccessRight = false;
		}
	}
	/**
	 * Public entry that requests the access right without looking at the flag.
	 */
	public void requestCheckOrangeAccessRight()
	{
		PoLinkOrangeDMFIOperator.getInstance().requestAccessRight();
	}
	/**
	 * Either the AMEA operator's one-shot flag is set, in which case it is cleared after
	 * requesting, or the previous snapshot was Orange FREE or PREMIUM while the current level is
	 * not Orange.
	 */
	private void checkOrangeAccountStatus(PoLinkUserInfoData prevData)
	{
		if(PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus && isOrangeUser())
		{
			requestCheckOrangeStatus();
			PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus = false;
		}
		else if((prevData != null) && (prevData.level == POLINK_USER_LEVEL_ORANGE_PREMIUM || prevData.level == POLINK_USER_LEVEL_ORANGE_FREE) && !isOrangeUser())
		{
			requestCheckOrangeStatus();
		}
	}

	/**
	 * The result listener is installed before the request is sent; only the access-status callback
	 * does anything.
	 */
	private void requestCheckOrangeStatus()
	{
		PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(new IOrangeResultListener()
		{
			@Override
			public void OnOrangeResult(int resultCode, String strResult) {}

			@Override
			public void OnOrangeRegist(int resultCode) {}

			@Override
			public void OnOrangeRegistExist(int resultCode) {}

			@Override
			public void OnOrangeAccessStatus(boolean isExpired, PoResultOrangeData result)
			{
				// OrangeData 를 저장하고, 만료되었으면 requestLogout으로 session close 로직 실행.
				orangeData = result;
				// When expired, the stored result is put in the operator's object field before the
				// logout request.
				if(isExpired)
				{
					PoLinkOrangeAMEAOperator.getInstance().object = orangeData;
					PoLinkOrangeAMEAOperator.getInstance().requestLogout();
				}
			}

			@Override
			public void OnOrangeAccessRight(int resultCode) {}

			@Override
			public void OnOrangeNameIdCheck(int resultCode) {}

			@Override
			public void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult) {}
		});

		// Sends the request whose reply reaches OnOrangeAccessStatus in the listener above.
		PoLinkOrangeAMEAOperator.getInstance().requestGetAccessStatus();
	}

	/** PoLinkUserInfoListener do */
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData)
	{
		// Plain forwarders like this one change no cached data.
		for( PoLinkUserInfoListener listener : mListener )
		{
			listener.OnAccountResultDeviceList(oAccountResultDeviceListData);
		}
	}

	@Override
	public void OnAccountResultDownLoadComplete()
	{
		for( PoLinkUserInfoListener listener : mListener )
		{
			listener.OnAccountResultDownLoadComplete();
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData)
	{
		// The shared error handler runs first, using the file manager activity; then user-info
		// listeners get the failure.
		PoLinkResponseErrorHandler.getInstance().handleHttpError( CommonContext.getFmActivity(), httpResult);
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnHttpFail(requestData, httpResult, exceptionData);
		}
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl)
	{
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnAccountCreateOneTimeLogin(a_strLoginUrl);
		}
	}

	/**
	 * Disconnect results are not forwarded to any listener.
	 */
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData)
	{
	}

	/**
	 * On success, the coupon flag is set to true when the latest payment's gate type matches
	 * COUPON and the server says it has not expired. This method never sets the flag to false.
	 * Listeners are notified whatever the result code.
	 */
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData)
	{
		if(oAccountResultPremiumExpireData.resultCode == 0)
		{
			String gateType = null;
			if(oAccountResultPremiumExpireData.PaymentHistoryData != null)
			{
				gateType = oAccountResultPremiumExpireData.PaymentHistoryData.gateType;
			}

			Boolean isExpired = null;
			// The gate type arrives as a string, so it is compared with the enum constant's
			// toString().
			String couponGateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON.toString();
			Boolean isCouponGateType = (gateType != null && gateType.equals(couponGateType));
			isExpired = oAccountResultPremiumExpireData.expired;

			if (isCouponGateType == true && isExpired == false)
				mData.isCouponUser = true;
		}

		for( PoLinkUserInfoListener listener : mListener )
		{
			listener.OnAccountResultRecentPremiumExpiryInfo(oAccountResultPremiumExpireData);
		}
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData)
	{
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnAccountResultSecurityKeyGenerate(oAccountResultData);
		}
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame)
	{
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnAccountResultPasswordCheck(passwordSame);
		}
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData)
	{

	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData)
	{

	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData)
	{
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnAccountResultCurrentDeviceInfo(oAccountResultCurrentDeviceData);
		}
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData)
	{
		for( PoLinkUserInfoListener listener : mListener  )
		{
			listener.OnAccountResultEmailLoginInfo(oPoResultData);
		}
	}

	/**
	 * The landing type is updated only on success, and no listener is notified in either case.
	 */
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultLandingType)
	{
		if(oPoResultLandingType.resultCode == 0)
		{
			mData.updateLandingType(oPoResultLandingType.mStatus);
		}
	}

	/** PoLinkUsageInfoListener do */
	@Override
	public void OnHttpGetUsageResult(PoResultUsageData oResultUsageData)
	{
		// On success the usage data is updated and listeners are told. On failure the saved usage
		// is reloaded and the listeners hear nothing.
		if(oResultUsageData.resultCode == 0)
		{
			mUsageData.updateUsageInfo(oResultUsageData);

			for(PoLinkUsageInfoListener listener : mUsageListener)
				listener.OnHttpGetUsageResult(oResultUsageData);
		}
		else
		{
			mUsageData.loadUsageInfo();
		}
	}

	/** PoLinkPaymentListener do */
	@Override
	public void OnPaymentResult(PoResultPaymentData oResultPaymentData)
	{

	}

	/**
	 * The ad-free flag changes only on success under the non-consumable sub-category. Listeners
	 * are told the current flag in every case.
	 */
	@Override
	public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResult)
	{
		if(oResult.resultCode == 0)
		{
			if(oResult.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_NON_CONSUMABLE_INFO)
			{
				mData.setIsAdFree(oResult.isAdFree);
			}
		}

		for( PoLinkPaymentListener listener : mPaymentListener )
		{
			listener.onGetHttpAdFree(mData.getIsAdFree());
		}
	}

	// PoLinkUsageInfoListener 에서 상속된 OnHttpFail 인터페이스를 정의한다.
	// 사용량 정보에 대한 문제 발생시
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult)
	{
		// Unlike the three-argument OnHttpFail, this one runs no shared error handler and reaches
		// only usage listeners.
		for( PoLinkUsageInfoListener listener : mUsageListener  )
		{
			listener.OnHttpFail(requestData, httpResult);
		}
	}

}
