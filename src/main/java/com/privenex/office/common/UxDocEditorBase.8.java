package com.privenex.office.common;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UDM;
import com.privenex.common.UxSaveAndCloseActivity;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInlinePopup;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.List;

public abstract class UxDocEditorBase extends UxDocViewerBase implements UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener, com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE, com.privenex.office.evengine.E.EV_PEN_MODE, UiFileSaveDialogFragment.OnSavePathDialogListener, UiUnitView.OnCommandListener
{

    /** 주석(Indicator) 바 생성 */
    protected UiPopupIndicator      m_oIndicator = null;

    // 오토 세이브 프로그레스 여부
    RelativeLayout                  mAutoSaveProgress;

    // 다름이름으로 저장
    UiFileSaveDialogFragment        m_oFileSaveDialog = null;
    private                         int mInsertShapeMode;
    private                         UiMessageDialog mSaveConfirmDialog;
    private Dialog                  mUploadConfirmDialog;                                                   // 업로드 실패 시 표시되어야하는 팝업

    protected EvEditorObjectProc mEvObjectProc;

    private int mPrevTouchType = 0;
    private int mPrevTouchX = 0;
    private int mPrevTouchY = 0;

    @Override
    public boolean dispatchTouchEvent( MotionEvent a_event )
    {
        // While the auto-save overlay is visible every touch is swallowed, so the document cannot
        // change during the save and the timer is not reset by it.
        if( isAutoSaving() == true )
        {
            return true;
        }

        if( m_oIndicator != null && m_oIndicator.IsShowingIndicator() == true )
        {
            // The indicator is forced to hide only when no object is being edited, the touch falls
            // outside the current object and also outside the indicator itself.
            if( mEvObjectProc.getObjectInfo().eEditing == 0 && mEvObjectProc.isPointInObject( (int)a_event.getX(), (int)a_event.getY() ) == false )
            {
                // The indicator uses coordinates relative to the surface, so the top bar height is
                // subtracted from the event's Y before the hit test.
                if( m_oIndicator.IsPosInIndicator( (int)a_event.getX(), (int)a_event.getY()-EditorUtil.getTopBarHeight( this, getSurfaceView() ) ) == false )
                    m_oIndicator.alwaysShow( false );
            }
        }

        // In these two shape insert modes a touch outside the surface view cancels the pending
        // insert, and the engine gets ACTION_CANCEL at the object's end point.
        if ((mInsertShapeMode == 110) || (mInsertShapeMode == 111))
        {
            Rect rect = new Rect();
            m_oSurfaceView.getGlobalVisibleRect(rect);
            if (false == rect.contains((int) a_event.getX(), (int) a_event.getY()))
            {
                int x = mEvObjectProc.getObjectInfo().endRangePoint.x;
                int y = mEvObjectProc.getObjectInfo().endRangePoint.y;
                m_oCoreInterface.sendCommonHIDEvent(MotionEvent.ACTION_CANCEL, x, y, 0, 1, 1);
            }
        }

        // The last action and position are kept before the event is passed on, so they always hold
        // the most recent raw touch, even one the indicator check hid.
        mPrevTouchType = a_event.getAction();
        mPrevTouchX = (int)a_event.getX();
        mPrevTouchY = (int)a_event.getY();



        // Any touch counts as user activity and restarts the auto-save countdown, so a save only
        // fires after a quiet period.
        EvAutoSaveProc.getInstance().resetTimer();

        return super.dispatchTouchEvent( a_event );
    }



    //#### 자동저장 관련 함수 ####//
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean OnTempSaveFired()
    {
        // A document with no file path cannot be temp-saved; false tells the caller that nothing
        // was started.
        if ( m_strFilePath == null)
            return false;
        setSaveMode( 4 );

        // The temp path is created once and reused, so later temp saves overwrite the same file.
        if ( m_tmpSavePath == null )
        {
            OnTempPathCreate();
            // 저장 시작을 알림.
            showSaveProgressBar(-272);
            // 임시 저장을 한다.
            m_oCoreInterface.emailsaveDocument(m_tmpSavePath);
        }
        else
        {
            showSaveProgressBar(-272);
            // 전송 받은 임시 경로를 기반으로 임시 저장한다.
            m_oCoreInterface.emailsaveDocument(m_tmpSavePath);
        }
        return true;
    }

