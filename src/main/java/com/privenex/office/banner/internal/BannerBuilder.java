/*
 * Decides which banner a UiBanner shows and hands that decision back to it through
 * onBannerTypeDetermined. startToBuild runs determineBannerType once; it reads the user level,
 * network state and usage data from shared singletons, then tries three checks in a fixed order:
 * offline usage excess with a missed reset, then usage excess, then a pending OSS edit banner.
 * Each later check runs only while the type is still NONE, so the first match wins. Strings are
 * loaded from the banner's resources, so the banner must already be usable when building starts.
 */
package com.privenex.office.banner.internal;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.banner.BannerManager.BANNER_TYPE;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

public class BannerBuilder {

    /**
     * Set once by the constructor; supplies resources and context, and receives the result of
     * determineBannerType.
     */
    private UiBanner mBanner;

    /**
     * Callback shape for delivering the decision; its parameters match the single call at the end
     * of determineBannerType.
     */
    interface BannerTypeListener {

        public void onBannerTypeDetermined(String strMessageSimple, String strMessageFull, int buttonNum, BannerManager.BANNER_TYPE type, FUNCTION_TYPE func, boolean bExcuteByOtherApp, String fileExtention);
    }

    /**
     * Action attached to the banner; determineBannerType sets NETWORK_SETTING, UPGRADE or
     * OSS_FUNCTION and otherwise leaves NONE.
     */
    public enum FUNCTION_TYPE {
        NONE,
        UPGRADE,
        ASK,
        NETWORK_SETTING,
        MORE,
        OSS_FUNCTION
    }

    /**
     * Compared with the OSS edit banner type: NORMAL gives zero buttons, and any other value
     * (including null) gives one or two buttons.
     */
    public interface BANNER_OPTION
    {
        public static final String EXTENTION = "EXTENTION";
        public static final String NORMAL = "NORMAL";
    }

    /**
     * Compared with the OSS funnel type in InternalBanner: EXTERNALAPP passes only when the
     * document was opened by another app, FILEBROWSER only when it was not, and ALL or any other
     * value passes that check.
     */
    public interface FUNNEL_TYPE
    {
        public static final String ALL = "ALL";
        public static final String EXTERNALAPP = "EXTERNALAPP";
        public static final String FILEBROWSER = "FILEBROWSER";
    }

	public BannerBuilder(UiBanner banner) {

        mBanner = banner;
	}

	/**
	 * The decision arrives synchronously through mBanner.onBannerTypeDetermined before this method
	 * returns.
	 */
	public void startToBuild(boolean bExcuteByOtherApp, String fileExtention) {
	    
	    determineBannerType(bExcuteByOtherApp, fileExtention);
	}

    /**
     * Starts from empty messages, zero buttons and NONE types, so a user matching no rule still
     * produces a callback with those defaults.
     */
    private void determineBannerType(boolean bExcuteByOtherApp, String fileExtention) {

        int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
        boolean isOnLine = DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext());

        String message = "";
        String fullMessage = "";
        int buttonNum = 0;

        BANNER_TYPE type = BANNER_TYPE.NONE;
        FUNCTION_TYPE func = FUNCTION_TYPE.NONE;

        // Requires all four conditions: usage exceeded, offline, reset time missed and view count
        // above the limit. Levels other than 1, 6, 3 and 8 leave the type NONE, so the next check
        // still runs.
        if (type == BANNER_TYPE.NONE && isExceeded()  && !isOnLine && isMissedResetTime() && isExceedViewCount()) {
            if( userLevel == 1 || userLevel == 6 ) {
                fullMessage = mBanner.getResources().getString(R.string.banner_miss_reset_exceed_offlie_basic);
                message = mBanner.getResources().getString(R.string.banner_exceed_simple_desc_basic);
                buttonNum = 2;
                type = BANNER_TYPE.USAGE_EXCEED_AND_NOT_RESET;
                func = FUNCTION_TYPE.NETWORK_SETTING;
            } else if( userLevel == 3 || userLevel == 8 ) {
                fullMessage = mBanner.getResources().getString(R.string.banner_miss_reset_exceed_offlie_lg_smart);
                message = mBanner.getResources().getString(R.string.banner_exceed_simple_desc_pro);
                buttonNum = 2;
                type = BANNER_TYPE.USAGE_EXCEED_AND_NOT_RESET;
                func = FUNCTION_TYPE.NETWORK_SETTING;
            }
        }

