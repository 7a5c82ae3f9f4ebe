/*
 * Keeps the signed-in account's profile, payment, device and storage-usage figures in memory and
 * mirrors them into the private preference file "pouserinfo_pref", which the constructor reads
 * back so the values survive restarts. Server results come in through updateUserInfo and
 * updateDriveUsageInfo. Each first gets a change mask from modifiedUserInfo or modifiedDriveUsage.
 * Only when a compared field differs does it take a shallow clone of the old state, overwrite the
 * fields and commit them. Both return that clone, or null when nothing changed, so callers can
 * compare before and after; resetUserInfo clears the fields and writes the cleared values to the
 * same keys.
 */
package com.privenex.common.polink;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.PoLinkServiceUtil;

/**
 * Cloneable is implemented so that clone() can hand out snapshots taken before an update; without
 * it Object.clone would throw.
 */
public class PoLinkUserInfoData implements Cloneable {
	public long		timeRegist;					// Registration time
	private String	email		= "";			// email
	public String	firstName	= "";			// first name
	public String	lastName	= "";			// last name
	public String	fullName	= "";			// Full name
	public int		level;						// level
	public String Locale		= "";			// User locale(e.g. "en-US")
	public boolean emailReceive;				// Email receive
	public int		payDueDate;					// Pay due date
	public long		driveUsage;					// Pollink drive Usage
	public long 	scannerUsage;				// Polink Scanner Usage
	public long		teamUsage;					// TeamDrive Usage
	public long 	trashcanUsage;				// TrashCan Usage
	public long		userCapacity;				// User capacity
	public long		localDriveUsage;
	public boolean	portrait;					// User profile picture
	public boolean	onlySocialUser;				// 소셜 연동 시 사용하는 값
	public String	deviceId;					// 기기 ID의 MD5 hash 값
	public int		deviceCount;				// device count of User
	public String userId;						// userId

	/**
	 * loadUserInfo fills this through getPoAccountUserStatus, which falls back to
	 * USERSTATUS_NORMAL, so it is not null after construction; modifiedUserInfo calls equals on it
	 * directly.
	 */
	public PoAccountResultUserInfoData.PoAccountUserStatus	userStatus;		// 유저상태
	public PoAccountResultUserInfoData.PoAccountPaymentGateType	paygateType;	// 결제 타입
	public	boolean invitedUser;					// 초대를 통해서 팀스페이스에 참여
	/**
	 * Loaded with a default of true and reset to true, so a device with no stored value counts as
	 * having the passcode set.
	 */
	public	boolean hasPassword;					// 앱패스코드 설정여부 ( ex) 최초로그인시 기기등록 패스워드설정 ) 
	/**
	 * Neither saved nor loaded here; it is only assigned at the end of updateUserInfo, so it is
	 * null on a new instance until a server result arrives.
	 */
	public	String	socialProvider;					// email로 소셜로그인 처리여부 
	public	String	promotionInfo;
	public	boolean	preloadModel;					// 사전설치 모델 여부
	public long lastPaymentExpiredTime;				// paygate이 현재 holding 중인 상태일 때, holding에 들어갔던 시간
	public int limitedDeviceCount;					// 사용 가능한 최대 등록 기기 수 
	public boolean hasPCALogin;
	public boolean isCouponUser;
	public long lastTeamLeaveTime;

	/**
	 * Written straight to preferences by updateLandingType rather than by saveUserInfo; -1 is both
	 * the load default and the reset value.
	 */
	public int landingType;
	public	int		limitedMobileDeviceCount;		// 사용 가능한 최대 등록 기기 수
	public	int		limitedPCDeviceCount;			// 사용 가능한 최대 등록 기기 수

	/**
	 * -1 is the load default and the reset value, unlike the other device counts, which use 0.
	 */
	public int pcDeviceCount;
	public int mobileDeviceCount;
	public int pcOfficeCount;

	/**
	 * Copied from the server result by updateUserInfo but neither saved nor loaded, so a new
	 * instance starts with false.
	 */
	public boolean androidStart;
    /**
     * Persisted under user_info_ad_free; setIsAdFree stores it by writing the whole user record.
     */
    private boolean mIsAdFree;                  //ad free

	/**
	 * Backing store opened once in the constructor; every save and load in the class goes through
	 * it, and clones share this same reference.
	 */
	SharedPreferences m_pref;
	
