/*
 * Drives the in-document banner for office activities. build creates a UiBanner and lets
 * BannerBuilder choose its content; the UiBanner then reports back through onBannerCreated and
 * onBannerDismissed, and this class tells its Observable observers the banner type or false. It
 * also registers as the OSS banner result listener: when OSS data arrives, it filters by funnel,
 * file format and stored close count and time, then rebuilds the banner. Visibility follows full
 * mode, phone landscape orientation and action bar height changes. The context passed to build
 * must be a UxOfficeBaseActivity, since several methods cast it to that type.
 */
package com.privenex.office.banner.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;
import com.privenex.office.banner.BannerInterface;
import com.privenex.office.banner.BannerManager.BANNER_TYPE;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.Observable;

public class InternalBanner extends Observable implements BannerInterface, UiBanner.BannerListener, OSSBannerListener.OnOSSBannerResultListener {

	/**
	 * Null until setBanner runs, and set back to null when the built type is NONE or the banner is
	 * closed; public methods check for null before using it.
	 */
	UiBanner mAlramBanner;
	Context mContext;
	private ViewGroup mParent;

	private BannerBuilder mBannerBuilder;
	/**
	 * While true, show and onChangeOrientation leave the banner untouched.
	 */
	private boolean misFullMode = false;	
    private BANNER_TYPE mBannerType;
    private boolean m_bExcuteByOtherApp = false;
    private String mFileExtention;
    
    /**
     * Action bar height captured the first time a landscape configuration is seen; a later
     * portrait pass compares against it to shift the banner.
     */
    private int mActionbarHeight;
    /**
     * Set by onNormalMode on a phone outside portrait, and cleared after the one shift done in
     * onChangeOrientation.
     */
    private boolean mNeedTranslationY;

	public void InternalBanner() {
	}

