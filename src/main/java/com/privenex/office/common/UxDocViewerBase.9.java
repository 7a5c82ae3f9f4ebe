package com.privenex.office.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.EvPrintHelper;
import com.privenex.common.helpers.EvScreenCaptureHelper;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.tooltip.UiTooltipHelper;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.filemanager.polink.share.DialogShareSelectListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.communication.CommunicationMessage;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.gesture.GestureStateTracer;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.uxcontrol.uicontrol.UiReplaceOptionFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiBaseContentPanelFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Host activity for the document viewers. View mode is stored as an int ordinal of UI_VIEW_MODE,
 * and full width, text reflow and mobile view are kept mutually exclusive by the setters below.
 */
@SuppressWarnings("deprecation")
public abstract class UxDocViewerBase extends UxOfficeBaseActivity implements ActionBar.OnMenuVisibilityListener,
        UDM.USER_DEFINE_MESSAGE, UxSdCardHandler, EvPrintHelper.OnPrintListener,
        EvScreenCaptureHelper.OnScreenCaptureListener, DialogShareSelectListener, OnGestureDetectEventListener,
        UxPageScroller.OnPageScrollListener, CommunicationMessage.CommunicationMessageListener,
        com.privenex.office.evengine.E.EV_EDITOR_TYPE, GestureStateTracer.GestureStateListener,
        RibbonProvider.OnRibbonContentShowHideChangeListener, UiUnitView.OnCommandListener {
	
	protected CoCoreFunctionInterface m_oCoreInterface;
	protected Activity m_Activity;
	protected TextView tvBadgeCount;
	
	protected String m_strSavePath;
	protected String m_szAutoSavePath;
	protected AppCompatProgressDialog mProgressDialog;
	public Handler m_oHandler;

    protected ImageButton menuDrawingMode;
    protected ImageButton menuMobileViewMode;

    protected boolean misKeepMobileViewMode = false;
    /**
     * Holds a UI_VIEW_MODE ordinal. canDisplayPageIndicator depends on the enum's declaration
     * order.
     */
    protected int mCurrentViewMode;
    /**
     * Captured on entry to mobile view so that leaving it can return to the earlier mode.
     */
    protected int mOriginalViewMode;
    private boolean mIsPause = false;
    private final DialogListener mNotVerifyDialogListener;
    protected DialogFragment	mShareSelectDialog;
    protected Handler mActionbarHideHandler;
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent a_event) {
	    
	    // Any touch down closes an open tooltip at the touch point. The event is still dispatched
	    // normally afterwards, so the touch is not swallowed.
	    if(a_event.getAction() == MotionEvent.ACTION_DOWN){
	        if(UiTooltipHelper.isShowToolTop()){
	            CMLog.d("UiTooltipHelper", "dispatchTouchEvent ShowToolTop");
	            UiTooltipHelper.hideToolTip((int)a_event.getX(), (int)a_event.getY());
	        }
	    }	    
		
		return super.dispatchTouchEvent(a_event);
	}
	
	public void showReplaceFragment() {
	    // The fragment is looked up by tag so an existing instance is reused rather than a second
	    // one being created.
	    Fragment fragment = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment == null) {
	        fragment = new UiReplaceOptionFragment();
	    }
	    
	    // After the first inflate, the stub is replaced in the layout and this lookup returns
	    // null, so the panel holder is inflated only once.
	    ViewStub stub = (ViewStub) findViewById(R.id.stub_panel_holder_for_replace);
	    if (stub != null) {
	        stub.inflate();
	    }
	    
	    if (!fragment.isVisible()) {
	        // Adding to the back stack lets Back close the replace panel. State loss is allowed so
	        // that a call after onSaveInstanceState does not throw.
	        m_Activity.getFragmentManager().beginTransaction()
	                .add(R.id.replace_panel, fragment, "UiReplaceOptionFragment")
	                .addToBackStack("UiReplaceOptionFragment").commitAllowingStateLoss();
	    }
	    
	    if (mIsPhone) {
	        mRibbonProvider.showReplace(true);
	    }
	}
	
	public void hideReplaceFragment() {
	    Fragment fragment = m_Activity.getFragmentManager().findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment != null && fragment.isVisible()) {
	        m_Activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	    }
	    
	    // In view mode the ribbon's replace state is left unchanged when the panel closes.
	    if (mIsPhone && !isViewMode()) {
	        mRibbonProvider.showReplace(false);
	    }
	}
	
	public void updateReplaceFragment(boolean hasFindText, boolean hasReplaceText) {
	    UiReplaceOptionFragment fragment = (UiReplaceOptionFragment) m_Activity.getFragmentManager()
	            .findFragmentByTag("UiReplaceOptionFragment");
	    if (fragment != null && fragment.isVisible()) {
	        // replacing needs both a find text and a replace text
	        fragment.updateUI(hasFindText, hasFindText && hasReplaceText);
	    }
	}
	
	public void deleteAutoSavedFile() {
	    CMLog.e("LC", "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
	    // A null or empty path means there is no auto-save, and nothing is deleted.
	    if (m_szAutoSavePath != null && m_szAutoSavePath.length() > 0) {
	        CMLog.f("RestoreFile");
	        CMLog.i("RestoreFile",
	                "UxDocViewerBase - deleteAutoSavedFile() - m_szAutoSavePath : [" + m_szAutoSavePath + "]");
	        File oFile = new File(m_szAutoSavePath);
	        if (oFile.exists()) {
	            oFile.delete();
	        }
	        // The restore record is removed even when the file is already gone, so no record is
	        // left pointing at a missing file.
	        FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(this, m_szAutoSavePath);
	    }
	}
	
	/**
	 * 문서의 변경사항 존재 여부를 반환
	 * 
	 * @return true(변경사항 있는 경우), false(변경사항 없는 경우)
	 */
	@Override
	public boolean isDocModified() {
		return m_oCoreInterface.isModified();
	}
	
	@Override
	public long getDocSize() {
		// Reports the size of the file on disk, which does not include unsaved edits.
		return FmFileUtil.makeFileItem(new File(m_strFilePath)).m_nSize; 
	}
	
	protected boolean showCastInfoDialog() {
	    if(getServiceInterface().isShowSyncInfoPopup()){
	        String message = getString(R.string.string_auto_synchronize_info);
            if(PoLinkUserInfo.getInstance().isOrangeUser()) {
                message = getString(R.string.orange_string_auto_synchronize_info);
            }
            else if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                message = getString(R.string.orange_auto_synchronize_info);
            }
            
            final Dialog dlg = DlgFactory.createCustomDialog(
                    this, 
                    null, 
                    R.drawable.popup_ico_notice, 
                    message, 
                    getString(R.string.cm_btn_ok), null, null, false, null);
            
            dlg.show();
            return true;
        }
	    return false;
	}

    @Override
    public void excuteFileItem(Object reader, FmFileItem itemInfo) {

    }

    @Override
    public void onCastDeviceConnected() {
        if(!mIsPause){
            // Casting is skipped while the activity is paused. For PO-format documents, the
            // PO-format path is cast instead of the opened file path.
            if(getServiceInterface().compareDocToPoLink()){
                final String szFilePath = (getServiceData().isPoFormatFile()? getServiceData().getPoFormatPath() : m_strFilePath);
                final FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(szFilePath), getFileId(),getServiceData().getTaskId());
                oFileItem.mStorageType = FmStorageType.POLINK;
                PoChromeCastReflectionAPI.launchChromeCast(oFileItem);
            }
        }
    }
    
    public enum UI_VIEW_MODE {
        NORMAL_VIEW,
        FULL_WIDTH,
        TEXT_REFLOW,
        MOBILE_VIEW
    }
    
    protected void showViewModeSetingDialog() {
    }
    
	public void setFullWidthView(boolean a_fEnable) {
	    if(a_fEnable){
	        // The same no-margin call is used both to turn the mode on and to turn it off. It is
	        // therefore issued only when the mode actually changes, because a repeated call would
	        // flip it back.
	        if(getCurrentViewMode() != UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
                // Reflow is turned off first because the two modes are exclusive.
                // setTextReflow(false) never calls back into this method, so the two setters
                // cannot loop.
                setTextReflow(false);
                m_oCoreInterface.setNoMarginViewMode();
	        }
	    } else {
	        if(getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
	            m_oCoreInterface.setNoMarginViewMode();
	        }
	    }
	    
	    if(a_fEnable)
	        this.mCurrentViewMode =UI_VIEW_MODE.FULL_WIDTH.ordinal();
	    else
	    {
	        // Disabling only falls back to NORMAL_VIEW when full width was the current mode. If
	        // another mode is active, it is left untouched.
	        if(getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal())
	            this.mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}
	
	
	
	public void setTextReflow(boolean a_fEnable) {
	    if(a_fEnable){
	        // This mirrors setFullWidthView. The reflow switch is sent only on a real change, and
	        // full width is cleared first.
	        if(getCurrentViewMode() != UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
                setFullWidthView(false);
                m_oCoreInterface.setWordReflowTextMode(a_fEnable);
	        }
	    } else {
	        if(getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
	            m_oCoreInterface.setWordReflowTextMode(a_fEnable);
	        }
	    }
	    
	    if(a_fEnable)
	        this.mCurrentViewMode =UI_VIEW_MODE.TEXT_REFLOW.ordinal();
	    else
	    {
	        if(getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal())
	            this.mCurrentViewMode = UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}
	
	public void setMobileViewMode(boolean a_fEnable) {
        
        if(a_fEnable) {
            // Pen drawings are hidden in mobile view, except for extension type 3.
            if(getDocExtensionType() != 3) {
                m_oCoreInterface.setViewerDrawingShow(false);
            }
            if (menuDrawingMode != null) {
                menuDrawingMode.setEnabled(false);
            }
            
            if(isShowingDrawingToolbar()){
                onStopDrawing();
            }
            
            // This is recorded even if mobile view is already active. In that case the original
            // becomes MOBILE_VIEW, and restoreOriginalViewMode then changes nothing.
            mOriginalViewMode = getCurrentViewMode();
            
            if(!isMobileViewMode()) {
                // Full width is cleared before entering mobile view. Reflow is not cleared here.
                if(isFullWidthViewMode())
                    setFullWidthView(false);
                
                this.mCurrentViewMode = UI_VIEW_MODE.MOBILE_VIEW.ordinal();
                m_oCoreInterface.setWordMobileViewMode(a_fEnable);
                if (menuMobileViewMode != null)
                    menuMobileViewMode.setSelected(true);
            }
        } else {
            if(isMobileViewMode()) {
                m_oCoreInterface.setWordMobileViewMode(a_fEnable);
                // The saved original mode is restored after the core engine leaves mobile view, so
                // that mode's own core call is applied last.
                restoreOriginalViewMode();
                if (menuMobileViewMode != null)
                    menuMobileViewMode.setSelected(false);
                // Drawing is shown again only when pen drawing is enabled. The base implementation
                // always returns true.
                if(isShowPenDraw()) {
                    m_oCoreInterface.setViewerDrawingShow(true);
                }
                if (menuDrawingMode != null)
                    menuDrawingMode.setEnabled(true);
            }
        }
    }
	
    protected int getCurrentViewMode() {
        return mCurrentViewMode;
    }
    
    protected int getOriginalViewMode() {
        return mOriginalViewMode;
    }
    
    public boolean isNormalViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal());
	}
    
	public boolean isReflowTextMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal());
	}
	
	public boolean isFullWidthViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal());
	}
	
	public boolean isMobileViewMode() {
	    return (getCurrentViewMode() == UI_VIEW_MODE.MOBILE_VIEW.ordinal());
	}
	
	protected boolean isKeepMobileViewMode() {
	    return misKeepMobileViewMode;
	}
	
	protected void restoreOriginalViewMode() {
	    // If the saved original mode is MOBILE_VIEW, none of these branches match and the current
	    // mode stays as it is.
	    if(getOriginalViewMode() == UI_VIEW_MODE.FULL_WIDTH.ordinal()) {
	        setFullWidthView(true);
	    }else if(getOriginalViewMode() == UI_VIEW_MODE.TEXT_REFLOW.ordinal()) {
	        setTextReflow(true);
	    }else if(getOriginalViewMode() == UI_VIEW_MODE.NORMAL_VIEW.ordinal()) {
	        // Both modes are switched off so that the engine is left with no margin or reflow
	        // state before the mode is set to NORMAL_VIEW.
	        setFullWidthView(false);
	        setTextReflow(false);
	        this.mCurrentViewMode =UI_VIEW_MODE.NORMAL_VIEW.ordinal();
	    }
	}
	
    protected void showShareDialog() {
        // 공유 팝업 button 클릭 시 온도 빔보 중일 때, toast
        if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
            Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        };
        
	    final FmtPOShare.ShareFragmentType type = FmtPOShare.ShareFragmentType.MAIN;
	    final String szFilePath = (getServiceData().isPoFormatFile()? getServiceData().getPoFormatPath() : m_strFilePath);
	    final FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(szFilePath), getFileId(),getServiceData().getTaskId());
        oFileItem.shared = mServiceInterface.isShared();
        oFileItem.isMyFile = mServiceInterface.isMyFile();
        oFileItem.mStorageType = getServiceData().convertServiceStorageToFmStorageType(getServiceData().getTargetStorageData().getServiceStorageType());
        ArrayList<FmFileItem> filelist = new ArrayList<>();
        filelist.add(oFileItem);
        // When isOrangeDMFI is set, the share chooser is bypassed and the file goes straight to
        // mail attachment.
        if (getServiceInterface().isOrangeDMFI()) {
            onClickShareItem(SHARETYPE.MAILATTACH, filelist);
        }else{
            if(PoLinkUserInfo.getInstance().isGuestUser()){
                POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this, true, 13000);
            }else{
                POShareMgr.getInstance().requestShowShareDlg(this, type, filelist, this);
            }
        }
	}
    
    @Override
    public void onClickShareItem(SHARETYPE type, ArrayList<FmFileItem> filelist) {
        // Unverified users get the verification dialog for group and improved share. For send link
        // they are allowed through only when the file is already shared with publicAuthority equal
        // to 1.
        if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
            switch (type) {
                case GROUPSHARE:
                case IMPROVEDSHARE:
                    DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                    return;
                case SENDLINK:
                    // This requires a non-empty list. The share dialog is always built from a
                    // one-item list.
                    final FmFileItem fileitem = filelist.get(0);
                    if (fileitem.shared) {
                        if (fileitem.publicAuthority != 1) {
                            DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                            return;
                        }
                    } else {
                        DlgFactory.createNotVerifyDialog(this, mNotVerifyDialogListener).show();
                        return;
                    }
                    break;
            }
        }

	    switch (type) {
		    case IMPROVEDSHARE: {
                showShareActivity(filelist, 0);
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.Sharing;
		    	break;
		    }
		    case SENDLINK: {
                showShareActivity(filelist, 1);
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.SendLink;
		    	break;
		    }
		    case MAILATTACH: {
		    	sendEmail();
		    	PoDataMiningEnum.PoTypeSharing sharing = PoDataMiningEnum.PoTypeSharing.Attachment;
		    	break;
		    }
		    case SAVETOPODRIVE:
		    	showSaveToPoDriveConfirm();
		    	break;
	    }

        // The share chooser is closed after any choice, including when an unverified user was
        // allowed through.
        if (mShareSelectDialog != null && mShareSelectDialog.getDialog() != null) {
            if (mShareSelectDialog.getDialog().isShowing()) {
                mShareSelectDialog.dismiss();
            }
        }
	}
	
	@Override
	public void onDisMissDlg() {
		
	}
    
    public void showContentPanelFragment(UiBaseContentPanelFragment fragment) {
        
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub_content_panel_bottom);
        if (viewStub != null) {
            viewStub.inflate();
        }
        
        // At most one content panel exists. It is found by the same simple class name tag that
        // hideContentPanelFragment uses.
        if (!hasContentPanelView()) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.panel_holder, fragment, UiBaseContentPanelFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }
    
    protected void hideContentPanelFragment() {
        
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName()));
        fragmentTransaction.commit();
    }
    
    protected boolean hasContentPanelView() {
        
        FragmentManager fragmentManager = getFragmentManager();
        return fragmentManager.findFragmentByTag(UiBaseContentPanelFragment.class.getSimpleName()) != null ? true : false;
    }
    
    public void cloudPrintProc() {
        
        CMLog.v("PRINT", "UxDocViewerBase - cloudPrintProc()");
        // A non-null save path means a print export is already under way, so repeated taps do not
        // start a second one. The progress dialog is created once and then reused.
        if(m_strSavePath == null){
            
            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.ExportPDFThenPrint;

            String szTitle = getResources().getString(R.string.string_common_mainmenu_print);
            String szContent = getResources().getString(R.string.string_print_ready);

            if (mProgressDialog == null) {
                mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
            }
            
            mProgressDialog.setTitle(szTitle);
            mProgressDialog.setMessage(szContent);
            mProgressDialog.show();
            
            m_oCoreInterface.setPenSave(true);
            // The PDF is named after the document without its extension. For example,
            // "report.docx" becomes getPrintDir() + "report.pdf".
            String pdfPath = getPrintDir()+EditorUtil.getFileNameWithoutExtension(m_strFilePath)+".pdf";
            m_strSavePath = saveDocumentForPrint(this, pdfPath);
        }
    }
    
    @Override
    public void onServiceResult(int a_nResult, Object... oArgs) {
        super.onServiceResult(a_nResult, oArgs);
        switch (a_nResult) {
        	case 52: {
        		// The read position is forwarded to the handler as message -1318 under the key
        		// "readPosition".
        		int readPosition = (Integer)oArgs[0];
                Message msg1 = EditorUtil.createMessage(m_oHandler, -1318, "readPosition", readPosition);
                m_oHandler.sendMessage(msg1);
            } break;

        	case 53:   
              if(mIsTablet)
                  mActionBarTitle.setText(FmFileUtil.getFullName(m_strFilePath));
              else
                  setTitleAfterSave(FmFileUtil.getFullName(m_strFilePath));
              break;
        	case 56:
        	    boolean isSuccess = (Boolean) oArgs[0];
        	    int errorCode = (Integer) oArgs[1];
        	    
        	    // Error code 768 shows a copy-error toast, and -1 shows no toast at all. The
        	    // activity finishes in every case.
        	    if (errorCode == 768) {
        	    	showToast(getString(R.string.filemanager_file_copy_error_msg), Toast.LENGTH_SHORT);
        	    } else if (errorCode != -1) {
    	    	    showToast(isSuccess ? R.string.sucees_doc_error_report : R.string.cm_err_network_fail, Toast.LENGTH_SHORT);
        	    }
        	    
        	    finish();
        	    
        	    break;
        	case 43:
                if (mShouldUpdateStarred) {
                    updateStarredData();
                }
                break;
        }
    }
    
    public boolean canDisplayPageIndicator() {
        // This relies on NORMAL_VIEW (0) and FULL_WIDTH (1) being the first two entries. The
        // indicator is hidden in reflow and mobile view, so reordering the enum changes this
        // result.
        return getCurrentViewMode() <= UI_VIEW_MODE.FULL_WIDTH.ordinal();
    }
    
    public void setBadgeCount(int count) {
        
        if (tvBadgeCount != null) {
            // The badge is hidden at zero or below and capped in text. For example, 0 hides it, 42
            // shows "42", and 150 shows "99+".
            if (count < 1) {
                tvBadgeCount.setVisibility(View.GONE);
            } else if (count > 99) {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText("99+");
            } else {
                tvBadgeCount.setVisibility(View.VISIBLE);
                tvBadgeCount.setText(String.valueOf(count));
            }
        }
    }

    public boolean isShowPenDraw(){
        return true;
    }

    public void cancelTextMark() {

    }
    
    protected void onStopDrawing() {
    }
    
    public void showMenuInterface() {
        setRibbonFullMode(false);
        if(mIsPhone) {
            showActionbar();
        }
        notifyIntoFullMode(false);
    }

    public void hideMenuInterface() {
        // On tablets the ribbon collapses to full mode, while on phones the action bar is hidden
        // instead.
        if(mIsTablet) {
            setRibbonFullMode(true);
        } else {
            hideActionbar();
        }
        notifyIntoFullMode(true);
    }

    public void showActionbar() {}
    public void hideActionbar() {}

    @Override
    public int getReadPosition() {
        return m_oCoreInterface.getCurrentPageIndex();
    }

    public int getZoomRate() {
        int nZoom;
        // Only when the view status is 3 is the actual zoom ratio read. Otherwise the view status
        // value itself is returned as the zoom.
        if( m_oCoreInterface.getViewStatus() == 3)
        {
            nZoom = m_oCoreInterface.getCurrentZoomRatio();
        }
        else
        {
            nZoom = m_oCoreInterface.getViewStatus();
        }
        return nZoom;
    }

    public void updateActionbar() {
        if (actionbarShowHideAble()) {
            CMLog.e("FULL_VIEW_MODE", "updateActionbar");
            // Pending hide messages are cleared first, so repeated calls restart the 500 ms delay
            // instead of stacking several hides.
            mActionbarHideHandler.removeMessages(1);
            mActionbarHideHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }
}