	public PoLinkUserInfoData() {
		// Mode 0 is Context.MODE_PRIVATE. The preferences must be open before loadUserInfo runs,
		// because it reads every persisted field from them.
		m_pref = CommonContext.getApplicationContext().getSharedPreferences("pouserinfo_pref", 0);
		loadUserInfo();
		loadUserDeviceInfo();

	}
		
	@Override
	protected PoLinkUserInfoData clone() throws CloneNotSupportedException {
		PoLinkUserInfoData copy = null;
		// Object.clone copies field by field: primitives are duplicated, while Strings, enums and
		// m_pref are shared. That is enough for a snapshot because the updates replace those
		// references rather than mutating them.
		copy = (PoLinkUserInfoData)super.clone();
		return copy;
	}
	
    /*
	 * 유저정보 리셋
	 */
	public void resetUserInfo () {
		timeRegist	= 0;
		email		= "";
		firstName	= "";
		lastName	= "";
		fullName	= "";
		level		= 0;
		Locale  	= "";
		emailReceive= false;
		payDueDate	= 0;
		driveUsage	= 0;
		scannerUsage= 0;
		teamUsage	= 0;
		trashcanUsage=0;
		userCapacity = 0;
		localDriveUsage = 0;
		portrait	= false;
		onlySocialUser		= false;
		deviceId	= "";
		deviceCount	= 0;
		userId = "";
		// Reads the status still held in preferences, so a reset keeps the last saved status
		// (USERSTATUS_NORMAL if none) instead of clearing it; saveUserInfo below writes it back
		// unchanged.
		userStatus = getPoAccountUserStatus();
		paygateType= PoAccountResultUserInfoData.PoAccountPaymentGateType.NONE;
		invitedUser = false;
		hasPassword = true;		//초기에는 앱패스코드 설정 완료로 플래그 지정하기위함
		promotionInfo = "";
		preloadModel = false;
		lastPaymentExpiredTime = 0;
		limitedDeviceCount = 0;
		hasPCALogin = false;
		lastTeamLeaveTime = 0;
		limitedMobileDeviceCount = 0;
		limitedPCDeviceCount = 0;
        pcDeviceCount = -1;
        mobileDeviceCount = 0;
		pcOfficeCount = 0;
		mIsAdFree = false;
		// Commits the landing type on its own, before the two saves below.
		updateLandingType(-1);
		// Both saves run so the cleared usage and profile keys are committed; they overlap on
		// several usage keys, which is harmless since they write the same values.
		saveDriveUsageInfo();
		saveUserInfo();
	}

    public void setIsAdFree(boolean param) {
        // Saving the whole record keeps the flag and the other fields consistent in storage, so
        // callers need no separate save.
        mIsAdFree = param;
        saveUserInfo();
    }

    public boolean getIsAdFree() {
        return mIsAdFree;
    }

	/**
	 * 
	 *<PRE>
	 * 1. MethodName: updateDriveUsageInfo
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 저장된 사용량과 비교하여 변경 사항이 있으면 저장하고, 변경 전 정보의 복사본을 return 한다.
	 * </PRE>
	 *
	 * @return 변경 전 정보, 변경 사항이 없으면 null
	 */
	public PoLinkUserInfoData updateDriveUsageInfo (long driveUsage, long localDriveUsage, long scannerUsage, long trashcanUsage, long userCapacity, long teamUsage) {
		// The mask is either MODIFY_MASK_NONE or MODIFY_MASK_DEFAULT. For example, a stored
		// driveUsage of 500 against an incoming 600 gives 0x1000, while six identical values give
		// 0.
		int modifiedRet = modifiedDriveUsage(driveUsage, localDriveUsage, scannerUsage, trashcanUsage, userCapacity, teamUsage);
		PoLinkUserInfoData prevInfo = null;
		if( modifiedRet > MODIFY_MASK.MODIFY_MASK_NONE ) {

			// The snapshot is taken before the assignments below, so it holds the old figures.
			// CloneNotSupportedException cannot arise because the class is Cloneable, but if it
			// did, prevInfo would stay null despite a change.
			if( isModifyUserInfo(modifiedRet) ) {
				try {
					prevInfo = this.clone();
				} catch (CloneNotSupportedException e) {}
			}
			this.driveUsage	= driveUsage;
			this.scannerUsage= scannerUsage;
			this.trashcanUsage=trashcanUsage; 
			this.userCapacity = userCapacity;
			this.localDriveUsage = localDriveUsage;
			this.teamUsage  = teamUsage;
			// Committed only when something changed; a call with identical figures writes nothing
			// and returns null.
			saveDriveUsageInfo();
		}
		return prevInfo;
	}
	