	@Override
	public void build(Context context, ViewGroup parent) {
		CMLog.d("BANNER", "InternalBanner - build()");
		mContext = context;
		mParent = parent;

		// This cast fails unless the context is a UxOfficeBaseActivity.
		m_bExcuteByOtherApp = ((UxOfficeBaseActivity)mContext).isExcuteByOtherApp();
		
		// Computed before setBanner because the builder passes the extension through to the banner
		// callback.
		mFileExtention = getFileExtensionForOSSBanner();
		setBanner();
		
        // Records the landscape height only once, since a zero value means it has not been
        // captured yet.
        if(mActionbarHeight == 0 && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mActionbarHeight = AppCompatUtils.getActionbarSize(mContext);
	}

	@Override
	public void show() {

		if(mAlramBanner == null) return;

		// Full mode keeps the banner hidden until onNormalMode clears the flag.
		if(misFullMode){
			return;
		}

		CMLog.d("BANNER", "InternalBanner - show()");		
		mAlramBanner.setVisibility(View.VISIBLE);	
	}

	@Override
	public void hide() {

		if(mAlramBanner == null) return;

		CMLog.e("BANNER", "InternalBanner - hide()");		
		mAlramBanner.setVisibility(View.GONE);		
	}
	
	@Override
    public void restartTimer() {}

    @Override
	public boolean isShowing() {
		if(mAlramBanner == null)
			return false;

		return mAlramBanner.isShown();
	}

	@Override
	public int getBannerHeight(){
		if(mAlramBanner == null)
			return 0;

		return mAlramBanner.getHeight();
	}

	@Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
	public void onChangeOrientation(boolean isFullscreenMode) {

	    // Measured before the null and full-mode return, so the portrait comparison below has a
	    // baseline even if no banner existed at that moment.
	    if(mActionbarHeight == 0 && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
	        mActionbarHeight = AppCompatUtils.getActionbarSize(mContext);
		
		if(mAlramBanner == null || misFullMode) return;
		
		mAlramBanner.onChangeOrientation();

		// On a phone in landscape, the activity flag remembers whether the banner was visible
		// before it is hidden; restoreBannerVisibility runs when leaving landscape.
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (DeviceUtil.isPhone(mContext)) {
			    
			    if(mAlramBanner.isShown())
			        ((UxOfficeBaseActivity)mContext).misBannerShowing = true;
			    
				mAlramBanner.setVisibility(View.GONE);
			}
		} else {
			
			if (DeviceUtil.isPhone(mContext)) {
			    
			    int currentActionBarHeight = AppCompatUtils.getActionbarSize(mContext);
			    
                boolean visibleView = false;
                if( mContext instanceof UxSlideEditorActivity) {    
                    visibleView = CoCoreFunctionInterface.getInstance().isContinousMode();
                }
                
			    // Example: a landscape height of 48 and a portrait height of 56 move translationY
			    // down by 8. The shift happens only once per mNeedTranslationY and only for word,
			    // PDF or text activities, or for slides in continuous mode.
			    if( mActionbarHeight != 0 && currentActionBarHeight > mActionbarHeight && mNeedTranslationY && 
			            ( (mContext instanceof UxWordEditBaseActivity)||(mContext instanceof UxPdfViewerActivity)||(mContext instanceof UxTextEditorActivity)  || visibleView ) ) {
			        
		            float fTranslationHeight = mAlramBanner.getTranslationY();					
	                fTranslationHeight += currentActionBarHeight - mActionbarHeight;
	                mAlramBanner.animate().translationY(fTranslationHeight).start();
	                mNeedTranslationY = false;
		        }
			    
			}
			
			((UxOfficeBaseActivity)mContext).restoreBannerVisibility();
			
		}
	}

	@Override
	public void onFullMode() {
		// Set before hiding so that later show calls are ignored.
		misFullMode = true;
		if(mAlramBanner != null){
			mAlramBanner.setVisibility(View.GONE);
			if(mAlramBanner.isShown())
				mAlramBanner.onFullMode();
		}
	}

	@Override
	public void onNormalMode(boolean isPDF) {
		misFullMode = false;
		if(mAlramBanner != null){
            // On a phone outside portrait the banner stays hidden; the position change waits for
            // the next orientation change through mNeedTranslationY.
            if(DeviceUtil.isPhone(mContext) && mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                mNeedTranslationY = true;
            }
            else{
                mAlramBanner.setVisibility(View.VISIBLE);
                if(mAlramBanner.isShown())
                    mAlramBanner.onNormalMode(isPDF);
            }
		}
	}

	@Override
	public void onViewMode() {}

	@Override
	public void onEditMode() {
		hide();
	}

	@Override
	public void onAccountUpgraded() {

		if(mAlramBanner != null)
			mAlramBanner.onAccountUpgraded();
	}

    @Override
    public void onWidthChanged()
    {
        
    }

	@Override
	public View getBannerView() {
		return mAlramBanner;
	}

	/**
	 * Each call registers this object for OSS results and replaces any previous UiBanner with a
	 * fresh one. The builder's result comes back through the UiBanner to onBannerCreated.
	 */
	private void setBanner() {
		CMLog.d("BANNER", "InternalBanner - setBanner()");
		OSSBannerListener.getInstance().setUIListener(this);
		
		mAlramBanner = new UiBanner(mContext, mParent);
		mAlramBanner.setListener(this);
		mBannerBuilder = new BannerBuilder(mAlramBanner);
		mBannerBuilder.startToBuild(m_bExcuteByOtherApp, mFileExtention);		
	}
	
	/**
	 * Returns an empty string when there is no path. For a PO format file, docx, pptx and xlsx map
	 * to WORD, SLIDE and SHEET; for example, "a.pptx" gives "SLIDE", and gives "pptx" when the
	 * file is not PO format.
	 */
	private String getFileExtensionForOSSBanner() {
	    String targetExt = "";
	    String strFilePath = ((UxOfficeBaseActivity)mContext).getFilePath();
	    if (strFilePath != null)
	        targetExt = FmFileUtil.getFileExtFromPath(strFilePath);
	    
	    if (((UxOfficeBaseActivity)mContext).getServiceData().isPoFormatFile())
	    {
	        if ("docx".equals(targetExt))
	            targetExt = "WORD";
	        else if ("pptx".equals(targetExt))
	            targetExt = "SLIDE";
	        else if ("xlsx".equals(targetExt))
	            targetExt = "SHEET";
	    }
        
	    CMLog.d("OSS_BANNER", "InternalBanner - getFileExtensionForOSSBanner() - targetExt : [" + targetExt + "]");
	    
	    return targetExt;
	}
	
	
	/**
	 * Any activity that is neither a word edit activity nor a text editor must be a
	 * UxDocViewerBase, or the cast fails.
	 */
	private void firstShowAfterCreated(){


		if(mContext instanceof UxWordEditBaseActivity){
			UxWordEditBaseActivity wordActivity = (UxWordEditBaseActivity)mContext;
			wordActivity.showBanner();

		}else if(mContext instanceof UxTextEditorActivity){
			UxTextEditorActivity textActivity = (UxTextEditorActivity)mContext;
			textActivity.showBanner();

		}else{
			UxDocViewerBase viewer = (UxDocViewerBase)mContext;
			viewer.showBanner();

		}	
	}

	/**
	 * Hides the banner, drops the reference and notifies observers with false. For an OSS banner
	 * that is not auto-close, it increments the stored count (for example 2 becomes 3) and stamps
	 * the close time; OnOSSBannerSucceed reads both for rotation.
	 */
	void closeBanner(){

	    if(mAlramBanner != null)
	        mAlramBanner.setVisibility(View.GONE);

		mAlramBanner = null;
		misFullMode = false;

		setChanged();
		notifyObservers(false);

        PoResultInAppMediaEditBannerResponseDTO ossDTO = OSSBannerListener.getInstance().getEditBannerDTO();
		
        if(ossDTO != null)
        {
            CMLog.w("OSS_BANNER", "InternalBanner - closeBanner() - AutoClose : [" + ossDTO.isAutoClose() + "]");

            if( !ossDTO.isAutoClose())
            {
                int bannerCount = PreferencesUtil.getAppPreferencesInt( mContext, mContext.getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerCount", 0 );
                PreferencesUtil.setAppPreferencesInt( mContext, mContext.getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerCount", bannerCount+1 );
                PreferencesUtil.setAppPreferencesLong( mContext, mContext.getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerTime", System.currentTimeMillis() );
            }
        }
	}

	@Override
    public void OnOSSBannerSucceed()
	{
        // The work is posted to the looper of the thread calling this method, so the banner is
        // rebuilt there rather than inside the listener call.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {

                // Stops when a usage banner already holds the slot; a null type (nothing built
                // yet) passes.
                if( mBannerType != null && (mBannerType == BANNER_TYPE.NONE || mBannerType == BANNER_TYPE.OSS_BANNER) == false ) {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - mBannerType : [" + mBannerType + "]");
                    return;
                }

                PoResultInAppMediaEditBannerResponseDTO ossDTO = OSSBannerListener.getInstance().getEditBannerDTO();
                if( ossDTO == null )
                {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - bannerDTO : [null]");
                    return;
                }


                if( BannerBuilder.FUNNEL_TYPE.EXTERNALAPP.equals(ossDTO.getFunnelType()) && m_bExcuteByOtherApp == false )
                {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed()1 - FunnelType() : [" + ossDTO.getFunnelType() + "]");
                    return;
                }
                else if( BannerBuilder.FUNNEL_TYPE.FILEBROWSER.equals(ossDTO.getFunnelType()) && m_bExcuteByOtherApp ) {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed()2 - FunnelType() : [" + ossDTO.getFunnelType() + "]");
                    return;
                }

                // A null or empty format list means the OSS banner is never shown.
                if( ossDTO.getFileFormatList() == null || ossDTO.getFileFormatList().isEmpty() ) {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - FileFormatList() : [" + ossDTO.getFileFormatList() + "]");
                    return;
                }


                int fileFormatListSize = ossDTO.getFileFormatList().size();
                String fileExtention = getFileExtensionForOSSBanner();

                boolean bEqualsFileFormat = false;
                // Matching ignores case; for example, a list entry "word" matches "WORD".
                for( int i=0; i < fileFormatListSize; i++ )
                {
                    if( ossDTO.getFileFormatList().get(i).equalsIgnoreCase(fileExtention) )
                    {
                        bEqualsFileFormat = true;
                        break;
                    }
                }

                if( bEqualsFileFormat == false ) {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - has no selected file extensiion");
                    return;
                }

                // A period of 0 with times of -1 shows the banner with no count or time limit.
                if( ossDTO.getRotationPeriod() == 0 && ossDTO.getRotationTimes() == -1 ) {
                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - OK, FunnelType : [" + ossDTO.getFunnelType() + "]");
                    setBanner();

                } else {

                    int viewCount = PreferencesUtil.getAppPreferencesInt( mContext, mContext.getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerCount", 0 );


                    // Times of 1 with a period of -1 means show once; any recorded close stops it.
                    // Otherwise the general count check below also applies.
                    if( ossDTO.getRotationTimes() == 1 && ossDTO.getRotationPeriod() == -1 )
                    {
                        if( viewCount >= 1 )
                        {
                            CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - getRotationTimes() == 1, view count : ["+viewCount+"]");
                            return;
                        }
                    }
                    // The count only grows in closeBanner, so it counts closes of non-auto-close
                    // banners.
                    if( viewCount >= ossDTO.getRotationTimes() )
                    {
                        CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - RotationTimes : ["+ossDTO.getRotationTimes()+"], count : ["+viewCount+"]");
                        return;
                    }
                    else
                    {
                        long viewTime = PreferencesUtil.getAppPreferencesLong( mContext, mContext.getPackageName()+"_edit_oss_banner", String.valueOf(ossDTO.getId())+"OSSBannerTime", 0 );
                        // No stored close time means the banner was never closed, so it is shown
                        // right away.
                        if( viewTime == 0 )
                        {
                            CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - OK, FunnelType : [" + ossDTO.getFunnelType() + "]");
                            setBanner();
                            return;

                        }

                        long currentTime = System.currentTimeMillis();
                        // Compares elapsed seconds with the period in days: a period of 3 gives
                        // 259200, so a close 2 days ago (172800 s) still suppresses the banner. A
                        // negative period makes chk negative, so this wait never applies.
                        long result = (currentTime - viewTime) / 1000;
                        int chk = ossDTO.getRotationPeriod() * 60 * 60 * 24;

                        if( chk > result ) {
                            CMLog.v("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - RotationPeriod : ["+ossDTO.getRotationPeriod()+"], seconds : ["+result+"]");
                            return;
                        }

                    }

                    CMLog.i("OSS_BANNER", "InternalBanner - OnOSSBannerSucceed() - OK, FunnelType : [" + ossDTO.getFunnelType() + "]");
                    setBanner();
                }
            }
        });
	}

	@Override
    public void OnOSSBannerFailed() {}

	 @Override
	 public void onBannerCreated(BANNER_TYPE type) {

	        CMLog.e("BANNER", "InternalBanner - onBannerCreated() - type : [" + type + "]");
	        // Logged for every type, including NONE.
	        mBannerType = type;
	        
            DocumentLogManager.getInstance().recordBannerLog(mBannerType);
            
	        // Dropping the reference makes isShowing false and getBannerHeight 0.
	        if( mBannerType == BANNER_TYPE.NONE ) {
	            mAlramBanner = null;
	        } else {

	        	LandingPageController landingListener = new LandingPageController();
	        	landingListener.init(this);
	        	mAlramBanner.setLandingPageListener(landingListener);
	            
	            setChanged();
	            notifyObservers(mBannerType);
	            // Starts hidden; the activity's showBanner then decides whether to display it.
	            mAlramBanner.setVisibility(View.GONE);
	            firstShowAfterCreated();
	        }
	 }
	
     @Override
    public void onBannerDismissed() {
         
         CMLog.e("BANNER", "InternalBanner - onBannerDismissed()");
         // Observers receive false, the same signal that closeBanner sends.
         setChanged();
         notifyObservers(false);
     }
}
