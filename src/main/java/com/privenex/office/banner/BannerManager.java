/*
 * Process-wide holder that picks and drives one banner. build chooses an ExternalBanner when the
 * editor advertisement check passes and an InternalBanner otherwise, registers itself as that
 * banner's observer, then builds it. The banner stays inactive until it notifies update, which
 * activates it and records its type, or deactivates it on a Boolean payload. Show, hide, lifecycle
 * and mode calls and the view, height and showing queries only reach a built, active banner;
 * clearBanner drops all state, including the singleton.
 */
package com.privenex.office.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.office.banner.external.ExternalBanner;
import com.privenex.office.banner.internal.InternalBanner;
import com.privenex.util.PreferencesUtil;

import java.util.Observable;
import java.util.Observer;

public class BannerManager implements Observer {
	private BannerInterface mBanner;
	private Context mContext;
	/**
	 * False until update receives a non-Boolean notification; clearBanner resets it to false.
	 */
	private boolean misActive;
	/**
	 * The internal branch of build leaves this unset until update assigns it, so getBannerType can
	 * return null on a fresh manager.
	 */
	private BANNER_TYPE mBannerType;
	
	/**
	 * clearBanner nulls this, so the next getIntance call creates a fresh, inactive manager.
	 */
	private static BannerManager mInstance = null; 
	
	private BannerManager(){}
	
	//1.get Instance
	public synchronized static BannerManager getIntance() {
		if (mInstance == null)
			mInstance = new BannerManager();
		return mInstance;
	}
	
	/**
	 * Returns null when nothing is built or the banner is inactive, the same guard the forwarding
	 * methods below use.
	 */
	public View getBannerView()	{
		return (mBanner != null && misActive) ? mBanner.getBannerView() : null;
	}
	
	//2.init
	public void build(Context context, ViewGroup oParentLayout) 	{
		CMLog.e("BANNER", "BannerManager - build()");
		
		// Stored before hasEditorAdvertisement runs, because its preference read goes through
		// mContext.
		mContext = context;
		// external advertisement banner if the editor has an ad, otherwise internal banner
		if(hasEditorAdvertisement() == true)
		{
			mBanner = new ExternalBanner();
			((ExternalBanner)mBanner).addObserver(this);
			mBannerType = BANNER_TYPE.EXT_ADV;
		}
		else
		{
			mBanner = new InternalBanner();
			((InternalBanner)mBanner).addObserver(this);
		}
		// The observer is registered first, so notifications sent during the banner's own build
		// reach update.
		mBanner.build(context, oParentLayout);
		
	}

	public BANNER_TYPE getBannerType()	
	{
		return mBannerType;
	}
	
	
	public void show() {
		CMLog.d("BANNER", "BannerManager - show()");
		if(mBanner != null && misActive)
			mBanner.show();
	}
	
	public void hide() {
		if(mBanner != null && misActive)
			mBanner.hide();
	}
	
	public void restartTimer() {
		if(mBanner != null && misActive)
			mBanner.restartTimer();
	}
	
	public boolean isBannerActive()	{
		return misActive;
	}
	
	public boolean isShowing() {
		return (mBanner != null && misActive) ? mBanner.isShowing() : false;
	}
	
	public int getBannerHeight() {
		return (mBanner != null && misActive) ? mBanner.getBannerHeight() : 0;
	}

	public void onResume() {
		if(mBanner != null && misActive)
			mBanner.onResume();
	}
	
	public void onPause() {
		if(mBanner != null && misActive)
			mBanner.onPause();
	}

	public void onChangeOrientation(boolean	bShowTool) {
		if(mBanner != null && misActive)
			mBanner.onChangeOrientation(bShowTool);
	}
	
	public void onFullMode() {
		if(mBanner != null && misActive)
			mBanner.onFullMode();
	}

	public void onNormalMode(boolean bPdfViewMode) {
		if(mBanner != null && misActive)
			mBanner.onNormalMode(bPdfViewMode);
	}

	public void onViewMode() {
		if(mBanner != null && misActive)
			mBanner.onViewMode();
	}

	public void onEditMode() {
		if(mBanner != null && misActive)
			mBanner.onEditMode();
	}
	
	public void onAccountUpgraded() {
		if(mBanner != null && misActive)
			mBanner.onAccountUpgraded();
		
		// The type is reset to NONE even when the banner is inactive, and misActive is left
		// unchanged.
		mBannerType = BANNER_TYPE.NONE;
	}
	
	public void onWidthChanged() {
		if(mBanner != null && misActive)
			mBanner.onWidthChanged();
	}
	
	/**
	 * Checks in order: an ad-free user gives false, no editor ad group gives false, scenario
	 * Editor gives true, and scenario Editor_Task_Kill uses the stored PREF_KEY_CAN_SHOW flag,
	 * which defaults to true when it was never written. Any other scenario falls through to false,
	 * so a user who is not ad-free, has Editor_Task_Kill and has no stored flag gets true.
	 */
	private boolean hasEditorAdvertisement()
	{
		boolean bRET = false;
		
		// 1) check in-app purchased status
		if (PoLinkUserInfo.getInstance().isAdFree() == true)
		{
			bRET = false;
			CMLog.e("BANNER", "BannerManager - hasEditorAdvertisement() - isAdFree() == true");
		}
		else
		{
			// 2) get editor's ad info from poadvertisementgroup
			PoAdvertisementGroupInfo oInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
			if (oInfo == null)
			{
				bRET = false;
				CMLog.e("BANNER", "BannerManager - hasEditorAdvertisement() - info == null");
			}
			else if (oInfo.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor)
			{
				bRET = true;
				CMLog.e("BANNER", "BannerManager - hasEditorAdvertisement() - info.scenarioId");
			}
			else if (oInfo.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill)
			{
				// 3) check preferences flag
				bRET = PreferencesUtil.getAppPreferencesBool(mContext, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_CAN_SHOW", true);
				CMLog.e("BANNER", "BannerManager - hasEditorAdvertisement() - canShow : [" + bRET + "]");
			}
			
		}
		
		return bRET;
	}

	/**
	 * Anyone still holding this object keeps an inactive manager with no banner, so its gated
	 * calls do nothing.
	 */
	public synchronized void clearBanner()	{
		CMLog.e("BANNER", "BannerManager - clearBanner()");
		
		misActive = false;
		mBannerType = BANNER_TYPE.NONE;
		mContext = null;
		mBanner = null;
		mInstance = null;
	}
	
	
	/////////Observer Class 
	@Override
	public void update(Observable observable, Object data)
	{
		// Only the payload's type is checked, so a Boolean deactivates whether it is true or
		// false.
		CMLog.w("BANNER", "BannerManager - update()");

		// a Boolean notification deactivates the banner
		if (data instanceof Boolean)
			misActive = false;
		else
		{
			// Any other payload activates the banner; from an InternalBanner the payload must be a
			// BANNER_TYPE for the cast, and from any other observable the type becomes EXT_ADV.
			misActive = true;
			if (observable instanceof InternalBanner)
				mBannerType = (BANNER_TYPE)data;
			else
				mBannerType = BANNER_TYPE.EXT_ADV;
		}
	}
	
	public enum BANNER_TYPE
	{
		NONE,				// 배너 없음
		OSS_BANNER,
		EXT_ADV,			// 외부 광고 배너
		USAGE_WARNING,		// 할당량 경고 배너
		USAGE_NOT_RESET,
		USAGE_EXCEED,
		USAGE_EXCEED_AND_NOT_RESET
	}
	
}