	public PoLinkUserInfoData updateUserInfo (PoAccountResultUserInfoData oAccountResultUserInfoData) {
		
		// Only the fields checked in modifiedUserInfo decide whether anything is copied. A
		// difference only in, say, Locale, onlySocialUser or invitedUser leaves the mask at NONE
		// and the held values untouched.
		int modifiedRet = modifiedUserInfo(oAccountResultUserInfoData);
		PoLinkUserInfoData prevInfo = null;
		if( modifiedRet > MODIFY_MASK.MODIFY_MASK_NONE ) {
			
			if( isModifyUserInfo(modifiedRet) ) {
				try {
					prevInfo = this.clone();
				} catch (CloneNotSupportedException e) {}
			}
			this.timeRegist		= oAccountResultUserInfoData.timeRegist;
			this.email			= oAccountResultUserInfoData.email;
			this.firstName		= oAccountResultUserInfoData.firstName;
			this.lastName		= oAccountResultUserInfoData.lastName;
			this.fullName		= oAccountResultUserInfoData.fullName;
			this.level			= oAccountResultUserInfoData.level;
			this.Locale			= oAccountResultUserInfoData.Locale;
			this.emailReceive	= oAccountResultUserInfoData.emailReceive;
			this.payDueDate		= oAccountResultUserInfoData.payDueDate;
			this.driveUsage		= oAccountResultUserInfoData.driveUsage;
			this.scannerUsage	= oAccountResultUserInfoData.scannerUsage;
			this.teamUsage		= oAccountResultUserInfoData.teamUsage;
			this.trashcanUsage	= oAccountResultUserInfoData.trashcanUsage;
			this.userCapacity 	= oAccountResultUserInfoData.userCapacity;
			this.portrait 		= oAccountResultUserInfoData.portrait;
			this.onlySocialUser	= oAccountResultUserInfoData.onlySocialUser;
			// Not taken from the server result: the id is recomputed from this device as an MD5
			// hash, the same way loadUserInfo does it.
			this.deviceId 		= PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext()) );
			this.deviceCount	= oAccountResultUserInfoData.deviceCount;
			this.userId			= oAccountResultUserInfoData.userId;
			this.userStatus		= oAccountResultUserInfoData.userStatus;
			this.paygateType	= oAccountResultUserInfoData.paygateType;
			this.invitedUser 	= oAccountResultUserInfoData.invitedUser;
			this.hasPassword 	= oAccountResultUserInfoData.hasPassword;
			this.promotionInfo	= oAccountResultUserInfoData.promotionInfo;
			this.preloadModel	= oAccountResultUserInfoData.preloadModel;	
			this.lastPaymentExpiredTime	= oAccountResultUserInfoData.lastPaymentExpiredTime;
			this.limitedDeviceCount 	= oAccountResultUserInfoData.limitedDeviceCount;
			this.hasPCALogin 	= oAccountResultUserInfoData.hasPCALogin;
			this.lastTeamLeaveTime = oAccountResultUserInfoData.lastTeamLeaveTime;
			this.limitedMobileDeviceCount = oAccountResultUserInfoData.limitedMobileDeviceCount;
			this.limitedPCDeviceCount = oAccountResultUserInfoData.limitedPCDeviceCount;
			this.pcDeviceCount = oAccountResultUserInfoData.pcDeviceCount;
			this.mobileDeviceCount = oAccountResultUserInfoData.mobileDeviceCount;
			this.pcOfficeCount = oAccountResultUserInfoData.pcOfficeCount;
			this.androidStart = oAccountResultUserInfoData.androidStart;

			// Committed before the passcode check, so the stored level already matches the one
			// passed on.
			saveUserInfo();