    //##### 자동저장 구현 - S #####//
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected boolean isEnabledAutoSave()
    {
        // Checks run in order and the first failing one decides; needsBlockAutoSave also resets
        // the auto-save timer when it blocks.
        boolean bEnable = true;

        if(needsBlockAutoSave())
        {
            CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - needsBlockAutoSave() == true");
            bEnable = false;

        }
        else if (!isTempFileModified())
        {
            CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - isTempFileModified() == false");
            bEnable = false;

        }
        else if( this.isGuideFile() )
        {
            CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - this.isGuideFile() == true");
            bEnable = false;
        }
        else if (null != mProgressDialog && mProgressDialog.isShowing())
        {
            CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - mProgressDialog.isShowing() == true");
            bEnable = false;
        }

        return bEnable;
    }

    protected boolean isAutoSaveIgnoreStatus(ComponentName top)
    {
        // 문서 총 변경 정보가 로드되지 않은 경우 || 새글이고 템프 없는 경우
        boolean bStatus =  (!isTotalLoadCompleted() && !isNewFile()) && !isNewTemplateFile();

        //현재 탑이 사용자 컨트롤 영역인 경우
        bStatus = bStatus || (top.getClassName().equals(UiFileSaveActivity.class.getName()) ||
                top.getClassName().equals(UxSaveAndCloseActivity.class.getName()));

        // 다른이름으로 저장창이 떠있는경우
        bStatus = bStatus || (m_oFileSaveDialog != null && m_oFileSaveDialog.isShow());

        return bStatus;
    }

    private boolean needsBlockAutoSave()
    {
        // getRunningTasks(1) looks only at the top task; any exception is swallowed, and the
        // result is then "do not block".
        try
        {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(1);

            for (ActivityManager.RunningTaskInfo processInfo : procInfos)
            {
                ComponentName componentInfo = processInfo.topActivity;

                // The timer is reset before returning, so the next try waits a full interval
                // instead of firing again at once.
                if(isAutoSaveIgnoreStatus(componentInfo))
                {
                    //사용중이면 자동저장 시작 타이머 제거
                    EvAutoSaveProc.getInstance().resetTimer();
                    return true;
                }
            }
        }
        catch(Exception e)
        {}

        return false;
    }

    private boolean isAutoSaving()
    {
        // The visible progress overlay is the only marker that an auto-save is running; it stays
        // set until something hides the view again.
        if( mAutoSaveProgress != null && mAutoSaveProgress.getVisibility() == View.VISIBLE )
            return true;
        else
            return false;
    }
    protected void autoSaveProc(boolean bActivityCheck)
    {
        CMLog.e("EvAutoSavePro", "autosaveProc - START");
        // A finishing activity is never auto-saved, which avoids writing from an activity that is
        // being torn down.
        if( isFinishing() ) {
            CMLog.e("EvAutoSavePro", "isFinishing() == true");
            return;
        }
        setSaveMode(3);
        // Pending IME composition is committed first so typed but unconfirmed text is in the saved
        // file; doc type 2 skips this step.
        if( getDocType() != 2 )
            getSurfaceView().finishComposingText();
        
        // The progress container is looked up lazily on first use and then cached.
        if( mAutoSaveProgress == null ) {
            mAutoSaveProgress = (RelativeLayout)findViewById(R.id.rlAutoSaveProgressContainer);
        }
        mAutoSaveProgress.setVisibility( View.VISIBLE );

        m_szAutoSavePath = getAutoSavePath();
        m_oCoreInterface.autosaveDocument(m_szAutoSavePath);

    }

