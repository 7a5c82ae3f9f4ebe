package com.privenex.office.common;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.privenex.common.CoLog;
import com.privenex.common.EvShareHalper;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.renderingstate.DocState;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.spellchecker.SpellChecker;
import com.privenex.office.texteditor.UiDictionaryFragment;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.tutorial.TutorialView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements
												ActionBar.OnMenuVisibilityListener,
												UDM.USER_DEFINE_MESSAGE,
												UxSdCardHandler,
												EvPrintHelper.OnPrintListener,
												EvScreenCaptureHelper.OnScreenCaptureListener,
												DialogShareSelectListener,
												OnGestureDetectEventListener,
												UxPageScroller.OnPageScrollListener,
												CommunicationMessage.CommunicationMessageListener,
												com.privenex.office.evengine.E.EV_EDITOR_TYPE,
												GestureStateTracer.GestureStateListener,
												RibbonProvider.OnRibbonContentShowHideChangeListener,
												UiUnitView.OnCommandListener {

	protected UiBaseDrawingToolbar mDrawingToolbar;
	protected EvViewerObjectProc mEvViewerObjectProc;
	protected UiInlinePopup mInlinePopup;
	protected CommunicationMessage mMessage;
	private View mMessage_dummy;
	protected DocState mRenderingState;
	protected boolean m_bTotalLoadCompleted;
	public UiDictionaryFragment m_oDictionaryFragment;
	protected UxPageInfo m_oPageInfo;
	protected String m_tmpSavePath;
	protected boolean misAlreadyReopened;
	protected boolean misFirstLoadCompleted;
	protected UxSurfaceView m_oSurfaceView;
	protected String m_tmpSaveFolderPath;
	public FILE_OPTION m_nFileOption;
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected EvScreenCaptureHelper m_oScreenCaptureHelper;
	protected int m_nMemoID;
	protected boolean m_bMemoText;
	protected boolean m_bHyperLink;
	protected boolean m_bAutoHyperLink;
	protected boolean m_bBookMarkHyperLink;
	protected boolean m_bPhoneNumber;
	protected boolean m_bChangeCase;
	protected EV.HYPER_LINK_EDITOR m_bHyperlinkInfo;
	protected int mPageMode;
	private Timer m_oObjectToastTimer;
	protected boolean m_bFormatTemplateFile;
	int mPenDrawNumber;
	boolean mIsPenDrawNumberSetting;
	protected boolean misActionMode;
	protected boolean mActionModeRestoreActionBar;
	protected TutorialView mTutorialView;
	private boolean mIsTruncated;
	protected int mCurrentPageExceptSlide;
	protected boolean m_bEmailSendingMode;
	String m_strEmailPDFPath;
	private long m_nZoomTime;
	private int m_nAxisValue;

	public enum FILE_OPTION {
		OPTION_NONE,
		OPTION_NEW_FILE,
		OPTION_WEB_FILE,
		OPTION_NEW_TEMPLATE_FILE,
		OPTION_EXTERNAL_FILE,
		OPTION_EXPORT_PDF,
		OPTION_RESTORE_FILE,
		OPTION_WEBLINK_FILE,
		OPTION_ZIP_TEMP_FILE,
	}

    @Override
	public void onActionModeStarted( ActionMode mode ) {
		misActionMode = true;
		
		// Remember whether the action bar was visible before the action mode forced it on, so
		// onActionModeFinished can hide it again only if it was hidden.
		mActionModeRestoreActionBar = getSupportActionBar().isShowing();
		getSupportActionBar().show();

        // The dummy view is only hidden when the message panel is shown but not in full mode.
        if( mMessage.isVisible() ) {
            if( mMessage.isFullMode() == false ) {
                if( mMessage_dummy != null )
                    mMessage_dummy.setVisibility(View.INVISIBLE);
            }
        }

        if( mRibbonProvider != null )
            if ((getDocType() != 2) && isActionModeSendRibbon())
                mRibbonProvider.onActionModeStart();

		super.onActionModeStarted( mode );
	}

    @Override
	public void onActionModeFinished( ActionMode mode ) {
		misActionMode = false;

		// Restores the action bar state saved in onActionModeStarted.
		if( mActionModeRestoreActionBar == false )
			getSupportActionBar().hide();
		
		if( mMessage_dummy != null )
			mMessage_dummy.setVisibility(View.GONE);

        hideReplaceFragment();

        if( mRibbonProvider != null ) {
            // Mirrors the condition in onActionModeStarted so start and finish notifications to
            // the ribbon stay paired.
            if ((getDocType() != 2) && isActionModeSendRibbon())
                mRibbonProvider.onActionModeFinish();
        }

		super.onActionModeFinished( mode );
	}

    protected boolean isActionModeSendRibbon() {
        return true;
    }

    public void onUpdateRuler() {}

    public void onUpdateBitMap() {}

    public void onPenDraw() {
        // Counts at most one pen stroke until mIsPenDrawNumberSetting is cleared, and only while
        // the drawing toolbar is showing.
        if(mIsPenDrawNumberSetting == false && mDrawingToolbar != null && mDrawingToolbar.isShowing())
        {
            mPenDrawNumber++;
            mIsPenDrawNumberSetting = true;
        }
    }

	public Uri getDocumentUri()
	{
		return getDocumentUri(m_strFilePath);
	}

	public Uri getDocumentUri(String a_strDocumentPath)
	{
		if(a_strDocumentPath == null)
			return null;
		
		File oFile = new File(a_strDocumentPath);
		// Returns null for a missing path, a directory or an unreadable file, so callers get
		// either a readable file Uri or nothing.
		if(oFile == null || oFile.exists() == false || oFile.isFile() == false || oFile.canRead() == false)
			return null;
		
		return Uri.fromFile(oFile);
	}

	public void sendFile() {
        FmFileUtil.onAttachFile(this, m_strFilePath);
	}

	public void toggleSpellChecker() {
		if(mSpellChecker.isRunning()) {
			SpellChecker.setEnabled(this, false);
			mSpellChecker.stop();
		}
		else {
			SpellChecker.setEnabled(this, true);
			mSpellChecker.start();
			Toast.makeText(this, R.string.document_spellchecker_turned_on_message, Toast.LENGTH_SHORT).show();
		}
	}
	
	public boolean isSupportSpellChecker() {
		return SpellChecker.isSupportSpellChecker(this);
	}
	
	public boolean isSpellCheckerRunning() {
		return mSpellChecker.isRunning();
	}

	public void showPageNumber() {
		if(canDisplayPageIndicator() == false)
			return;

        m_oPageInfo.setPageInfoTimer(1);
    }

	public void showZoomRate() {
		m_oPageInfo.setPageInfoTimer(2);
	}

	public void sendEmail() {
		Uri oUri = getDocumentUri();
		
		if(oUri != null) {
			ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
			oAttachFiles.add(oUri);
			EvShareHalper.shareEmail(this, oAttachFiles);
		}
	}

    public void sendEmailIntent() {
        Uri oUri = null;
        // The exported PDF path takes precedence over the temporary save path when both are set.
        if(m_strEmailPDFPath != null)
            oUri = getDocumentUri(m_strEmailPDFPath);
        else if(m_tmpSavePath != null)
            oUri = getDocumentUri(m_tmpSavePath);

        // Nothing exported or saved yet: attach the document itself, copied to a temp path unless it is new
        if(oUri == null) {
            if(m_nFileOption == FILE_OPTION.OPTION_NEW_FILE) {
                oUri = getDocumentUri();
            }
            else {
                // OnTempPathCreate fills m_tmpSavePath from m_strFilePath, so the copy below has a
                // destination.
                if(m_tmpSavePath == null)
                    OnTempPathCreate();

                File srcFile = new File(m_strFilePath);
                File destFile = new File(m_tmpSavePath);
                FmFileUtil.copyFile(srcFile, destFile, null);
                oUri = getDocumentUri(m_tmpSavePath);
            }
        }

        if(oUri != null) {
            ArrayList<Uri> oAttachFiles = new ArrayList<Uri>();
            oAttachFiles.add(oUri);
            EvShareHalper.shareEmail(this, oAttachFiles);
        }

        // Email state is cleared whether or not an attachment was found, so every call ends email
        // sending mode.
        m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
        m_bEmailSendingMode = false;
        m_strEmailPDFPath = null;
        // Clearing the temp path means the next temp save or email call builds it again.
        m_tmpSavePath = null;
    }

	public void openObjectInlinePopup( boolean bFocusable ) {
		openObjectInlinePopup(bFocusable, false);
	}

	public void openObjectInlinePopup( boolean bFocusable, boolean bPosition ) {	
        // Index 1 carries the hyperlink state and index 0 the memo state; both are set before the
        // popup is created so its buttons reflect them.
        mInlinePopup.enableObjectState(1, m_bHyperLink);
        mInlinePopup.enableObjectState(0, m_bMemoText);
        
        // Object types not listed below leave inlineType at -1, and create decides whether such a
        // popup is shown.
        int inlineType = -1;

		if( bPosition ){
			// A positional tap always uses the tap popup, regardless of the selected object.
			inlineType = UiInlineFunction.InlineType.VIEWER_TAP_FUNCTION.ordinal();
		}else{
			// pick the popup kind from the selected object's engine type
			int objectStringType = mEvViewerObjectProc.getObjectType();
            switch (objectStringType) {
                case 1:
                case 3:
                    inlineType = UiInlineFunction.InlineType.VIEWER_TEXTMARK.ordinal();
                    break;
                case 4:
                case 16:
                    inlineType = UiInlineFunction.InlineType.VIEWER_TABLE_VIDEO.ordinal();
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                case 11:
                case 12:
                case 15:
                case 17:
                case 18:
                case 25:
                case 96:
                case 196:
                    inlineType = UiInlineFunction.InlineType.VIEWER_OBJECT.ordinal();
                    break;
            }
		}

        if(mInlinePopup.create(inlineType)) {
			mInlinePopup.show(bFocusable, bPosition);
        }
	}

	public void updateEnabledObjectInlinePopupButtons() {
		setbMemoText();
		setbHyperLink();
		setbAddMemoText();
		setbChangeCase();
		setbPhoneNumber();
	}

	public void updateEnabledObjectInlinePopupButtonsByPoint(int x, int y) {
		setbMemoTextByPoint(x, y);
		setbHyperLinkByPoint(x, y);
	}
	
	public void setbMemoText() {}
	
	public void setbMemoTextByPoint(int x, int y) {}
	public void setbAddMemoText() {}
	
	public void setbHyperLink() {}
    public void setbHyperLinkByPoint(int x, int y) {}
	public void setbPhoneNumber() {}
	public void setbChangeCase() {}
	
	public boolean getbMemoText() {
		return m_bMemoText;
	}
	
	public int getHasMemoId() {
		return m_nMemoID;
	}
	
	public boolean getbHyperLink() {
		return m_bHyperLink;
	}
	
	public boolean getbAutoHyperLink() {
		return m_bAutoHyperLink;
	}
	
	public boolean isBookmarkHyperLink() {
		return m_bBookMarkHyperLink;
	}
	
	public boolean getbPhoneNumber() {
		return m_bPhoneNumber;
	}
	
	public boolean getbChangeCaseText() {
		return m_bChangeCase;

	}
	
	public void showMemoInViewerMode() {}
	
	public void setHyperLinkInInfo(EV.HYPER_LINK_EDITOR a_bHyperlinkInfo) {
		m_bHyperlinkInfo = a_bHyperlinkInfo;
	}
	
	public EV.HYPER_LINK_EDITOR getHyperLinkInfo() {
		return m_bHyperlinkInfo;
	}
	
	public void showHyperLinkInViewerMode() {}

	protected void getScreenCapture() {
		if(m_oScreenCaptureHelper == null)
			m_oScreenCaptureHelper = new EvScreenCaptureHelper(this, this);

		m_oScreenCaptureHelper.requestDocumentPrint();
	}

    @Override
	public void onScreenCaptureResult(boolean a_bResult, boolean a_bCancle) {
	}

	public void setPageMode(int a_nMode) {

		mPageMode = a_nMode;
		m_oCoreInterface.setPageMode(mPageMode);
		invalidateOptionsMenu();
	}
	
	public int getPageMode() {

		return mPageMode;
	}

	
	public Rect getSurfaceRect() {
		// surface View 의 global visible Rect를 호출한다.
		Rect oRect = new Rect();
		m_oSurfaceView.getGlobalVisibleRect(oRect);
		return oRect;
	}

	public void onTotalLoadComplete() {
		CMLog.i("LC", "UxDocViewerBase - onTotalLoadComplete()");
        CMLog.d("onTotalLoadComplete", "mIsTruncated is " + mIsTruncated);
        // A truncated load never marks the document as fully loaded.
        if (!mIsTruncated) {
            m_bTotalLoadCompleted = true;
        }

        // The file id must be present, not the literal text "null", and positive before the server
        // read position is requested; Long.valueOf throws if it is not numeric.
        if( getServiceData().getFileId() != null && !getServiceData().getFileId().equalsIgnoreCase("null") && Long.valueOf(getServiceData().getFileId()) > 0 ) {
            if(getServiceData().isShared() == false  || getServiceData().isMyFile()) {
                getServiceInterface().requestReadPosition(getServiceData().getFileId());
            }
        }

		mRenderingState.onTotalLoadComplete();

        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
        oFileItem.mStorageType = getServiceData().getOpenStorageType();

        SyncErrorReportingManager.getInstance().onDocTotalLoadCompleted(ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem));

        misAlreadyReopened = false;

        // Runs after the load is complete so the engine can move to the saved page.
        restoreLastViewedPage();

        misExceedWhenDocumentIsOpened = !PoLinkUserInfo.getInstance().isContentUsageExceed() ? false : true;
	}

    protected void restoreLastViewedPage() {
        // -1 marks no pending page; it is reset after one use so the page is restored only once.
        if (mCurrentPageExceptSlide != -1) {
            m_oCoreInterface.movePage(6, mCurrentPageExceptSlide);
            mCurrentPageExceptSlide = -1;
        }
    }

	public boolean isTotalLoadCompleted() {
		
		return m_bTotalLoadCompleted;
	}

    public boolean isFirstLoadCompleted() { return misFirstLoadCompleted; }

	@Override
	public void onBackPressed(){
		CoLog.i("UxDocViewerBase", "onBackPressed");

        // Back first closes the tutorial, then other panels, and only finishes the activity when
        // nothing else consumed it.
        if ( mTutorialView != null && mTutorialView.isShown() ) {
                mTutorialView.hide();
        }
        else {
            hideInlinePopup();

            if (hasContentPanelView()) {
                hideContentPanelFragment();
            }
            else if (mMessage != null && mMessage.isVisible())
                backStackMessageFragment();
            else if (mRibbonProvider == null || mRibbonProvider.onBackPressCheck() == false) {
                // In full mode, back leaves full mode instead of closing the document.
                if (misFullMode) {
                    setRibbonFullMode(false);
                    showMenuInterface();
                }
                else {
                    deleteAutoSavedFile();

                    String fileId = getServiceData().getFileId();

                    // save the read position only for an unmodified document
                    if(isDocModified() == false) {
                        if( fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0 ) {
                            if( getServiceData().isShared() == false || getServiceData().isMyFile() ) {
                                getServiceInterface().setReadPosition(fileId, getReadPosition());
                                saveDocSettingData(fileId);
                            }
                        }
                    }

                    // The engine UI is closed before the activity is finished by the superclass.
                    closeEngineUi();

                    super.onBackPressed();
                }

            }
        }
	}
		
	public Timer getNewInlinePopupTimerInstance() {
		// Time kill
		if (m_oObjectToastTimer != null) {
			m_oObjectToastTimer.cancel();
		}

		// Time instance
		m_oObjectToastTimer = new Timer();
		return m_oObjectToastTimer;
	}
	
	public void cancelInlinePopupTimer() {
		dismissInlinePopup();
        if(m_oObjectToastTimer != null) {
		    m_oObjectToastTimer.cancel();
        }
	}
	
	public void fitPageMode() {
        // Uses the smaller of the fit-to-height and fit-to-width ratios, so the whole page fits on
        // screen.
        int nZoomMode = m_oCoreInterface.getFitToHeightRatio() < m_oCoreInterface.getFitToWidthRatio() ?
                m_oCoreInterface.getFitToHeightRatio() : m_oCoreInterface.getFitToWidthRatio();
		// setZoom is skipped when the ratio is already current.
		if(nZoomMode != m_oCoreInterface.getCurrentZoomRatio())
			m_oCoreInterface.setZoom(nZoomMode);
		

	}
	
	public void fitWidthMode() {
		m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
	}
	
	public void fitScreenMode() {
		m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE);
	}
	
	public UiInlinePopup getInlinePopup() {
		return mInlinePopup;
	}
	
	public boolean playVideo(int position, int index, EvObjectProc evObjectProc, Rect rect, String videoFilePath)
	{
	    return false;
	}
	
	public void removeVideoView()
	{
		return;
	}
	
	public EvVideoPlayerHelper.VideoStatus getPlayVideoStatus()
	{
	    return EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING; 
	}
	
	public boolean pausePlayVideo(int position, int index)
	{		
	    return false;
	}
	
	public boolean resumeVideo(int position, int index)
	{		
		  return false;
	}

	public String getCurrentVideoPath()
	{
		return null;
	}

	public EvObjectProc getObjectHandler()
	{
		return mEvViewerObjectProc;
	}

	public void notifyWillPageMove(){}
	
	public void OnSeekListResult(int a_nResult, int a_nPage, String a_strText, int a_nSid, int a_nEid){
		return;

	}

	@Override
    public boolean onShortcutKeyClick(int metaType, int action, int keycode) {

        // Shortcut keys handled here never reach the superclass.
        if( processShortcutKey(null, metaType, action, keycode) )
            return true;

		return super.onShortcutKeyClick(metaType, action, keycode);
	}
	
	@Override
	public boolean onMouseWheel(View view, float vscroll) {
        // Ctrl + wheel zooms, throttled to one zoom step per 150 ms
        if (KeyboardHandler.isCtrlPressed()) {
            // m_nAxisValue is an int, so each fractional wheel delta is truncated toward zero as
            // it is added; small deltas below 1.0 in magnitude add nothing to the accumulated
            // value.
            m_nAxisValue += vscroll;

            // Wheel events arriving within 150 ms of the last zoom only accumulate into
            // m_nAxisValue; the first event after the window applies the whole sum in one setZoom
            // call.
            if (System.currentTimeMillis() - m_nZoomTime > 150) {
                int overlapCnt = 1;
                int nMinZoom = m_oCoreInterface.getMinZoomRatio();
                int nMaxZoom = m_oCoreInterface.getMaxZoomRatio();
                int nZoomRatio = m_oCoreInterface.getCurrentZoomRatio();
                // Each accumulated wheel unit moves the zoom ratio by 1000, e.g. a current ratio
                // of 10000 with an accumulated value of 2 becomes 12000 before clamping.
                nZoomRatio += (overlapCnt * 1000 * m_nAxisValue);

                // Clamp to the engine's own minimum and maximum so a large accumulated delta never
                // requests a zoom outside the supported range.
                if (nZoomRatio > nMaxZoom)
                    nZoomRatio = nMaxZoom;
                if (nZoomRatio < nMinZoom)
                    nZoomRatio = nMinZoom;

                m_oCoreInterface.setZoom(nZoomRatio);

                m_nZoomTime = System.currentTimeMillis();
                // Reset the accumulator after applying it, so the next window starts from zero
                // instead of replaying earlier scroll.
                m_nAxisValue = 0;
            }
            // With Ctrl held the wheel is always consumed here, even inside the throttle window,
            // so it never also scrolls the document.
            return true;
        }

        return false;
	}
	
	@Override
	public boolean onMouseRightButtonClick(View view, float x, float y) {
		// Right clicks are forwarded only when they land on the document surface; the event is
		// never reported as consumed.
		if( view.equals(m_oSurfaceView) ){
			m_oSurfaceView.onMouseRightButtonClick( x, y );
		}
		return false;
	}
	
	public void hideDictionaryView() {
		if(m_oDictionaryFragment != null && m_oDictionaryFragment.isShown())
			m_oDictionaryFragment.showDictionary(false);
	}

    protected boolean isShowingIme() {
        InputMethodManager Imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if( Imm == null )
            return false;

        if( getCurrentFocus() == null )
            return false;

        if( Imm.isActive() && Imm.isAcceptingText() ) {
            // Returns whether the keyboard was hidden by this call, so calling it also closes a
            // visible soft keyboard.
            return Imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    public void OnTempPathCreate() {
        if(m_tmpSavePath == null) {
            // The file name is the part after the last separator; with no separator lastIndexOf
            // gives -1 and the whole path is used.
            int nIndex = m_strFilePath.lastIndexOf(File.separator);
            String fileName = m_strFilePath.substring(nIndex+1);

            if(m_tmpSavePath == null) {
                //make tmpPath
                m_tmpSaveFolderPath = FmFileDefine.ENGINE_TEMP_PATH + m_oCoreInterface.getNativeInterfaceHandle();
                File nFile = new File(m_tmpSaveFolderPath);
                if( !nFile.exists() )
                    nFile.mkdirs();

                m_tmpSavePath = m_tmpSaveFolderPath +  File.separator + fileName;
            }

        }
    }

    public boolean isFormatTemplateFile() {
        return m_bFormatTemplateFile;
    }

}