			// Passes the level just copied from the server result; this runs only when some
			// compared field changed.
			POAppPassPreferenceUtil.checkUserLevel(CommonContext.getApplicationContext(), level);
		}

		//KT exception logic
		if(!(POCloudConfig.isKtServerType(CommonContext.getApplicationContext())
			 && !PoLinkUserInfo.getInstance().isB2BUser(oAccountResultUserInfoData.level))){
			// Reached unless the server type is KT and the level is not a B2B level. In that case
			// a KT expiry logout is requested instead and socialProvider keeps its old value. This
			// check runs on every call, even when nothing else changed.
			this.socialProvider	= oAccountResultUserInfoData.socialProvider;
		}else
			PoLinkTeamOperator.getInstance().requestKtExpireLogout();

		return prevInfo;
	}

	public void updateLandingType(int type) {
		// landingType is not part of saveUserInfo, so this commit is the only place it is
		// persisted.
		landingType = type;
		SharedPreferences.Editor ed = m_pref.edit();
		ed.putInt("user_info_landing_type", type);
		ed.commit();
	}
	
	/**
	 * 
	 *<PRE>
	 * 1. MethodName: saveDriveUsageInfo
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 사용자 용량 저장
	 * </PRE>
	 *
	 * @return void
	 */
	private void saveDriveUsageInfo () {
		// Writes to the same usage keys as saveUserInfo, so loadUserInfo reads back whichever
		// wrote last; localDriveUsage is stored only here.
		SharedPreferences.Editor ed = m_pref.edit();
		ed.putLong("pouserinfo_drive_usage_pref"		, this.driveUsage);
		ed.putLong("pouserinfo_local_drive_usage_pref"		, this.localDriveUsage);
		ed.putLong("pouserinfo_scanner_usage_pref"		, this.scannerUsage);
		ed.putLong("pouserinfo_trashcan_usage_pref"		, this.trashcanUsage);
		ed.putLong("pouserinfo_usercapacity_pref"		, this.userCapacity);
		// commit() writes synchronously on the calling thread.
		ed.commit();
	}
	
	/**
	 * 
	 *<PRE>
	 * 1. MethodName: saveUserInfo
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 사용자 정보를 저장
	 * </PRE>
	 *
	 * @return void
	 */
	private void saveUserInfo () {
		// Each key here has a matching read in loadUserInfo; renaming a key on one side only would
		// lose the stored value on the next load.
		SharedPreferences.Editor ed = m_pref.edit();
		ed.putLong	("pouserinfo_time_regist_pref"		, this.timeRegist);
		ed.putString("pouserinfo_email_pref"			, this.email);
		ed.putString("pouserinfo_first_name_pref"		, this.firstName);
		ed.putString("pouserinfo_last_name_pref"		, this.lastName);
		ed.putString("pouserinfo_full_name_pref"		, this.fullName);
		ed.putInt	("pouserinfo_level_pref"			, this.level);
		ed.putString("pouserinfo_locale_pref"			, this.Locale);
		ed.putBoolean("pouserinfo_email_receive_pref"	, this.emailReceive);
		ed.putInt	("pouserinfo_paydue_date_pref"		, this.payDueDate);
		ed.putLong	("pouserinfo_drive_usage_pref"		, this.driveUsage);
		ed.putLong	("pouserinfo_scanner_usage_pref"	, this.scannerUsage);
		ed.putLong	("pouserinfo_teamUsage_pref"		, this.teamUsage);
		ed.putLong	("pouserinfo_trashcan_usage_pref"	, this.trashcanUsage);
		ed.putLong	("pouserinfo_usercapacity_pref"		, this.userCapacity);
		ed.putBoolean("pouserinfo_portrait_pref"		, this.portrait);
		ed.putBoolean("pouserinfo_only_social_user_pref", this.onlySocialUser );
		ed.putInt	("pouserinfo_device_count_pref"		, this.deviceCount);
		ed.putString("pouserinfo_user_id"				, this.userId);
		// A null status or pay gate type skips the write, leaving the previously stored string in
		// place.
		if( this.userStatus != null )
			ed.putString("pouserinfo_user_status"		, this.userStatus.toString());
		if( this.paygateType != null )
			ed.putString("pouserinfo_paygate_type"		, this.paygateType.toString());
		ed.putBoolean("pouserinfo_invited_user"			, this.invitedUser);
		ed.putBoolean("pouserinfo_has_password"			, this.hasPassword);
		ed.putString("pouserinfo_promotion_pref"		, this.promotionInfo);
		ed.putBoolean("pouserinfo_premodel_pref"		, this.preloadModel);
		ed.putLong("pouser_lastPaymentExpiredTime_pref"		, this.lastPaymentExpiredTime);
		ed.putInt("pouser_limited_device_count_pref"		, this.limitedDeviceCount);
		ed.putBoolean("pouser_has_pclogin_pref", this.hasPCALogin);
		ed.putLong("pouserinfo_last_team_leave_time", this.lastTeamLeaveTime);
		ed.putInt("user_info_limited_mobile_device_count_pref", this.limitedMobileDeviceCount);
		ed.putInt("user_info_limited_pc_device_count_pref", this.limitedPCDeviceCount);
		ed.putInt("user_info_pc_device_count", this.pcDeviceCount);
		ed.putInt("user_info_mobile_device_count", this.mobileDeviceCount);
		ed.putInt("user_info_pc_office_device_count", this.pcOfficeCount);
		ed.putBoolean("user_info_ad_free", this.mIsAdFree);
		ed.commit();
	}

	public int modifiedUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		// Every differing field ORs the same MODIFY_MASK_DEFAULT bit, so the result only tells
		// whether anything changed, not what: one difference or twenty both give 0x1000.
		int retModifyVal= MODIFY_MASK.MODIFY_MASK_NONE;

		if (!(timeRegist == oAccountResultUserInfoData.timeRegist)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		// String fields other than promotionInfo are compared with equals called on the held
		// value; the loaded defaults are empty strings.
		if (!email.equals(oAccountResultUserInfoData.email)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!firstName.equals(oAccountResultUserInfoData.firstName)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!lastName.equals(oAccountResultUserInfoData.lastName)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!fullName.equals(oAccountResultUserInfoData.fullName)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(level == oAccountResultUserInfoData.level)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}

		
		if (!(emailReceive == oAccountResultUserInfoData.emailReceive)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(payDueDate == oAccountResultUserInfoData.payDueDate)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(driveUsage == oAccountResultUserInfoData.driveUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(scannerUsage== oAccountResultUserInfoData.scannerUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(teamUsage == oAccountResultUserInfoData.teamUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(trashcanUsage == oAccountResultUserInfoData.trashcanUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(userCapacity == oAccountResultUserInfoData.userCapacity)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(portrait == oAccountResultUserInfoData.portrait)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!userId.equals(oAccountResultUserInfoData.userId)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		// userStatus holds a value after loading, so equals can be called on it; a differing
		// status sets the same single bit.
		if (!userStatus.equals(oAccountResultUserInfoData.userStatus)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(hasPassword == oAccountResultUserInfoData.hasPassword)) {//앱패스코드 설정여부
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		// TextUtils.equals also treats two nulls as equal, so a missing promotion on both sides
		// counts as unchanged.
		if (!TextUtils.equals(promotionInfo, oAccountResultUserInfoData.promotionInfo)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(preloadModel == oAccountResultUserInfoData.preloadModel)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(lastPaymentExpiredTime == oAccountResultUserInfoData.lastPaymentExpiredTime)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(deviceCount == oAccountResultUserInfoData.deviceCount)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(limitedDeviceCount == oAccountResultUserInfoData.limitedDeviceCount)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}

		if(!(hasPCALogin == oAccountResultUserInfoData.hasPCALogin)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		if(!(lastTeamLeaveTime == oAccountResultUserInfoData.lastTeamLeaveTime)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		// Pay gate types are compared by identity, which for enum constants matches equals and
		// tolerates null on either side.
		if ( !( paygateType == oAccountResultUserInfoData.paygateType) ){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}

		if(!(limitedMobileDeviceCount == oAccountResultUserInfoData.limitedMobileDeviceCount)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		if(!(limitedPCDeviceCount == oAccountResultUserInfoData.limitedPCDeviceCount)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		if(!(pcDeviceCount == oAccountResultUserInfoData.pcDeviceCount)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		if(!(mobileDeviceCount == oAccountResultUserInfoData.mobileDeviceCount)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		if(!(pcOfficeCount == oAccountResultUserInfoData.pcOfficeCount)){
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}

		return retModifyVal;
	}
	
	

		/**
	 * 
	 *<PRE>
	 * 1. MethodName: modifiedDriveUsage
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 변경 사항이 있는 지 체크하여 변경 사항에 맞는 mask bits를 return 한다.
	 * </PRE>
	 *
	 * @return
	 */
	public int modifiedDriveUsage(long driveUsage, long localDriveUsage, long scannerUsage, long trashcanUsage, long userCapacity, long teamUsage) {
		
		// Compares the six arguments against the held values. The parameters shadow the fields,
		// which is why each left side uses this.
		int retModifyVal= MODIFY_MASK.MODIFY_MASK_NONE;

		if (!(this.driveUsage == driveUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(this.scannerUsage== scannerUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(this.localDriveUsage == localDriveUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(this.trashcanUsage == trashcanUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(this.userCapacity == userCapacity)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		if (!(this.teamUsage == teamUsage)) {
			retModifyVal |= MODIFY_MASK.MODIFY_MASK_DEFAULT;
		}
		
		return retModifyVal;
	}
	
	/**
	 * 
	 *<PRE>
	 * 1. MethodName: isModifyUserInfo
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 사용자 정보가 변경되었는지 여부를 체크한다. 변경 되었으면 true를 return 한다.
	 * </PRE>
	 *
	 * @param modifiedRet
	 * @return
	 */
	private boolean isModifyUserInfo(int modifiedRet) {
		// For example, 0x1000 & 0x1000 = 0x1000 > 0 gives true, while 0x0000 gives false;
		// MODIFY_MASK_LEVEL (0x0001) would not pass this test.
		if( (MODIFY_MASK.MODIFY_MASK_DEFAULT & modifiedRet) > 0 ) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Bit values for the change masks; the comparison methods here only ever produce NONE or
	 * DEFAULT.
	 */
	protected class MODIFY_MASK {
		public static final int MODIFY_MASK_NONE		= 0x0000;
		public static final int MODIFY_MASK_LEVEL		= 0x0001;
		public static final int MODIFY_MASK_DEFAULT		= 0x1000;
	}

	public void loadUserDeviceInfo() {
	}
	
	/**
	 * 
	 *<PRE>
	 * 1. MethodName: loadUserInfo
	 * 2. ClassName	: PoLinkUserInfoData
	 * 3. Commnet	: 사용자 정보를 pref에 저장된 값으로 채운다.
	 * </PRE>
	 *
	 * @return void
	 */
	public void loadUserInfo() {
		// Each missing key falls back to the default given here; for example, with nothing stored,
		// pcDeviceCount becomes -1 and hasPassword becomes true.
		this.timeRegist		= m_pref.getLong	("pouserinfo_time_regist_pref"		, 0);
		this.email			= m_pref.getString	("pouserinfo_email_pref"			, "");
		this.firstName		= m_pref.getString	("pouserinfo_first_name_pref"		, "");
		this.lastName		= m_pref.getString	("pouserinfo_last_name_pref"		, "");
		this.fullName		= m_pref.getString	("pouserinfo_full_name_pref"		, "");
		this.level			= m_pref.getInt		("pouserinfo_level_pref"			, 0);
		this.Locale			= m_pref.getString	("pouserinfo_locale_pref"			, "");
		this.emailReceive	= m_pref.getBoolean	("pouserinfo_email_receive_pref"	, false);
		this.payDueDate		= m_pref.getInt		("pouserinfo_paydue_date_pref"		, 0);
		this.driveUsage		= m_pref.getLong	("pouserinfo_drive_usage_pref"		, 0);
		this.trashcanUsage	= m_pref.getLong	("pouserinfo_trashcan_usage_pref"	, 0);
		this.userCapacity	= m_pref.getLong	("pouserinfo_usercapacity_pref"		, 0);
		this.scannerUsage	= m_pref.getLong	("pouserinfo_scanner_usage_pref"	, 0);
		this.teamUsage = m_pref.getLong("pouserinfo_teamUsage_pref", 0);
		this.portrait 		= m_pref.getBoolean	("pouserinfo_portrait_pref"			, false);
		this.onlySocialUser	= m_pref.getBoolean	("pouserinfo_only_social_user_pref"	, false );
		// The default is the field's current value: 0 when called from the constructor, or the
		// last value when called again; limitedDeviceCount below works the same way.
		this.deviceCount	= m_pref.getInt		("pouserinfo_device_count_pref"		, deviceCount);
		// deviceId is not stored; it is rebuilt from the device on each load.
		this.deviceId 		= PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext()) );
		this.userId			= m_pref.getString	("pouserinfo_user_id"				, "");
		this.localDriveUsage = m_pref.getLong	("pouserinfo_local_drive_usage_pref", 0);
		// The two enum fields are rebuilt from stored strings by the helpers below, each with its
		// own fallback.
		this.userStatus		= getPoAccountUserStatus();
		this.paygateType	= getPoAccountPaymentgateType();
		this.invitedUser	= m_pref.getBoolean("pouserinfo_invited_user", false);
		this.hasPassword	= m_pref.getBoolean("pouserinfo_has_password", true);
		this.promotionInfo = m_pref.getString("pouserinfo_promotion_pref", "");
		this.preloadModel	= m_pref.getBoolean("pouserinfo_premodel_pref", false);
		this.lastPaymentExpiredTime	= m_pref.getLong("pouser_lastPaymentExpiredTime_pref", 0);
		this.limitedDeviceCount = m_pref.getInt("pouser_limited_device_count_pref", limitedDeviceCount);
		this.hasPCALogin = m_pref.getBoolean("pouser_has_pclogin_pref",false);
		this.lastTeamLeaveTime = m_pref.getLong("pouserinfo_last_team_leave_time", 0);
		this.limitedMobileDeviceCount = m_pref.getInt("user_info_limited_mobile_device_count_pref", 0);
		this.limitedPCDeviceCount = m_pref.getInt("user_info_limited_pc_device_count_pref", 0);
		this.pcDeviceCount = m_pref.getInt("user_info_pc_device_count", -1);
		this.mobileDeviceCount = m_pref.getInt("user_info_mobile_device_count", 0);
		this.landingType = m_pref.getInt("user_info_landing_type", -1);
		this.pcOfficeCount = m_pref.getInt("user_info_pc_office_device_count", 0);
		this.mIsAdFree = m_pref.getBoolean("user_info_ad_free", false);
	}
	
	private PoAccountResultUserInfoData.PoAccountUserStatus getPoAccountUserStatus() {
		
		PoAccountResultUserInfoData.PoAccountUserStatus adminOpUserStatus = PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL; 
		// The default is NORMAL's own string, so a missing key and any unmatched string both end
		// at USERSTATUS_NORMAL.
		String adminOpUserInfoTemp = m_pref.getString("pouserinfo_user_status", adminOpUserStatus.toString());

		if( adminOpUserInfoTemp.equals(PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED.toString()) )
			adminOpUserStatus = PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED;

		else if( adminOpUserInfoTemp.equals(PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY.toString()) )
			adminOpUserStatus = PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY;

		else if( adminOpUserInfoTemp.equals(PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_GUEST_ANDROID.toString()) )
			adminOpUserStatus = PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_GUEST_ANDROID;
    	
    	return adminOpUserStatus; 
	}
	
	private PoAccountResultUserInfoData.PoAccountPaymentGateType getPoAccountPaymentgateType() {
		PoAccountResultUserInfoData.PoAccountPaymentGateType adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.NONE; 
		// Matching ignores case and uses fixed names: a stored "paypal" or "PAYPAL" gives PAYPAL,
		// and any text not listed gives NONE.
		String adminOpPaygateTypeTemp = m_pref.getString("pouserinfo_paygate_type", adminOpPaygateType.toString());
		if( adminOpPaygateTypeTemp != null ){
			if( adminOpPaygateTypeTemp.equalsIgnoreCase("APPLE") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.APPLE;
			else if( adminOpPaygateTypeTemp.equalsIgnoreCase("ANDROID") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.ANDROID;
			else if( adminOpPaygateTypeTemp.equalsIgnoreCase("AMAZON") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.AMAZON;
			else if( adminOpPaygateTypeTemp.equalsIgnoreCase("PAYPAL") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.PAYPAL;
			else if ( adminOpPaygateTypeTemp.equalsIgnoreCase("PAYGATE") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.PAYGATE;
			else if ( adminOpPaygateTypeTemp.equalsIgnoreCase("COUPON") )
				adminOpPaygateType = PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON;
		}
		
		return adminOpPaygateType;
	}

	/**
	 * email is private, so this accessor is the way to read it; it returns whatever loadUserInfo
	 * or updateUserInfo last set, or "" before either has run.
	 */
	@ChinaOnly
	public String getEmail(){
		return this.email;
	}

}