        // Does not depend on the network. The full message takes the remaining days until the
        // usage reset as a format argument; for example, level 8 gets the smart full string and
        // the pro short string.
        if (type == BANNER_TYPE.NONE && isExceeded() &&  isExceedViewCount() ) {
            if( userLevel == 1 || userLevel == 6 ) {
                fullMessage = mBanner.getResources().getString(R.string.banner_exceed_monthly_usage_on_offline_basic , PoLinkUserInfo.getInstance().getRemainUsageResetDay());
                message = mBanner.getResources().getString(R.string.banner_exceed_simple_desc_basic);
                buttonNum = 2;
                type = BANNER_TYPE.USAGE_EXCEED;
                func = FUNCTION_TYPE.UPGRADE;
            } else if( userLevel == 8 ) {
                fullMessage = mBanner.getResources().getString(R.string.banner_exceed_monthly_usage_on_offline_smart, PoLinkUserInfo.getInstance().getRemainUsageResetDay());
                message = mBanner.getResources().getString(R.string.banner_exceed_simple_desc_pro);
                buttonNum = 2;
                type = BANNER_TYPE.USAGE_EXCEED;
                func = FUNCTION_TYPE.UPGRADE;
            } else if( userLevel == 3 ) {
                fullMessage = mBanner.getResources().getString(R.string.banner_exceed_monthly_usage_on_offline_lg, PoLinkUserInfo.getInstance().getRemainUsageResetDay());
                message = mBanner.getResources().getString(R.string.banner_exceed_simple_desc_pro);
                buttonNum = 2;
                type = BANNER_TYPE.USAGE_EXCEED;
                func = FUNCTION_TYPE.UPGRADE;
            }
        }

        // Only consulted when no usage banner was chosen; fullMessage stays empty for OSS banners.
        PoResultInAppMediaEditBannerResponseDTO ossDTO = OSSBannerListener.getInstance().getEditBannerDTO();
        if (type == BANNER_TYPE.NONE && ossDTO != null ) {
            message = ossDTO.getText();
            
            type = BANNER_TYPE.OSS_BANNER;            
            
            // Example: a non-NORMAL type with button text yields 2 buttons and OSS_FUNCTION. With
            // null or empty button text it yields 1 button and func stays NONE.
            if(BANNER_OPTION.NORMAL.equals(ossDTO.getEditBannerType()))
                buttonNum = 0;
            else
            {                
                if( ossDTO.getButtonText() == null || ossDTO.getButtonText().isEmpty() )
                    buttonNum = 1;
                else                
                {
                    buttonNum = 2;
                    func = FUNCTION_TYPE.OSS_FUNCTION;
                }
            }
            
            PreferencesUtil.getAppPreferencesInt( mBanner.getContext(), mBanner.getContext().getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerCount", 0 );
        }
        
        // Always reached, even when the type is still NONE.
        mBanner.onBannerTypeDetermined(message ,fullMessage, buttonNum, type, func, bExcuteByOtherApp, fileExtention);
    }
    
    private boolean isExceeded()
    {        
        return PoLinkUserInfo.getInstance().isContentUsageExceed();
    }
    
    private boolean isOverNinetyPercent()
    {        
        return PoLinkUserInfo.getInstance().isContentUsageNotEnough();
    } 
        
    private boolean isMissedResetTime()
    {
        return PoLinkUserInfo.getInstance().isOverUsageResetTime();
    }
     
    /**
     * True only when BM info exists for the user's level and the view count is strictly greater
     * than maxViewCount. With a max of 10, a count of 10 gives false and 11 gives true; missing
     * info gives false.
     */
    private boolean isExceedViewCount()
    {
        PoLinkBMInfoData.BMInfo bmInfo = PoLinkBMInfo.getInstance().getBMInfo( PoLinkUserInfo.getInstance().getUserData().level );

        if( bmInfo != null && PoLinkUserInfo.getInstance().getUsageData().viewCount > bmInfo.maxViewCount ) {
            return true;
        }

        return false;
    }   
}