    private void doAutoSave()
    {
        CMLog.e( "EvAutoSavePro", "doAutoSave - START" );
        // The delay lets the app's background state settle before it is checked; from Lollipop on
        // the shared lifecycle delay replaces the 50 ms default.
        long time = 50;
        if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP))
            time = PoLinkLifecycleListener.BackgroundCheckDelayedTime;

        m_oHandler.postDelayed( new Runnable() {
            @Override
            public void run()
            {
                // This path saves only once the app has really gone to the background; if the user
                // came back in time nothing happens.
                if( isApplicationSentToBackground( UxDocEditorBase.this ) == false )
                {
                    CMLog.e("EvAutoSavePro", "isApplicationSenttoBacgroud");
                    return;
                }
                if( isEnabledAutoSave() == false )
                {
                    CMLog.e( "EvAutoSavePro", "isEnableAutoSave" );
                    return;
                }

                // The delayed run checks isEnabledAutoSave again, because state may have changed
                // during the delay.
                autoSaveProc( true );
            }
        }, time );

    }

    @Override
    public boolean OnAutoSaveFired()
    {
        // This is called from the auto-save timer, so the save itself is posted to the UI thread;
        // the return value only reports whether it was scheduled.
        if( isEnabledAutoSave() == false )
            return false;

        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                CMLog.e("EvAutoSavePro", "auto save");
                autoSaveProc(false);
            }
        });

        return true;
    }

    //##### 자동저장 구현 - E #####//
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Table Inline Popup을 열어준다.
     */
    public void openTableInlinePopup()
    {
        // Any open inline popup is dismissed first so two popups never overlap.
        dismissInlinePopup();

        Point ptObjectStart = mEvObjectProc.getObjectInfo().startRangePoint;
        Point ptObjectEnd = mEvObjectProc.getObjectInfo().endRangePoint;

        UiTableInlinePopup oPopup = new UiTableInlinePopup( this );
        oPopup.showAtLocation( getSurfaceView(), ptObjectStart, ptObjectEnd );
    }

    /**
     * 문서의 변경 여부를 알아낸다.
     * @return  변경이 있으면 true 아니면 false 반환
     */
    public boolean isModified()
    {
        // Once usage is exceeded the document always reports unmodified, so no save prompt
        // appears.
        if( m_oCoreStatusHelper != null && !isUsageExceeded() )
            return m_oCoreStatusHelper.isModified();
        else
            return false;
    }

    public boolean showCloseConfirm()
    {
        // PO format files and files not owned by the user close without a prompt.
        if( getServiceData().isPoFormatFile() == true || !getServiceData().isMyFile() )
            return false;
        
        if( isModified() == false && isRestoreFile() == false)
        {
            // An unmodified document still asks to save when its last cloud upload failed; the
            // dialog is built once and then reused.
            if (getServiceData().IsCloudUploadFail() == false)
                return false;
            // 업로드를 실패한 상태로 종료하는 경우 저장 여부를 묻는다.
            if (mUploadConfirmDialog == null)
            {
                mUploadConfirmDialog = DlgFactory.createDefaultDialog(this, getResources().getString(R.string.string_doc_close_save_confirm_Title),
                        0, getString(R.string.save_confirm_fail_upload),
                        getString(R.string.string_filesave_save), getString(R.string.string_filesave_nosave),
                        getString(R.string.string_common_button_cancel), false, new DialogListener()
                {
                    @Override
                    public void onClickDialogItem(boolean bIsPositive, boolean bIsNegative, boolean bIsNeutral, int which)
                    {
                        if (bIsPositive)
                        {
                            // 저장함
                            onCommand(null, UiEnum.EUnitCommand.eUC_Doc_Close_Save_Confirm);
                        }
                        else if (bIsNegative)
                        {
                            // 저장하지 않음
                            onCommand(null, UiEnum.EUnitCommand.eUC_Doc_Close_Save_No);
                        }
                        else
                        {
                            // 취소
                            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
                        }
                    }
                });
            }
            mUploadConfirmDialog.show();
            return true;
        }
        else
        {
            // A protected document is never offered a save on close, even when modified.
            if( mProtectedDoc == true )
                return false;

            // The dialog is created once; on reuse only the title and message are reset, because
            // the restore state may differ between calls.
            if( mSaveConfirmDialog == null )
            {
                if( isRestoreFile() == true )
                    mSaveConfirmDialog = new UiMessageDialog( this, getResources().getString(R.string.string_doc_close_save_confirm_Title), getResources().getString(R.string.string_slideshow_save), UiEnum.EUnitStyle.eUS_Dialog3Button );
                else
                    mSaveConfirmDialog = new UiMessageDialog( this, getResources().getString(R.string.string_doc_close_save_confirm_Title), getResources().getString(R.string.string_doc_close_save_confirm_message), UiEnum.EUnitStyle.eUS_Dialog3Button );
                mSaveConfirmDialog.createView();
            }
            else
            {
                mSaveConfirmDialog.setTitle(getResources().getString(R.string.string_doc_close_save_confirm_Title));
                if( isRestoreFile() == true )
                    mSaveConfirmDialog.setTextMessage( getResources().getString(R.string.string_slideshow_save) );
                else
                    mSaveConfirmDialog.setTextMessage( getResources().getString(R.string.string_doc_close_save_confirm_message) );
            }
            // Button texts and commands are set on every call, so a reused dialog always sends
            // these close commands; back or cancel acts like the neutral button.
            mSaveConfirmDialog.setPositiveText(R.string.string_filesave_save);
            mSaveConfirmDialog.setNeutralText(R.string.string_common_button_cancel);
            mSaveConfirmDialog.setNegativeText(R.string.string_filesave_nosave);

            mSaveConfirmDialog.setPositiveDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_Confirm, 0 );
            mSaveConfirmDialog.setNeutralDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_Cancel, 0 );
            mSaveConfirmDialog.setNegativeDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_No, 0 );
            mSaveConfirmDialog.setCancelDismissCommand( UiEnum.EUnitCommand.eUC_Doc_Close_Save_Cancel, 0 );


            mSaveConfirmDialog.registerCommandListener(this);
            mSaveConfirmDialog.show(true);

            return true;
        }
    }

    protected void     hideRulerBar(){}

    @Override
    public void onObjectTypeChanged(int a_nNewObjType)
    {
        if( mInlinePopup != null && mInlinePopup.isShow() == true )
            mInlinePopup.hide();

        m_oCoreInterface.setCurrentObjectType( a_nNewObjType );

        if( mRibbonProvider != null )
            mRibbonProvider.objectTypeChange( a_nNewObjType );
        
        if( mIsPhone == true )
            UiNavigationController.getInstance().dismiss();
    }

    @Override
    public void onObjectChangedToSameType()
    {
        UiNavigationController.getInstance().notifyObjectChangedButSameType();
    }

    //##### 다른 이름으로 저장 DialogFragment의 Listener - S #####//
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode a_eSaveMode, String a_szUploadPath, String a_szLocalPath, PoServiceInterface.PoServiceStorageData serviceStoragedata)
    {
        CMLog.d("PDF_EXPORT", "UxDocEditorBase - OnFilePathSelected() - a_eSaveMode : ["+a_eSaveMode+"], a_szUploadPath : ["+a_szUploadPath+"], a_szLocalPath : ["+a_szLocalPath+"]");
        
        // The save path and upload target are stored before the branches, since the later save,
        // copy and upload steps read them from the fields.
        m_strSavePath = a_szLocalPath;
        setSavethenUpload( a_szUploadPath );
        getServiceData().setTargetStorageData(serviceStoragedata);

        if( a_eSaveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PDF )
        {
            // 저장 프로세스 시작 알림
            setSaveMode( 5 );
            showSaveProgressBar(-272);
            // One page entry with value 0 is passed with count 1 to the PDF export call.
            int nPageArray[] = {0};

            // For storage that needs SAF the engine writes to a temp path first, and the result is
            // then copied to the target.
            if(SafHelper.isNeedSAF(a_szLocalPath) == true){
                mEngineSavePath = getTempSavePathForSDCard(a_szLocalPath);
                m_oCoreInterface.exportPDF( mEngineSavePath, 0, nPageArray, 1 );
            }else{
                m_oCoreInterface.exportPDF( a_szLocalPath, 0, nPageArray, 1 );
            }
        }
        else if( a_eSaveMode == UiFileSaveDialogFragment.SaveMode.SEND_EMAIL )
        {
            // 메일 전송 모드는 여기서 처리하지 않는다.
        }
        else if( a_eSaveMode == UiFileSaveDialogFragment.SaveMode.MAKE_DUPLICATE )
        {
            String szSrcPath = getServiceData().getPoFormatPath();
            // The copy keeps the user's chosen name but takes its extension from the source PO
            // format file.
            String szDstPath = FmFileUtil.getFilenameWithoutExt( a_szLocalPath ) + "." + FmFileUtil.getFileExtString( szSrcPath );

            File oSrcFile = new File( szSrcPath );
            File oDstFile = new File( szDstPath );

            // The stored file is copied as it is, so unsaved edits are not in the duplicate; only
            // a result of 0 counts as success.
            if( FmFileUtil.copyFile( oSrcFile, oDstFile, null ) == 0 )
            {
                // 편집 중 수정 사항이 있어도 저장되어 있는 파일을 기본으로 카피하고 업로드한다.
                // 업로드 명령
                getServiceInterface().startPoLinkUpload( szDstPath, a_szUploadPath, getSaveMode() );

                String path = PoLinkConvertUtils.convertToPoLinkPath( m_Activity, a_szUploadPath );
                // For these users with PoLink storage the toast shows the recent list name instead
                // of the converted path.
                if( PoLinkUserInfo.getInstance().isOrangeProUser() &&
                    getServiceData().getTargetStorageData().getServiceStorageType().equals( PoServiceStorageType.PoLink ) )
                    path = getString( R.string.recent );

                showToast( m_Activity.getString( R.string.copy_to_path, path ), Toast.LENGTH_SHORT );
            }
            else
                showToast( m_Activity.getString( R.string.cm_error_title ), Toast.LENGTH_SHORT );
        }
        else if( a_eSaveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PO_FORMAT )
        {
            // 저장 프로세스 시작 알림
            setSaveMode(7);
            getServiceInterface().setDocInflowRoute( PoDataMiningEnum.PoInflowRoute.PDEXPORT );

            // 파일 카피.
            if(SafHelper.isNeedSAF(a_szLocalPath) == true){
                // Save mode 7 is replaced by 2 before the SAF copy starts, while the plain copy
                // path keeps mode 7.
                SafCopyThread oThread = new SafCopyThread(m_strFilePath, m_strSavePath, null, m_oHandler );
                setSaveMode(2);
                showSaveProgressBar(-272);
                oThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                DocCopyThread oThread = new DocCopyThread( m_strFilePath, m_strSavePath, m_oHandler );
                if( oThread != null )
                {
                    showSaveProgressBar(-272);
                    oThread.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
                }
            }

        }
        else
        {
            // 수정사항이 없으면 파일을 복사하고, 있으면 엔진으로 저장한다.
            if (mWriteProtected == false && m_oCoreInterface.isModified() == false && isNewFile() == false && isNewTemplateFile() == false  )
            {
                if(SafHelper.isNeedSAF(a_szLocalPath) == true){
                    SafCopyThread oThread = new SafCopyThread(m_strFilePath, m_strSavePath, null, m_oHandler );
                    setSaveMode(2);
                    showSaveProgressBar(-272);
                    oThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    DocCopyThread oThread = new DocCopyThread( m_strFilePath, m_strSavePath, m_oHandler );
                    if( oThread != null )
                    {
                        setSaveMode(2);
                        showSaveProgressBar(-272);
                        oThread.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
                    }
                }

            }
            else
            {
                // 저장 시작을 오류 리포팅에 알린다.
                FmFileItem item = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, item);
                statusData.isModified = m_oCoreInterface.isModified();
                SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);

                setSaveMode( 2 );
                if( SafHelper.isNeedSAF( a_szLocalPath ) == true )
                {
                    // SAF targets are saved through a temp path kept in mEngineSavePath, and the
                    // result is copied over afterwards.
                    mEngineSavePath = getTempSavePathForSDCard(a_szLocalPath);
                    showSaveProgressBar(-272);
                    saveDocumentAs( this , mEngineSavePath );
                }
                else
                {
                    showSaveProgressBar(-272);
                    saveDocumentAs( this , a_szLocalPath );
                }
            }
        }
    }
    //##### 다른 이름으로 저장 DialogFragment의 Listener - E #####//
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 저장 Dialog가 Cancel로 닫힐 때 호출되어 저장 타입을 초기화한다.
     */
    @Override
    public void OnSaveDialogCancelDismiss()
    {
        m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
    }

    /**
     * 저장 Dialog가 닫힐 때 호출되어 페이지 이벤트를 기록한다.
     */
    @Override
    public void OnSaveDialogDismiss()
    {
        recordPageEvent();
    }

    @Override
    protected void onChangeZoomMode(boolean bSetZoom) {
        //nothing
    }

    public Menu getMenu()
    {
        return m_oMenu;
    }

    /**
     * Type 1 and type 2 pick which unsupported 3D effect message to show; any other value is
     * ignored.
     */
    public void OnCoreNotifyToast( int type )
    {
        switch( type )
        {
            case 1:
                showToast(getResources().getString(R.string.dm_not_support_3drotation_and_3dbevel), Toast.LENGTH_LONG);
                break;
            case 2:
                showToast(getResources().getString(R.string.dm_not_support_3drotation), Toast.LENGTH_LONG);
                break;
            default:
                break;
        }
    }
}
