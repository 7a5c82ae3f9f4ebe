/*
 * Turns the document viewer into an editor: it switches between edit mode 0 and view mode 1,
 * inserts media returned by picker or camera apps, and runs save, save-as, export and autosave.
 * Saves start in requestSave, doSave, OnFilePathSelected or OnTempSaveFired, which set
 * m_eSavingType, the save mode and m_strSavePath. The engine's result comes back through
 * handleMessage, which then posts an after-save message that uploads, prints, sends or closes
 * according to m_eSavingType. Image inserts share TEMP_IMAGEPATH and the insert size fields.
 * Autosave runs through the EvAutoSaveProc singleton, registered in initAutoSaveProc and removed
 * in finish and onDestroy.
 */
package com.privenex.office.common;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.UDM;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_PEN_MODE;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import android.os.AsyncTask;
import android.view.View;
import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UserClasses;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.bookclip.BookClipHelper;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.PreferencesUtil;
import java.io.File;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiDrawingToolbar;
import com.privenex.util.EditorUtil;
import java.util.List;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import com.privenex.common.helpers.PhClipboardHelper;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.gesture.UxEditorGestureDetector;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiHwpDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.privenex.office.word.UxWordEditBaseActivity;
import android.view.ContextMenu;
import com.privenex.common.CoNotification;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import android.view.KeyEvent;
import com.privenex.common.dialog.DialogListener;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.evengine.E;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.SaveMode;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.gesture.UxPanningGestureDetector;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Rect;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSaveAndCloseActivity;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInlinePopup;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.provider.OpenableColumns;
import java.io.FileOutputStream;
import java.io.InputStream;
import android.view.ActionMode;
import android.widget.CheckBox;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import java.util.ArrayList;

abstract public class UxDocEditorBase extends UxDocViewerBase implements
		UDM.UDM_CONTEXT_ID,
		UDM.USER_DEFINE_MESSAGE,
		EvAutoSaveProc.OnAutoSaveFiredListener,
		EvAutoSaveProc.OnModifiedListener,
		OnObjectChangedListener,
		EV_EDIT_OBJECT_TYPE,
		EV_PEN_MODE,
		UiFileSaveDialogFragment.OnSavePathDialogListener,
		UiUnitView.OnCommandListener
{
	// 이미지 인서트 관련
	private static int MAX_IMAGESIZE = 1024;

	/**
	 * Fixed file that is both the camera's output target and the copy target for content URIs in
	 * ImageInsertThread. Because every image insert writes this one path, the inserts are run one
	 * at a time.
	 */
	private final static String TEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.bmp";

	/**
	 * Temporary JPEG used only for sheet documents (doc type 2). The camera bitmap is written
	 * here, handed to insertImage by path, and deleted right after the call.
	 */
	private final static String SHEETTEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.sheet_temp_image.jpg";

	/**
	 * Editor callback built in onCreate from the edit object handler and the clipboard helper, so
	 * it must be created after both of them.
	 */
	protected ICoDocEditorCB m_oEditorCB = null;

	/**
	 * Truncated-extension path remembered when the 2003-format save would overwrite an existing
	 * file. It is read back when the user confirms eUC_File_SaveAsOverwite.
	 */
	private String m_strOverwritePath = "";

	/**
	 * Set at load completion to true when the file is shared and not the user's own. Such a
	 * document is opened in view mode 1.
	 */
	protected boolean mIsSharedDoc = false;

	/**
	 * Pixel size the next insertImage call uses. It is written by getResizedImageFromFilePath,
	 * swapped by exifOrientationToDegress for 90 and 270 degree photos, and reset to 0 after each
	 * insert.
	 */
	private int					m_nInsertImageWidth			= 0;

	private int					m_nInsertImageHeight		= 0;

	/**
	 * Cell-paste availability flags, kept only for callers through setbCanPasteCell and
	 * getbCanPasteCell and the format variants.
	 */
	private boolean m_bCanPasteCell = false;

	private boolean m_bCanPasteFormatCell = false;

	/**
	 * Popup state flags, all returned to false or -1 by clearObjectInlinePopupInfo; -1 in the two
	 * int fields means nothing is selected.
	 */
	public boolean m_bIsMemoText = false;

	public boolean m_bIsHyperlink = false;

	public boolean m_bIsPhoneNumber = false;

	/**
	 * True while another app has been started to pick or capture media for insertion. onPause
	 * skips its autosave while this is set, and each activity-result branch for media clears it.
	 */
	protected boolean			m_bIsInsertImage = false;

	public int m_nSelectedObjectType = -1;

	public int m_nPopupSelectType = -1;

    /**
     * Current shape insert mode code. Values 110 and 111 make dispatchTouchEvent cancel touches
     * outside the surface; 110, 111 and 112 turn off fling; 110 also suppresses the inline popup.
     */
    private                         int mInsertShapeMode;

						// Shape Mode type

	// 멀티선택 관련 boolean 
	private boolean	isMultiSelectionMode;

	
	protected boolean m_bShowIME = false;

	/**
	 * Object handler used in edit mode; getObjectHandler returns it whenever getViewMode is not 1,
	 * and the viewer's handler otherwise.
	 */
	protected EvEditorObjectProc mEvObjectProc;

    /** 주석(Indicator) 바 생성 */
    protected UiPopupIndicator      m_oIndicator = null;

    // 다름이름으로 저장
    UiFileSaveDialogFragment        m_oFileSaveDialog = null;

	/**
	 * Handler for delayed pastes. pasteDelayed queues an empty message 100 ms ahead and the
	 * message content is ignored; every message triggers doPaste(2).
	 */
	Handler m_oPasteHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			m_oClipBoard.doPaste(2);
		}
	};

	/**
	 * Caret task over the surface view, created in onCreate; showCursor, sendDummyEvent and the
	 * -268 message ask it to redraw the caret.
	 */
	protected EvCaretTask			m_oCaretHandler;

    /**
     * Close-confirmation dialog, created lazily by showCloseConfirm and reused afterwards;
     * onChangeLocale re-labels it while it is visible.
     */
    private                         UiMessageDialog mSaveConfirmDialog;

	/**
	 * Singleton record of the current selection. onDestroy drops the reference, and
	 * setCurrentObjectItem fetches it again unless the activity is finishing.
	 */
	protected DocSelectObcjectItem mSelectObjectItem;

    public UiFindCallback getFindCallback() {
        return mFindCallback;
    }

    /**
     * Find/replace action-mode callback; every find, replace and back-key path checks it for null
     * before use.
     */
    protected UiFindCallback	mFindCallback = null;

    // 오토 세이브 프로그레스 여부
    RelativeLayout                  mAutoSaveProgress;

    /**
     * True only between a user-driven mode switch and the next changeEditViewMode call, which
     * passes it to the ribbon and clears it.
     */
    boolean		mChangedByUser;

    /**
     * Dialog asking whether to save when closing after a failed cloud upload; built once and then
     * reused.
     */
    private Dialog                  mUploadConfirmDialog;

	
	/**
	 * False from onPause until onPostResume has run restructureRibbonInterface.
	 */
	protected boolean m_bIsFinishedResume = false;

	/**
	 * Replace flags. The image flag is cleared after the posted insert, the video flag in
	 * insertVideo and after the video-capture result; the table and chart flags are only set here
	 * and read through isReplaceTable/isReplaceChart.
	 */
	protected boolean	mIsReplaceImage = false;

	protected boolean	mIsReplaceVideo = false;

	protected boolean	mIsReplaceTable = false;

	protected boolean	mIsReplaceChart = false;

							// 차트 교체

	private int 		mPrevTouchType = 0;

	/**
	 * Last touch position and action, written on every dispatchTouchEvent; onConfigurationChanged
	 * replays them to cancel a touch that was still in progress.
	 */
	private int		mPrevTouchX = 0;

	private int		mPrevTouchY = 0;

	/**
	 * Pen drawing visibility kept per mode: view mode starts shown and edit mode starts hidden.
	 * isShowPenDraw and updatePenDrawShow choose by m_nViewMode.
	 */
	private boolean 	mViewPenDraw = true;

	private boolean	mEditPenDraw = false;

	/**
	 * Set by showIme: true when a show request passes the ribbon check, false on every hide.
	 */
	public boolean isShowCaretIndicator = false;

	
	@SuppressWarnings("unused")
	private final int mStyle_num = 1;

    /**
     * Action bar buttons, looked up lazily by adaptChangedActionbar the first time the matching
     * mode's bar is built; handlers compare clicked views against them by identity.
     */
    protected ImageButton menuUndo = null;

	

    protected ImageButton menuTalke = null;

	/* New ActionBarIcon */
	protected ImageButton menuRedo, menuTalkv;

    protected TextView mEditModeChange = null;

	protected TextView mViewModeChange;

	//===================================================================================
	//	My IME ResultReceiver class ..
	//===================================================================================

	private class IMEResultReceiver extends ResultReceiver
	{
		/**
		 * The Handler binds to the looper of the thread that creates the receiver; showIme creates
		 * it on first use.
		 */
		public IMEResultReceiver() {
			super(new Handler());
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {

			// Only result code 2 is acted on; it calls showImeChangeSuccess, which is an empty
			// hook in this class.
			switch( resultCode )
			{
				case 2: showImeChangeSuccess(); break;
			}
		}

	}

	private IMEResultReceiver mImeResultReceiver;

	@Override
	public EvObjectProc getObjectHandler() {
		// Returns the viewer's object handler in view mode 1 and the edit handler in every other
		// mode.
		return isViewerMode() ? mEvViewerObjectProc : mEvObjectProc;
	}

	public UxCoreStatusHelper getToolBarUpdater() {

		return m_oCoreStatusHelper;
	}

    public void showObjectAnimationDialogFragment() {
    }

	public EvCaretTask getCaretTask()
	{
		return m_oCaretHandler;
	}

    /**
     * Runs the engine and UI messages for the editor. The progress dialog is created before the
     * switch so every case can test isShowing without a null check; codes not listed here go to
     * the superclass.
     */
    @Override
    protected void handleMessage(Message msg)
    {
        Bundle oBundle = msg.getData();
		// Default title shared by the dialog cases; the -276 case replaces it with the plain app
		// name.
		String szTitle = getResources().getString(R.string.string_progress_app_name_version);
		if( mProgressDialog == null )
			mProgressDialog =  new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		
		String szContent;
		
        switch (msg.what)
        {
			// Clears the engine-busy flag. The ribbon refresh is posted so it runs after the
			// current message has been fully handled.
			case -2048 : {
				setEngineInProgress(false);
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if(mRibbonProvider != null){
							mRibbonProvider.updateRibbonUnitState();
						}
					}
				});
				break;
			}
			// Re-applies the free-draw detector's own current pen mode to it; other gesture
			// detectors are left alone.
			case -2304: {
				UxGestureDetector oGesture = getSurfaceView().getGestureDetector();
				if(oGesture != null && oGesture instanceof UxFreeDrawGestureDetector){
					UxFreeDrawGestureDetector fGesture = (UxFreeDrawGestureDetector)oGesture;
					fGesture.setPenMode(fGesture.getPenMode());
				}
				break;
			}
            // Search results: -264 no match, -265 end reached, -266 failure. Each case dismisses
            // the progress dialog, clears the busy flag and shows its toast.
            case -264:
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                showToast(getResources().getString(R.string.string_common_search_no), 0);

                break;
            }
            // PDF export progress. The value is read from the bundle key "count" and applied only
            // while the horizontal PDF dialog from showSaveProgressBar is showing.
            case -294:
            {
                if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
                {
                    int nProgressCount = oBundle.getInt("count", 0);
                    CMLog.v("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_LOADINGPROGRESS_COUNT, nProgressCount : ["+nProgressCount+"]");
                    mPDFExportProgressDialog.setProgress(nProgressCount);
                }
                break;
            }
            case -292:
            {
                finish();
                break;
            }
            // Sent by onChangeOrientation.
            case -1536:
                pivotTutorial();
                break;
            // Dismisses progress, clears the busy flag and registers the engine listeners again
            // through setEvListener.
            case -1302:
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                setEvListener();
                break;
            }
			case -1301:
			{
				// requestFocus on a view that is not focusable has no effect, so both focusable
				// flags are raised first.
				if(m_oSurfaceView != null)
				{
					if(!m_oSurfaceView.isFocusable())
					{
						m_oSurfaceView.setFocusable(true);
						m_oSurfaceView.setFocusableInTouchMode(true);
					}
					m_oSurfaceView.requestFocus();
				}
				break;
			}
            // Image insert failure, sent by insertMedia, the camera result branch and
            // ImageInsertThread. The one-button dialog closes on any command it receives.
            case -278:
            {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

				setEngineInProgress(false);

                int nStrId = R.string.string_err_image_insert_fail;
                m_oMsgDialog = new UiMessageDialog(this, 
                        getResources().getString(R.string.string_errmsg_title_error) , 
                        getResources().getString(nStrId), 
                        UiEnum.EUnitStyle.eUS_Dialog1Button);
                m_oMsgDialog.createView();
                m_oMsgDialog.registerCommandListener(new UiUnitView.OnCommandListener() 
                {
                    @Override
                    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) 
                    {
                        m_oMsgDialog.show(false);
                    }
                });
                
                m_oMsgDialog.show(true);               
                
                break;
            }            
            // The temporary image file could not be written or read, sent by insertCameraImage and
            // the capture result branch.
            case -277:
            {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                int nStrId = R.string.string_err_cannot_write_on_sdcard;
                m_oMsgDialog = new UiMessageDialog(this, 
                        getResources().getString(R.string.string_errmsg_title_error) , 
                        getResources().getString(nStrId), 
                        UiEnum.EUnitStyle.eUS_Dialog1Button);
                m_oMsgDialog.createView();
                // The negative button is given eUC_None as its dismiss command, and the listener
                // below closes the dialog on any command.
                m_oMsgDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_None, 0);
                m_oMsgDialog.registerCommandListener(new UiUnitView.OnCommandListener() 
                {
                    @Override
                    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) 
                    {
                        m_oMsgDialog.show(false);
                    }
                });
                
                m_oMsgDialog.show(true); 
                
                break;
            }
            case -281:
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                break;
            }
            case -265:
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                showToast(getResources().getString(R.string.string_common_search_end), 0);

                break;
            }            
            case -266:
            {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                showToast(getResources().getString(R.string.string_common_search_fail), 0);
                
                break;
            }
            // Replace-all result. For example, Count 37 shows the "37 replaced" message, 0 shows
            // that nothing was replaced, and exactly 100 shows the message asking the user to run
            // replace-all again.
            case -260:
            {
                int nCount = 0;
                String strMessage;

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                 
                setEngineInProgress(false);
                
                if(oBundle == null)
                	return;
                	
                nCount = oBundle.getInt("Count", 0);
                             
                if ( nCount == 0 )
                {
                	strMessage = getResources().getString(R.string.string_search_no_replaced);
                }
                else if( nCount == 100 )
                {
                	strMessage = getString(R.string.string_text_editor_replace_all_again);
                }
                else 
                {
                	strMessage = getString(R.string.string_search_replaced, nCount);
                }
                showToast(strMessage, 0);                    
                			
                break;
            }
            // The -272 progress type makes showSaveProgressBar choose between the PDF, loading and
            // saving dialogs.
            case -272:
            {            	
            	showSaveProgressBar(-272);             	
                break;
            }
            // Progress shown while an image is being inserted; the -278 failure case and the
            // insert paths dismiss or replace it.
            case -276:
            {
                szTitle = getResources().getString(com.privenex.link.R.string.app_name);
                szContent = getResources().getString(R.string.string_info_inserting_image);
            
                mProgressDialog.setTitle(szTitle);
                mProgressDialog.setMessage(szContent);
                mProgressDialog.show();
                break;
            }
            // Replacing progress, made non-cancelable so the user cannot interrupt the engine's
            // replace.
            case -273:
            {
                szContent = getResources().getString(R.string.string_progress_replacing);

                mProgressDialog.setTitle(szTitle);
                mProgressDialog.setMessage(szContent);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                break;
            }            
            case -773:
			case -772:
            case -771:
			{
             	// These three codes only end progress; the dialog is tested for null even though
             	// it was created above.
             	if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
				break;
			}
            // save result
            case -269:
            {
                // Save result. msg.arg1 is 0 on success and 1 on failure; msg.arg2 is 2 when the
                // engine wrote to the temporary SAF path and the file still has to be copied to
                // its final place.
                CMLog.v("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_SAVE_DOCUMENT_RESULT, msg.arg1 : ["+msg.arg1+"]");
                if(m_eSavingType == SAVETYPE.SavingThenChangePrintPage){
					CMLog.i("PRINT", "UxDocEditorBase - handleMessage() - case MSG_SAVE_DOCUMENT_RESULT, msg.arg1 : ["+msg.arg1+"]");
                }
                CMLog.e("EvAutoSavePro", "autosave result");
                // Both progress dialogs are closed, since showSaveProgressBar may have opened
                // either one, depending on the target extension.
                if (mProgressDialog !=null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
                    mPDFExportProgressDialog.dismiss();
                setEngineInProgress(false);
				
				// For doc types 1 and 6 in reflow text mode outside web mode, reflow text mode is
				// switched back on after the save.
				if( (getDocType() == 1 || getDocType() == 6) && isReflowTextMode() && !m_oCoreInterface.isWebMode() )
						m_oCoreInterface.setWordReflowTextMode(true);

                // Close-after-save types leave the autosave timer stopped, since the after-save
                // step finishes the activity; every other type restarts it.
                if(m_eSavingType == SAVETYPE.SavingThenClose
                   || m_eSavingType == SAVETYPE.SavingUploadAndClose)
                {}
                else
                {
                    EvAutoSaveProc.getInstance().initializeTimer();
                }
                
                DocumentLogManager.getInstance().recordAutoSaveEventLog(m_szAutoSavePath);
                // Save mode 3 is set only by autoSaveProc. A successful autosave hides the
                // overlay, records the file in the restore database and stops here; a failed one
                // falls through to the shared failure handling below.
                if (getSaveMode() == 3)
                {
                    mAutoSaveProgress.setVisibility(View.GONE);
                    /******************************
                     * arg1 
                     * 0 : success 
                     * 1 : fail
                     * 
                     * arg2
                     * 2 : success, file has been made in SAF
                     * *****************************/
                    
                    if( msg.arg1 == 0 )
                    {
                        // The restore record's target is chosen by origin: new or restored-new
                        // files get the drive root with the last flag true; files on the drive
                        // storage type get their file id and current path; premium local files get
                        // their own folder; everything else gets the drive root with false.
                        if(isNewFile() || isNewTemplateFile() || isRestoreNewFile() )
                        {
        					FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, "PATH://drive/", true);
        					CMLog.d("EvAutoSavePro", "MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()1");
                        }
                        else if(getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink)
                        {
                        	FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, getServiceData().getFileId(), getCurrentPath(), false);
        					CMLog.d("EvAutoSavePro", "MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()2");
                        }
                        else if(getServiceInterface().isPremiumService() && (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage))
                        {
        					FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, FmFileUtil.getFilePath(getFilePath()), false);
        					CMLog.d("EvAutoSavePro", "MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()3");
                        }
                        else{
                        	FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, "PATH://drive/", false);
        					CMLog.d("EvAutoSavePro", "MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()4");
                        }
                        break;
                    }
                }
                
                // In email-sending mode the saved file goes straight to the email intent, without
                // the path, title or upload handling below.
                if (m_bEmailSendingMode)
                {
                    sendEmailIntent();
                    break;
                }
                
                if (msg.arg1 == 0)
                {
                	boolean bIsPdfFileSaved = false;

                	// A save whose target ends in "pdf" (any case) is an export. It does not
                	// change m_strFilePath, the title or the file's ownership.
                	if(m_strSavePath != null)
                	{
                        String strSaveFileExt = FmFileUtil.getFileExtString(m_strSavePath);
                		bIsPdfFileSaved = strSaveFileExt.equalsIgnoreCase("pdf");
                		if (!bIsPdfFileSaved)
                		{
              			  	// When the save went to a different path, BookClipHelper.CopyFile is
              			  	// called with the old and new paths. Then the editor adopts the new
              			  	// path, except in save mode 7, which keeps the original.
              			  	if(! m_strSavePath.equals( m_strFilePath ))
              			  	{
              			  		new BookClipHelper().CopyFile(m_strFilePath, m_strSavePath);
              			  	}
              			 if( getSaveMode() != 7)
              				 m_strFilePath = m_strSavePath;

                            m_bFormatTemplateFile = false;
                		}
                	}
                	
                	// A first save of a new or template document sets DOCSAVE_CHECK in the
                	// "POLink_DOCSAVE_pref" preferences.
                	if( isNewFile() || isNewTemplateFile() )
                    {
                        PreferencesUtil.setAppPreferencesBool(this,
                        		"POLink_DOCSAVE_pref", "DOCSAVE_CHECK", true);
                    }
                	
                	// Save mode 2, the save-as path, clears the new-file state; a plain save (mode
                	// 1) leaves it unchanged.
                	if(getSaveMode() == 2)
                	{
                		clearNewFile();
                	}
                    // UndoRedo buffer의 data 초기화
                    m_oCoreInterface.setResetUndoData();
                    // The undo buffer was just reset, so the surface is laid out again to refresh
                    // anything that depends on the undo state.
                    m_oSurfaceView.requestLayout();
                    // The title is updated only for a real document save, that is not an export
                    // for printing, not a PDF and not mode 7. On phones the title bar is also set,
                    // and the action bar title is skipped for PO format files.
                    if(m_eSavingType != SAVETYPE.ExportPDFThenPrint && bIsPdfFileSaved == false && getSaveMode() != 7)
					{
						if (!mIsTablet)
							setTitleAfterSave(FmFileUtil.getFullName(m_strSavePath));
					
					if(getServiceData().isPoFormatFile() == false){
						mActionBarTitle.setText(FmFileUtil.getFullName(m_strSavePath));
						}
					}

                    String savePath ="";
                    // For restored files, mode 1 saves back to the original folder and stores it
                    // as the upload path; other modes reuse the current upload path. Both modes 1
                    // and 2 reset the file option.
                    if(isRestoreFile())
                    {
                    	if(getSaveMode() == 1)
                    	{
                    		savePath = m_strRestoreOriginalFilePath;
        					getServiceData().setUploadPath(savePath);    
                    	}
                    	else
                    	{
                    		savePath = getServiceData().getUploadPath();
                    	}

                    	if( getSaveMode() == 2 )
                    		m_nFileOption = FILE_OPTION.OPTION_NONE;
                    	else if( getSaveMode() == 1 )
                    		m_nFileOption = FILE_OPTION.OPTION_NONE;
                    }
                    else if(getServiceData().getUploadPath() != null)
                    {
                        savePath = getServiceData().getUploadPath();
                        
                    }
                    else
                    {
                    	// Without a service path, fall back to the file's own path, the current path or the saved file's folder
					savePath = getServiceData().getFilePath(getFileId());
						// Without a service file path, a SAF target uses the saved file's folder;
						// otherwise the current path is used when known, and the saved file's
						// folder when not.
						if(savePath == null)
						{
						if(SafHelper.isNeedSAF(m_strSavePath)){
							savePath = FmFileUtil.getPath(m_strSavePath);
						}else{
							if(getCurrentPath() != null)
								savePath = getCurrentPath();
							else
								savePath = FmFileUtil.getPath(m_strSavePath);
						}
                    }
				}
                    // pdf는 저장 문서가 변경이 아님
                    if (bIsPdfFileSaved == false && getSaveMode() != 7)
                    {
                        // Saving a file that was not the user's own makes it theirs and unshared.
                        // The editor then drops to view mode 1 and rebuilds the action bar for the
                        // new ownership.
                        if(!getServiceData().isMyFile())
                        {
                            getServiceData().setMyFile(true);
                            getServiceData().setShared(false);

        					changeEditViewMode(1, getDocExtensionType());
        					invalidateOptionsMenu();
                            setCustomActionBar();
                            setActionBarListener();
                            adaptChangedActionbar();
                        }

						// A write-protected document becomes writable once it has been saved under
						// a new name. Autosave listeners are registered and the editor returns to
						// view mode 1 with its read-only UI updated.
						if( mWriteProtected )
                        {
                        	// 저장 후에는 Read Only 설정을 푼다.
							mWriteProtected = false;
							mProtectedDoc = false;

							// Auto Save 초기화 작업
							initAutoSaveProc();
							changeEditViewMode(1, getDocExtensionType());
                            invalidateOptionsMenu();

                            if( mIsPhone )
                                setTitleOff();

                            setVisibilityTabletUIByReadOnly();
                        }
                    	
                    	updateDatabase();

						// The engine wrote to mEngineSavePath, so SafCopyThread copies it to the
						// final SAF location. The copy result arrives as message -1555, which
						// shows the path toast and posts the after-save message itself, hence the
						// break.
						if(msg.arg2 == 2)
                    	{
							SafCopyThread task = new SafCopyThread(mEngineSavePath, m_strSavePath, savePath, m_oHandler);
                        	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        	break;
						}
						else
						{
							showSavePathToast(savePath);
						}
                    }
                    else if(getSaveMode() == 5)
                    {
						// Save mode 5 is PDF export; the same SAF copy step applies, and otherwise
						// only the export-path toast is shown.
						if(msg.arg2 == 2)
						{
							SafCopyThread task = new SafCopyThread(mEngineSavePath, m_strSavePath, savePath, m_oHandler);
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							break;
						}
						else
						{
							showExportPathToast(savePath);
						}
                    }
					else if(getSaveMode() == 7)
					{
						showSavePathToast(savePath);
					}
					// Usage is reported for every successful save that reaches this point, exports
					// included.
					mServiceInterface.sendUsageDocSaved(mSaveMode, m_strSavePath);
					
					// These four types hand their follow-up to the after-save message and stop
					// here. For example, SavingThenClose leads there to finish().
					if (m_eSavingType == SAVETYPE.SavingThenUpload
							|| m_eSavingType == SAVETYPE.SavingThenClose
							|| m_eSavingType == SAVETYPE.SavingUploadAndClose
							|| m_eSavingType == SAVETYPE.ExportPDFThenPrint)
					{
						m_oHandler.sendEmptyMessage(-1299);
						break;
					}
					else
					{
						if(getSaveMode() == 2)
							m_nFileOption = FILE_OPTION.OPTION_NONE;
						else if(getSaveMode() == 1)
							m_nFileOption = FILE_OPTION.OPTION_NONE;
						// Any other pending type, such as SavingThenEmail, also goes through the
						// after-save message; with no type pending, only the menu is refreshed.
						if (m_eSavingType != SAVETYPE.None)
							m_oHandler.sendEmptyMessage(-1299);
						invalidateOptionsMenu();
					}
				} 
                else if(msg.arg1 == 1)
                {
					// The failure toast ends with the engine's code in parentheses; for example
					// arg2 5 gives "...(5)".
					String errMsg = getString(R.string.string_common_filesave_resultmsg_error) + "("+msg.arg2 +")";
					CMLog.e("SAVE_RESULT_FAIL", errMsg);
					showToast(errMsg, 0);
                }
                
                // Clearing the path marks the save as over; requestSave refuses to start while it
                // is non-null.
                m_strSavePath = null;
                break;
            }
            // work that follows a finished save
            case -1299:
            {
                // Follow-up after a save. The first chain ends print-related types by resetting
                // m_eSavingType to None, so none of the later checks can match them.
                CMLog.v("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_PROCESS_AFTER_SAVE");
                if (m_eSavingType == SAVETYPE.ExportPDFThenPrint)
                {
                    m_eSavingType = SAVETYPE.None;
                    showCloudPrintDialog(m_strSavePath);
                    m_strSavePath = null;
                }
                else if (m_eSavingType == SAVETYPE.SavingThenPrint)
                {
                    m_eSavingType = SAVETYPE.None;
                }
                else if (m_eSavingType == SAVETYPE.SavingThenChangePrintPage)
                {
                    CMLog.i("PRINT", "UxDocEditorBase - handleMessage() - case MSG_PROCESS_AFTER_SAVE : m_eSavingType : [SavingThenChangePrintPage]");
                    m_eSavingType = SAVETYPE.None;
                    mPoCloudPrintManager.notifyPageChanged();
                }

                // These checks are separate ifs, but each one resets the type first, so at most
                // one of them runs per message.
                if (m_eSavingType == SAVETYPE.SavingThenSend)
                {
                    m_eSavingType = SAVETYPE.None;
                    FmFileUtil.onAttachFile(this, m_strFilePath);
                }
                if (m_eSavingType == SAVETYPE.SavingThenEmail)
                {
                    m_eSavingType = SAVETYPE.None;
                    sendEmail();
                }

                // Upload after save. The uploaded path becomes the editor's file unless it is a
                // PDF or save mode 7, and the autosaved copy is removed because the upload now
                // holds the edits.
                if (m_eSavingType == SAVETYPE.SavingThenUpload)
                {
                    CMLog.e("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_PROCESS_AFTER_SAVE, m_strSavePath : ["
                            + m_strSavePath + "], getUploadPath : [" + getServiceData().getUploadPath() + "]");
                    getServiceInterface().startUpload(m_strSavePath, getServiceData().getUploadPath(), getSaveMode());
                    if (m_strSavePath != null && !FmFileUtil.getFileExtString(m_strSavePath).equalsIgnoreCase("pdf")
                            && getSaveMode() != 7)
                    {
                        m_strFilePath = m_strSavePath;
                    }
                    m_strSavePath = null;
                    deleteAutoSavedFile();

                    // The starred timestamp is cleared only for plain saves in save mode 2, not
                    // for PDF or PO format exports, duplicates or email sends.
                    if (mSaveModeType != UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.EXPORT_PO_FORMAT.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.MAKE_DUPLICATE.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.SEND_EMAIL.ordinal()
                            && getSaveMode() == 2)
                    {
                        getServiceData().setStarredDataTime(0L);
                    }
                    m_eSavingType = SAVETYPE.None;
                    checkShowFavoriteButton();

                    // Show the favorite tooltip once after the first save to the drive inbox
                    if (misSaveToPoDriveInbox && m_nViewMode == 1 && ibFavorite != null
                            && ibFavorite.getVisibility() == View.VISIBLE)
                    {
                        // The favorite tooltip is shown at most once. A stored count of 0,
                        // together with a pcOfficeCount of 0 or less, shows it and stores 1, so
                        // later saves skip it; user level 5 never sees it.
                        if (PoLinkUserInfo.getInstance().getUserData().level != 5)
                        {
                            int count = PreferencesUtil.getAppPreferencesInt(this, getPackageName() + "_preferences",
                                    "FavoriteIconClicCount", 0);
                            if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0)
                            {
                                showToolTip(ibFavorite, null, 2, false);
                                count++;
                                PreferencesUtil.setAppPreferencesInt(this, getPackageName() + "_preferences",
                                        "FavoriteIconClicCount", count);
                            }
                        }
                        misSaveToPoDriveInbox = false;
                    }
                }
                else if (m_eSavingType == SAVETYPE.SavingThenClose)
                {
                    // The file id must be present, not the text "null", and numeric and positive
                    // (Long.valueOf throws on other text). Read position and settings are kept
                    // only for unshared files or the user's own.
                    String fileId = getServiceData().getFileId();
                    if (fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0L
                            && (!getServiceData().isShared() || getServiceData().isMyFile()))
                    {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        saveDocSettingData(fileId);
                    }
                    // For local storage, the access time of the saved file is updated before the
                    // autosaved copy is deleted and the activity finishes.
                    if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage)
                    {
                        FmFileItem updateFile = FmFileUtil.makeFileItem(new File(m_strSavePath));
                        getServiceInterface().setLastAccessTime(updateFile, FmOperationMode.LocalStorage);
                    }
                    deleteAutoSavedFile();
                    finish();
                }
                else if (m_eSavingType == SAVETYPE.SavingUploadAndClose)
                {
                    // Same bookkeeping as the close case, but the saved file is uploaded before
                    // the activity finishes.
                    String fileId = getServiceData().getFileId();
                    if (fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0L
                            && (!getServiceData().isShared() || getServiceData().isMyFile()))
                    {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        saveDocSettingData(fileId);
                    }
                    getServiceInterface().startUpload(m_strSavePath, getServiceData().getUploadPath(), getSaveMode());
                    m_strSavePath = null;
                    deleteAutoSavedFile();
                    getServiceData().getTargetStorageData();
                    if (mSaveModeType != UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.EXPORT_PO_FORMAT.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.MAKE_DUPLICATE.ordinal()
                            && mSaveModeType != UiFileSaveDialogFragment.SaveMode.SEND_EMAIL.ordinal())
                    {
                        if (getSaveMode() == 2)
                            getServiceData().setStarredDataTime(0L);
                        checkShowFavoriteButton();
                    }
                    m_eSavingType = SAVETYPE.None;
                    finish();
                }
                // Every follow-up ends by refreshing the share icon and resetting the save mode to
                // 0.
                checkShareIcon();
                setSaveMode(0);
                break;
            }
            // result of copying the saved file to its final place
            case -1555:
            {
                // Result of SafCopyThread, with arg1 0 on success and the final folder in msg.obj;
                // a success then runs the after-save step.
                if (msg.arg1 == 0)
                {
                    updateDatabase();
                    if (getSaveMode() == 5)
                        showToast(getString(R.string.string_pdf_export_path, (String) msg.obj), 0);
                    else
                        showToast(getString(R.string.string_save_path, (String) msg.obj), 0);
                    m_oHandler.sendEmptyMessage(-1299);
                    invalidateOptionsMenu();
                    break;
                }
                // On failure, the temporary engine file is deleted, and both paths are cleared so
                // the next save can start.
                showToast(getString(R.string.string_common_filesave_resultmsg_error), 0);
                if (mEngineSavePath != null) {
                    File file = new File(mEngineSavePath);
                    if (file.exists())
                        file.delete();
                }
                mEngineSavePath = null;
                m_strSavePath = null;
                break;
            }
            // Codes accepted without any action, so they do not reach the superclass.
            case -314:
            case -297:
            case -271:
            case -267:
            {
                break;
            }
            case -1319:
                doneImageMaskMode();
                break;
            // Used only to finish when the pending save type is SavingThenClose.
            case -285:
            {
                if (m_eSavingType == SAVETYPE.SavingThenClose)
                    finish();
                break;
            }
            case -279:
            {
                // Re-apply the fit zoom mode
                if (m_oCoreInterface.getZoomViewMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE)
                {
                    m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE);
                    break;
                }
                if (m_oCoreInterface.getZoomViewMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH)
                    m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
                break;
            }
            // Redraws the caret on request.
            case -268:
            {
                m_oCaretHandler.updateCaret();
                break;
            }
            default:
                super.handleMessage(msg);
                break;
		}
    }

	/**
	 * The mobile view menu stays disabled until the whole document has loaded.
	 */
	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();

		if (menuMobileViewMode != null) {
			menuMobileViewMode.setEnabled(true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The drawing toolbar relayout is delayed 300 ms so the new configuration is applied
		// first.
		if (mDrawingToolbar != null && mDrawingToolbar instanceof UiDrawingToolbar) {
			m_oSurfaceView.postDelayed(new Runnable() {

				@Override
				public void run() {
					((UiDrawingToolbar) mDrawingToolbar).onConfigurationChanged();
				}
			}, 300);
		}

		// cancel a touch still in progress (down or move) at the last touch position
		if(mPrevTouchType == 0 || mPrevTouchType == 2) {
			m_oCoreInterface.sendCommonHIDEvent(2, mPrevTouchX, mPrevTouchY, 0, 0, 0);
		}
		// Empty in this class; subclasses with an action mode can close it before the
		// configuration changes.
		finishActionMode();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		// Orientation changes re-run the tutorial pivot through message -1536, and let the open
		// find bar and TTS panel relayout.
		if (m_oHandler != null) {
			m_oHandler.sendEmptyMessage(-1536);
		}
		if (mFindCallback != null && mFindCallback.isShow()) {
			mFindCallback.onOrientationChanged(orientation);
		}
		if(isTTSMode()) {
			m_oTTSSelectPanel.changeOrientation();
		}
		super.onChangeOrientation(orientation);
	}

	@Override
	protected void onChangeLocale() {
		if ( mFindCallback != null && mFindCallback.isShow() ) {
			mFindCallback.onLocale();
		}

		// A visible close-confirm dialog is hidden, given its texts again from the new locale's
		// resources and shown again, since its labels were fixed when it was built.
		boolean bSaveConfirmDialog = false;
		if ( mSaveConfirmDialog != null && mSaveConfirmDialog.isVisiable() ) {
			bSaveConfirmDialog = true;
		}
		if ( bSaveConfirmDialog == true ) {
			mSaveConfirmDialog.clearDuplication();
			mSaveConfirmDialog.show( false );
			mSaveConfirmDialog.setTitle( getResources().getString( R.string.string_doc_close_save_confirm_Title) );
			mSaveConfirmDialog.setTextMessage( getResources().getString( R.string.string_doc_close_save_confirm_message));
			mSaveConfirmDialog.setPositiveText( R.string.string_filesave_save );
			mSaveConfirmDialog.setNeutralText( R.string.string_common_button_cancel );
			mSaveConfirmDialog.setNegativeText( R.string.string_filesave_nosave );
			mSaveConfirmDialog.show( true );
		}
		if (oPrintRangeDialog != null) {
			oPrintRangeDialog.onLocale(null);
		}
		super.onChangeLocale();
	}

	/**
	 * Sets the replace flag before the picker opens, so the picked image replaces the selection.
	 * API 19 and later use ACTION_OPEN_DOCUMENT; earlier versions use ACTION_PICK. When no app can
	 * handle the intent, only a toast is shown.
	 */
	public void replaceGalleryImage(){
		mIsReplaceImage = true;
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list;

		if( Build.VERSION.SDK_INT >= 19 ){
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");

			list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if( list.size() > 0 ){
				startGalleryPickerActivity(intent);
			}else{
				Toast.makeText(this, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
			}
		}else{
			Intent pickerIntent = new Intent(Intent.ACTION_PICK);
			pickerIntent.setType("image/*");
			list = pm.queryIntentActivities(pickerIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if( list.size() > 0 ){
				startGalleryPickerActivity(pickerIntent);
			}else{
				Toast.makeText(this, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
			}
		}

		// Marks that another app is being opened on purpose.
		CommonContext.getAppPassManager().setReqOtherapp(true);
	}

	/**
	 * m_bIsInsertImage stays true until the REQ_ACTION_GALLERY_PICKER or REQ_CAPTURE_VIDEO result handler clears it.
	 */
	public void startGalleryPickerActivity(Intent pickerIntent){
		// Set before the picker starts, so onPause does not autosave while the other app is in
		// front.
		m_bIsInsertImage = true;
		startActivityForResult(pickerIntent, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_GALLERY_PICKER);
	}

    public void replaceGalleryVideo(){
        PackageManager pm = getPackageManager();
        mIsReplaceVideo = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimeTypes = {"video/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(list.size() > 0){
                startGalleryPickerActivity(intent);
            } else {
                Toast.makeText(this, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
            }
            CommonContext.getAppPassManager().setReqOtherapp(true);
        } else {
            Intent pickerIntent = new  Intent(Intent.ACTION_PICK);
            pickerIntent.setType("video/*");
            List<ResolveInfo> list = pm.queryIntentActivities(pickerIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if( list.size() > 0){
                startGalleryPickerActivity(pickerIntent);
            }else{
                Toast.makeText(this, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
            }
            CommonContext.getAppPassManager().setReqOtherapp(true);
        }
    }

	public void replaceTable() {
		mIsReplaceTable = true;
	}

	public void replaceChart() {
		mIsReplaceChart = true;
	}

	public boolean isReplaceTable() {
		return mIsReplaceTable;
	}

	public boolean isReplaceChart() {
		return mIsReplaceChart;
	}

	/**
	 * @brief show or hide the sheet bar panel (the panel is hidden when a_bIsShow is true)
	 * @return false when there is no sheet bar
	 */
	private boolean setSheetBarShow(boolean a_bIsShow) {
		// The argument works inversely: true hides the panel (setShowPanel(false)). m_Activity
		// must be a sheet editor for the casts to succeed.
		if ( ((UxSheetEditorActivity) m_Activity).getSheetBar() == null )
			return false;

		if ( a_bIsShow )
			((UxSheetEditorActivity) m_Activity).getSheetBar().setShowPanel(false);
		else
			((UxSheetEditorActivity) m_Activity).getSheetBar().setShowPanel(true);
		return true;
	}

	/**
	 * @brief show or hide the slide thumbnail panel
	 * @return false when there is no panel or a full mode message is visible
	 */
	private boolean setSlideManagerShow(boolean a_bIsShow) {
		// Returns false without changing anything while a full-mode message fragment is showing;
		// otherwise true shows the thumbnail panel if hidden and false hides it.
		if ( ((UxSlideEditorActivity) m_Activity).getSlideThumbnailPanel() == null )
			return false;
		if ( mMessage != null && mMessage.isVisible() && mMessage.isFullMode() )
			return false;

		if ( a_bIsShow ) {
			if ( !((UxSlideEditorActivity) m_Activity).getSlideThumbnailPanel().isVisible() )
				((UxSlideEditorActivity) m_Activity).showSlideThumbnailPanelWithOrientation(false);
		} else {
			((UxSlideEditorActivity) m_Activity).hideSlideThumbnailPanelNoThread();
		}
		return true;
	}

	/**
	 * @brief insert media (image or video)
	 * @param uri : insert target media
	 */
	public void insertMedia(Uri uri){
		// The MIME type comes from the content resolver and falls back to EditorUtil.getMimeInfo.
		// With neither, the failure message -278 is sent; images go to ImageInsertThread and
		// videos to insertVideo, and other types are ignored.
		requestFocusToSurfaceView();
		ImageInsertThread oThread;
		String mediaTypeString = getContentResolver().getType(uri);

		if (mediaTypeString == null || mediaTypeString.isEmpty()) {
			UDM.MimeInfo mimeInfo = EditorUtil.getMimeInfo( this, uri.toString() );
			mediaTypeString = mimeInfo.mimeType;
		}

		if (mediaTypeString == null || mediaTypeString.isEmpty()) {
			if(m_oHandler != null)
				m_oHandler.sendEmptyMessage(-278);
			CMLog.e("ssy79", "UxDocEditorBase - insertMedia() - URI : [" + uri.toString() + "]");
		} else {

			if(mediaTypeString.startsWith("image")){
                oThread = new ImageInsertThread(uri, new Point(0, 0));
                if(oThread != null){
                    m_oHandler.sendEmptyMessage(-276);
                    // The images are decoded one at a time, since they share the temp file and
                    // the insert size fields.
                    oThread.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
                }
			}

            if (mediaTypeString.startsWith("video")) {
                insertVideo(uri);
            }
		}

		// Runs right away, so for images it records the selection before the background insert has
		// finished.
		setCurrentObjectItem();
	}

	public void insertVideoCapture() {
		// Reuses the replace flag left by an earlier replace request.
		insertVideoCapture(mIsReplaceVideo);
	}

	public void insertVideoCapture(boolean a_isReplace) {
		requestFocusToSurfaceView();
		mIsReplaceVideo = a_isReplace;
		Intent oIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(oIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// If no camera app can handle video capture, nothing happens and no message is shown.
		if ( list.size() > 0 ) {
			m_bIsInsertImage = true;
			startActivityForResult(oIntent, UiEnum.ACTIVITY_REQUEST.REQ_CAPTURE_VIDEO);
			CommonContext.getAppPassManager().setReqOtherapp(true);
		}
	}

	/**
	 * @brief insert camera image
	 */
	public void insertCameraImage() {
		// Reuses the current replace flag; the overload below takes it explicitly.
		insertCameraImage(mIsReplaceImage);
	}

	public void insertCameraImage(boolean replace) {
		requestFocusToSurfaceView();
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File oFile = new File( TEMP_IMAGEPATH );
		// A leftover capture file is deleted first. If it exists but cannot be written, capture is
		// refused with -277 before any intent is sent.
		if ( oFile.exists() == true && oFile.isFile() == true) {
			if ( oFile.canWrite() == false ) {
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-277);
				return;
			}
			oFile.delete();
		}
		// The camera writes the full-size photo to TEMP_IMAGEPATH, which the
		// REQ_ACTION_IMAGE_CAPTURE branch of onActivityResult then reads.
		i.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( TEMP_IMAGEPATH )));
		mIsReplaceImage = replace;
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		if ( list.size() > 0 ) {
			m_bIsInsertImage = true;
			startActivityForResult(i, UiEnum.ACTIVITY_REQUEST.REQ_ACTION_IMAGE_CAPTURE);
			CommonContext.getAppPassManager().setReqOtherapp(true);
		}
	}

	/**
	 * @brief set menu Item Enable Filter
	 */
	@Override
	protected boolean isEnableFunctionItem(UxOfficeBaseActivity.FUNCTION function) {
		boolean bEnable = false;
		switch ( function ) {
			case SAVE :
				bEnable = this.canSave();
				break;
			// Save-as is unavailable only for a protected document that is not write-protected;
			// SHARE is disabled inside shared-folder items.
			case SAVE_AS :
				if ( mProtectedDoc && !mWriteProtected )
					bEnable = false;
				else
					bEnable = true;
				break;
			case SHARE:
				if (getServiceData().isSharedFolderChildItem() == false)
					bEnable = true;
				else
					bEnable = false;
				break;
			default :
				bEnable = super.isEnableFunctionItem(function);
				break;
		}
		return bEnable;
	}

	/**
	 * @brief set menu Item Visible Filter
	 */
	@Override
	protected boolean isVisibleFunctionItem(UxOfficeBaseActivity.FUNCTION function) {
		boolean bShow = true;
		switch ( function ) {
			case SHARE:
				bShow = true;
				break;
			case SPELL_CHECKER:
                // TODO : 스펠링 체크 기능을 제공하려면 false -> true로 수정
				bShow = false;
				break;
			// Hidden for guest users and wherever the superclass already hides it.
			case MAKE_DUPLICATE :
				if(PoLinkUserInfo.getInstance().isGuestUser() || !super.isVisibleFunctionItem(function)) {
					bShow = false;
				}
				else {
					bShow = true;
				}
				break;
			default :
				bShow = super.isVisibleFunctionItem(function);
				break;
		}
		return bShow;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The superclass handles the request first; the cases below handle the editor's own
		// request codes.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			// Request 7 decodes the returned image on AsyncTask.execute's default serial executor,
			// after the progress dialog is shown.
			case 7:
			// EXTERNAL IMAGE INSERT
			{
				if (resultCode == RESULT_OK) {
					if ( m_oHandler != null ) {
						setEngineInProgress(true);
						m_oHandler.sendEmptyMessage( -276 );
					}
					// This thread runs on the default serial executor.
					ImageInsertThread oThread = new ImageInsertThread( data.getData(), new Point( 0,0));
					if ( oThread != null )
						oThread.execute(new String[0]);
				}
			}
			break;
			case UiEnum.ACTIVITY_REQUEST.REQ_ACTION_GALLERY_PICKER :
			// GALLERY IMAGE / VIDEO INSERT
			{
				if (resultCode == RESULT_OK) {
					Uri pickUri = null;
					// One picked item comes back as getData; several come back as ClipData. For
					// example, 14 picked images show the limit toast and only the first 10 are
					// passed to insertMedia.
					if ( (pickUri = data.getData()) != null  ){
						insertMedia(pickUri);
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && data.getClipData() != null){
						ClipData mClipData = data.getClipData();
						int itemCount =  mClipData.getItemCount();
						if(mClipData.getItemCount() > 10) {
							showToast(R.string.string_editor_exceed_insert_image, Toast.LENGTH_LONG);
							itemCount = 10;
						}
						for(int i=0; i < itemCount; i++) {
							Uri uri = mClipData.getItemAt(i).getUri();
							insertMedia(uri);
						}
					}
				}
				// Cleared whether or not the picker returned a result.
				m_bIsInsertImage = false;
			}
			break;

			case UiEnum.ACTIVITY_REQUEST.REQ_ACTION_IMAGE_CAPTURE :
			// INTERNAL CAMERA IMAGE INSERT
			{

				if  (resultCode == RESULT_OK) {
					if ( m_oHandler != null ) {
						setEngineInProgress( true );
						m_oHandler.sendEmptyMessage( -276 );
					}
					File oFile = new File(TEMP_IMAGEPATH);
					// The camera reported success but the file is missing or unreadable; -277 is
					// sent and the insert flag stays set.
					if ( oFile.exists() == false || oFile.isFile() == false || oFile.canRead() == false) {
						m_oHandler.sendEmptyMessage( -277 );
						return;
					}

					Bitmap oBitmap;
					oBitmap = getResizedImageFromFilePath(TEMP_IMAGEPATH);
					if (oBitmap == null) {
						m_oHandler.sendEmptyMessage( -278 );
						oFile.delete();
						return;
					}

					// Sheets insert from a file, so the bitmap is written to SHEETTEMP_IMAGEPATH
					// and recycled before insertImage reads that path. Other documents take the
					// bitmap directly.
					if ( getDocType() == 2) {
						if ( EditorUtil.bitmap2File(oBitmap, SHEETTEMP_IMAGEPATH) == false) {	// 이미지 변환 실패
							if ( m_oHandler != null )
								m_oHandler.sendEmptyMessage( -278 );
							return;
						}
						oBitmap.recycle();
						m_oCoreInterface.insertImage( SHEETTEMP_IMAGEPATH, null, m_nInsertImageWidth, m_nInsertImageHeight, mIsReplaceImage, false, 0, 0 );
						// The size fields are reset after every insert, so a later insert never
						// reuses this photo's size.
						m_nInsertImageWidth		= 0;
						m_nInsertImageHeight	= 0;

						new File(SHEETTEMP_IMAGEPATH).delete();
					} else {
						m_oCoreInterface.insertImage( null, oBitmap, m_nInsertImageWidth, m_nInsertImageHeight, mIsReplaceImage, false, 0, 0 );
						m_nInsertImageWidth		= 0;
						m_nInsertImageHeight	= 0;

						oBitmap.recycle();
					}
					oFile.delete();

					// -314 is among the codes this class accepts without action; -258 is handled
					// by the superclass.
					m_oHandler.sendEmptyMessage( -314 );
					m_oHandler.sendEmptyMessage( -258 );
					getSurfaceView().requestLayout();
					setCurrentObjectItem();
				}
				// Cleared on cancel as well, so autosave can run on the next pause.
				m_bIsInsertImage = false;
			}
			break;

			// Color picked for the pen; applied only when the toolbar is the UiDrawingToolbar
			// kind.
			case 60 :
			{
				if ( resultCode == RESULT_OK && data != null && mDrawingToolbar != null && mDrawingToolbar instanceof UiDrawingToolbar) {

					mDrawingToolbar.setPenColor( data.getIntExtra("color", 0 ));
				}
			}
			break;
			case 71: {
				CMLog.d("PDF_EXPORT", "UxDocEditorBase - onActivityResult() - requestCode : [ACTIVITY_REQUEST.REQ_ACTION_DOCSAVE]" + ", resultCode : [" + resultCode + "]");
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();

					// The save activity returns the SaveMode ordinal and three extras; they are
					// fed into the same OnFilePathSelected used by the tablet dialog.
					OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")],
							bundle.getString("uploadPath"), bundle.getString("localPath"),
							(PoServiceInterface.PoServiceStorageData) bundle.getParcelable("storageData"));
				}else{
					if(resultCode == RESULT_CANCELED){
						OnSaveDialogCancelDismiss();
					}
				}
				break;
			}
			case UiEnum.ACTIVITY_REQUEST.PROCESS_TEXT_REQUEST_CODE:{
				// The processed text replaces the selection through the engine's
				// editDocument call.
				if (resultCode == RESULT_OK && data != null) {
					// The engine's editDocument receives the processed text.
					CharSequence result = data.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
					if(result != null){
                        CoCoreFunctionInterface.getInstance().editDocument(2, 0, result.toString());
                    }
                }
                break;
            }
            case 14: {
                if(resultCode == RESULT_OK){
                    insertVideo(data.getData());
                }
                break;
            }
            case UiEnum.ACTIVITY_REQUEST.REQ_CAPTURE_VIDEO: {
                if(resultCode  == RESULT_OK) {

                    // The recorded video is inserted from its MediaStore row, and the replace and
                    // insert flags are then cleared.
                    OnResultRecordingActivity(data);
                    m_oHandler.sendEmptyMessage(-314);

                    mIsReplaceVideo = false;

                    setCurrentObjectItem();
                    m_bIsInsertImage = false;
                } else {
                    mIsReplaceVideo = false;
                }
                break;
            }
			case SafHelper.REQ_WRITE_URI_PERMISSION : {
				// 권한부여를 했다면, 고객이 선택한 경로의 최상위 경로의 uri 를 반환.
				if (ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data) == true) {
					// With permission granted, the open save dialog's folder list is refreshed so
					// the SD card folders appear.
					if (m_oFileSaveDialog != null) {
						m_oFileSaveDialog.refreshFolderList();
					}
					Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg),
							Toast.LENGTH_LONG).show();
				} else {
					// 사용자가 파일탐색창에서 외부저장소 권한 요청 창을 확인하고 허용 버튼을 누르지 않았다.
					SafHelper.showNeedToExtSDCardWritePermission(this, /*isViewer*/true);
				}
				break;
			}
		}
	}

	@Override
	public void OnOpenedMessageFragment() {
		m_bBackpressLock = false;
		if ( mFindCallback != null && mFindCallback.isShow() )
			mFindCallback.finish();
		showIme( false );
		super.OnOpenedMessageFragment();
	}

	/**
	 * Decodes an image with its longer side at most MAX_IMAGESIZE, stores the final size in the
	 * insert size fields, converts it to RGB_565 and rotates it by its EXIF orientation. Returns
	 * null on a decode failure or out of memory.
	 */
	public Bitmap getResizedImageFromFilePath(String strSrcPath){
		Bitmap resizedBitmap = null;
		
		//Get File size
		BitmapFactory.Options  options = new BitmapFactory.Options();
		// Reads only the dimensions. An unreadable file leaves them at -1, so it takes the
		// unscaled branch, whose decode returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( strSrcPath, options );
		
		//Image Size Check!!
		if(options.outWidth > MAX_IMAGESIZE || options.outHeight > MAX_IMAGESIZE){
			//SAMPLING!!
			int nWidth = MAX_IMAGESIZE;
			int nHeight = MAX_IMAGESIZE;
			
			// Worked case, 4000x3000: inSampleSize is 4000/1024 = 3, which BitmapFactory rounds
			// down to the power of two 2, giving a 2000x1500 decode that is then scaled to
			// 1024x768.
			if(options.outWidth >= options.outHeight){
				//Calc Sampling size
				options.inSampleSize = options.outWidth / MAX_IMAGESIZE;
				// The shorter side keeps the aspect ratio; for 3000x4000 the branch below gives a
				// width of 1024*3000/4000 = 768.
				nHeight = MAX_IMAGESIZE * options.outHeight / options.outWidth;

			}else{
				//Calc Sampling size
				options.inSampleSize = options.outHeight / MAX_IMAGESIZE;
				nWidth = MAX_IMAGESIZE * options.outWidth / options.outHeight;
			}
			
			//Get Bitmap with Sampling
			options.inJustDecodeBounds = false;
			// Out-of-memory and other failures return null, and the size fields keep their
			// previous values.
			try {
				Bitmap tmpBitmap = BitmapFactory.decodeFile(strSrcPath, options);
				if( tmpBitmap == null)
					return null;
				
				//Final resizing
				resizedBitmap = Bitmap.createScaledBitmap(tmpBitmap, nWidth, nHeight, true);
				if( resizedBitmap == null )
					return null;
			} catch (OutOfMemoryError e) {
				System.gc();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
			//Assign Values to Final size
			m_nInsertImageWidth = nWidth;
			m_nInsertImageHeight = nHeight;
			
		}else{
			//Get Bitmap
			try {
				// At most 1024 on both sides: decoded at full size, and the original size is
				// recorded.
				resizedBitmap =  BitmapFactory.decodeFile(strSrcPath, null);
				if(resizedBitmap == null ){
					return null;
				}
				
			} catch (OutOfMemoryError e) {
				System.gc();
				return null;
			}
			
			//Assign Origin Values to Final size
			m_nInsertImageWidth = options.outWidth;
			m_nInsertImageHeight = options.outHeight;
			
		}
		
		//Bitmap Color Format Change
		try {
			// The copy is mutable and uses the smaller RGB_565 format; the first bitmap is
			// recycled once the copy exists.
			Bitmap copiedBitmap = resizedBitmap.copy( Bitmap.Config.RGB_565 , true );

			//Bitmap Origin Free
			resizedBitmap.recycle();
			
			//Rotation Needs Check
			try {
				// Runs after the size fields are set, because exifOrientationToDegress swaps them.
				// An unreadable EXIF leaves the image unrotated.
				ExifInterface exif = new ExifInterface(strSrcPath);
				int nOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
				int nExifDegree = exifOrientationToDegress(nOrientation);
				copiedBitmap = rotate( copiedBitmap , nExifDegree );
			} catch (Exception e) {}
			
			return copiedBitmap; 
		} catch (OutOfMemoryError e) {
			System.gc();
			return null;
		}
	}

	
	public Bitmap rotate(Bitmap bitmap, int degrees)
	   {
	       // Zero degrees or a null bitmap returns the input unchanged.
	       if ( degrees != 0 && bitmap != null )
	      {
	           Matrix m = new Matrix();
	           
	           // Rotates about the bitmap's centre; createBitmap with this matrix returns a new
	           // bitmap sized to the rotated bounds.
	           m.setRotate( degrees, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2 );
	            try 
	            {
	               Bitmap converted = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true );
	               
	               // createBitmap may return the same object when nothing changes; only a new
	               // bitmap causes the old one to be recycled.
	               if ( bitmap != converted )
	              {
	                   bitmap.recycle();
	                   bitmap = converted;
	              }
	          } 
	          catch(OutOfMemoryError ex) 
	          { 
	              // 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다.
	          } 
	     }
	     return bitmap;
	 }

	 
	 /**
	  * Maps the EXIF orientation to 0, 90, 180 or 270 degrees and, for 90 and 270, swaps the
	  * insert size fields. For example, 1024x768 with ORIENTATION_ROTATE_90 returns 90 and leaves
	  * 768x1024. Mirrored orientations return 0.
	  */
	 public int exifOrientationToDegress( int exifOrientation )
	 {
	     int angle =0;
	     
	     if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 )
	     {
	          angle = 90;
	          int nWidth = m_nInsertImageWidth;
	         int nHeight = m_nInsertImageHeight;
	         m_nInsertImageWidth = nHeight;
	         m_nInsertImageHeight = nWidth;
	     } 
	     else if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_180 )
	     {
	          angle = 180;
	     } 
	     else if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_270 )
	     {
	          angle = 270;
	          int nWidth = m_nInsertImageWidth;
	         int nHeight = m_nInsertImageHeight;
	         m_nInsertImageWidth = nHeight;
	         m_nInsertImageHeight = nWidth;
	     }
	     
	     return angle;
	}

	
	/****************************************************************************
	 * 	 Activity Methods
	 ****************************************************************************
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		// The superclass creates m_oSurfaceView, which the caret task and object handler need, and
		// the editor callback needs the object handler and clipboard, so this order matters.
		super.onCreate(savedInstanceState);
		
		// create classes
		m_oCaretHandler = new EvCaretTask(m_oSurfaceView);
		mEvObjectProc = new EvEditorObjectProc(this, m_oSurfaceView, getDocType());		
		m_oClipBoard = new PhClipboardHelper(this, m_nDocExtensionType);
		m_oEditorCB = new ICoDocEditorCB(this, mEvObjectProc, m_oClipBoard);

		// 오브젝트창
		m_oIndicator = new UiPopupIndicator(this);
		mEvObjectProc.setIndicator(m_oIndicator);
		FrameLayout.LayoutParams oParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The indicator is added over the content and starts hidden; dispatchTouchEvent hides it
		// again on touches outside it.
		addContentView(m_oIndicator, oParam);
		m_oIndicator.alwaysShow(false);
		mEvObjectProc.addOnObjectChangedListener( this );
		
		mSelectObjectItem = DocSelectObcjectItem.getInstance();
		// Pen drawing data is initialised only on tablets.
		if(mIsTablet)
			UiPenDrawingData.init(this);
	}

	
	@Override
	public boolean isTempFileModified(){
		// isEnabledAutoSave reads this; autosave skips when the engine's temporary document is
		// unchanged.
		return m_oCoreInterface.getTempDocModified();
	}

	
	@Override
	public void onDestroy(){
		
		if(m_oClipBoard!=null){
			m_oClipBoard = null;
		}
		
		// The TTS panel is finalized explicitly before the reference is dropped.
		if(m_oTTSSelectPanel != null)
		{
			m_oTTSSelectPanel.finalize();
			m_oTTSSelectPanel = null;
		}
		
		if(mSelectObjectItem != null){
			mSelectObjectItem = null;
		}
		
		// When the activity is finishing, finish() has already stopped autosave. In the other case
		// the timer and listener are removed here and open progress dialogs are closed.
		if (!isFinishing()) {

			//Autosave 초기화 
			EvAutoSaveProc.getInstance().TimerOff();	
			EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);

			if( null != mProgressDialog && mProgressDialog.isShowing() )
				mProgressDialog.dismiss();
			
			if( null != mPDFExportProgressDialog && mPDFExportProgressDialog.isShowing() )
				mPDFExportProgressDialog.dismiss();
		}

		// The preference file "ObjectTypeEditPanelTab" is emptied on every destroy.
		SharedPreferences cp_pref = getSharedPreferences("ObjectTypeEditPanelTab", 0);
		SharedPreferences.Editor cp_pref_read = cp_pref.edit();
		cp_pref_read.clear();
		cp_pref_read.commit();
		
		mEvObjectProc.removeOnObjectChangedListener(this);
		
		// Deletes the contents of POL/temp under external storage, where getPathFromUri copies
		// files from other providers.
		deleteTempFiles(Environment.getExternalStorageDirectory().getPath() + "/POL/temp/");
		super.onDestroy();
	}

	
	@Override 
	public void finish(){
		
		//Autosave Timertask 종료
		EvAutoSaveProc.getInstance().TimerOff();
		// Stops the autosave timer and unregisters the listener before the superclass finishes the
		// activity.
		EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);
		
		super.finish();
	}

	
	@Override
	public void onPause() {
		
		// Cleared first, so code running during the pause sees that resume has not finished.
		m_bIsFinishedResume = false;
		
		super.onPause();
		
		// An open crop is finished before leaving.
		if(   m_oCoreInterface.getIsCropMode() == true )
			finishImageMaskMode();
		CMLog.d("EvAutoSavePro", "onPause() - BEFORE - doAutoSave() InsertImage : " + m_bIsInsertImage + "  isReadOnly() : " + isReadOnly() + "  isSaveAble() : " + EvAutoSaveProc.getInstance().isSaveAble() );
		// Autosaves on pause, unless media is being picked (another app was started on purpose),
		// the document is read-only, or EvAutoSaveProc cannot save.
		if(!m_bIsInsertImage && !isReadOnly() && EvAutoSaveProc.getInstance().isSaveAble()){
			//타이머 스톱
			EvAutoSaveProc.getInstance().TimerOff();	
			
			//중단시점 Autosave
			doAutoSave();
		}
	}

	
	@Override
	public void onResume() {
		setEvListener();
		
		super.onResume();
		
		// Once the document has loaded, the timer is stopped and started again so it counts from
		// now.
		if(m_bLoadCompleted)
		{
			EvAutoSaveProc.getInstance().TimerOff();	
			EvAutoSaveProc.getInstance().initializeTimer();
		}
	}

	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// The ribbon is rebuilt only after the resume has finished.
		mRibbonProvider.restructureRibbonInterface();
		
		m_bIsFinishedResume = true;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean bRet = false;
		
		// Returns false, which keeps the options menu closed, during an action mode or while the
		// engine is busy.
		if( !isActionModeEnabled() ){
			getSurfaceView().requestLayout();
			if(!isEngineInProgress())
				bRet = super.onPrepareOptionsMenu(menu);
		}
		return bRet;
	}

	
	public void updateUndoRedoOptionsMenu(){
		// Phones refresh undo and redo through the ribbon tabs. Tablets show both buttons when
		// either action is possible and enable each one separately; for example, undo possible and
		// redo not shows both with only undo enabled, and neither possible hides both.
		if(mIsPhone) { //phone
			if(mRibbonProvider != null)
				mRibbonProvider.updateRibbonTabStatus();
			
		} else { //tablet
			if( m_oCoreStatusHelper == null || m_oCoreInterface == null )
				return;
			
			boolean bCanUndo = m_oCoreStatusHelper.canUndo();		
			boolean bCanRedo = m_oCoreStatusHelper.canRedo();
			
			if( getServiceData().isMyFile() ) {
				if(menuUndo != null && getViewMode() == 0){
					menuUndo.setVisibility(bCanUndo || bCanRedo ? View.VISIBLE : View.GONE);
					menuUndo.setEnabled(bCanUndo);
				}
				if(menuRedo != null && getViewMode() == 0){
					menuRedo.setVisibility(bCanUndo || bCanRedo ? View.VISIBLE : View.GONE);
					menuRedo.setEnabled(bCanRedo);
				}
			}
		}
	}

	
	/**
	 * Pops one back-stack entry so an open fragment closes before undo or redo runs.
	 */
	protected void hideFragment(){
		if( getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
		}
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	protected void onActionBarMenuSelected(View v) {
		// Action bar clicks are ignored while an action mode is active.
		if( !misActionMode ){
			super.onActionBarMenuSelected(v);

			if ( menuUndo == v ) {
				hideFragment();				
				actionUndo();
			} else if ( menuRedo == v ) {		
				hideFragment();
				actionRedo();
			} else if( menuTalke == v || menuTalkv == v || menuTalks == v) {
				if( null != mMessage) {
					
					if( mMessage.isVisible() ) {
						closeMessageFragment();
					} else {
						
						/* Phone인 경우에는 FragmentStack을 clear해준다. */
						if( mIsPhone ) { UiNavigationController.getInstance().dismiss(); }
						
						openMessageFragment();
						
					}
				}
			} else if( mEditModeChange == v) {
				
				// Switching to edit mode is blocked while the ribbon animates, when checkUsage
				// fails, or while a mode change is already in progress.
				if(!mRibbonProvider.isRibbonAnimationPlaying())
				{
					if( checkUsage() )
					{
						CMLog.d("FULL_MODE", "UxDocEditorBase - onActionBarMenuSelected(mEditModeChange) - DuringModeChange : [" + mRibbonProvider.getDuringModeChange() + "]");
						// The condition is true when getDuringModeChange returns false.
						if(!mRibbonProvider.getDuringModeChange() == true)
						{
							if( ibFavorite != null)
							{
								ibFavorite.setVisibility( View.GONE );
							}
							
							//Phone tableUI 메뉴의 따로 변경여부 판별을 위해 성정
							mChangedByUser = true;
							
							// -- Edit Vies Mode 로 이동 --//
							changeEditViewMode( 0 );
							
							if(BannerManager.getIntance().isShowing())
								misBannerShowing = true;
							
							BannerManager.getIntance().onEditMode();
							
							adaptChangedActionbar();
							if(mIsPhone)
								mRibbonProvider.showRibbonContents( false );
						}
					}
				}
			} else if( mViewModeChange == v) {
				// Switching to view mode first closes drawing and then the ruler bar, in that
				// order, before changing mode.
				if(!mRibbonProvider.isRibbonAnimationPlaying())
				{
					if( this instanceof UxWordEditBaseActivity) {
						if( ((UxWordEditBaseActivity)this).isShowRulerBar() == true ) {
							mBannerWillbeShown = true;
						}
						
					}
					
					// 비율 체크 모드 우선순위 1 Drawing 모드 체크
					closeDrawingOff();
					
					// 비율 체크 모드 우선순위 2 Ruler Bar 체크
					hideRulerBar();

					//Phone tableUI 메뉴의 따로 변경여부 판별을 위해 성정
					mChangedByUser = true;
					
					// -- View Mode 로 이동 --//
					changeEditViewMode( 1 );
					
					restoreBannerVisibility();
					BannerManager.getIntance().onViewMode();
					
					checkShowFavoriteButton();
					adaptChangedActionbar();
					if(mIsPhone)
						mRibbonProvider.showRibbonContents(false);
				}
			} else if( mActionBarIconlay == v ) {
				/* Tablet 일 경우 프로그램을 종료한다. */
				if( mIsTablet ) {
					// On tablets the icon closes the editor unless showCloseConfirm put up a
					// dialog; on phones the click does nothing here.
					if( !showCloseConfirm() ) {
						finish();
					}
					return;
				}		
			} 
			else if( menuSharee == v || menuSharev == v)
			{
				// Team files with constraints go through a property request instead of the share
				// dialog.
				if( isConstraintTeamFile() ) { //공유문서 공유하기 버튼 무조건 막아야 할 상황
					requestTeamFileProperties( 2 );	
				} else {
					showShareDialog();
				}
				
			}
		}
	}

	
	@Override
	protected boolean onActionBarMenuLongPressed( View v ) {
		super.onActionBarMenuLongPressed(v);
		
		if ( menuUndo == v ) {
			EditorUtil.showToolTip(this, v, R.string.string_contextmenu_object_undo);
		} else if ( menuRedo == v ) {
			EditorUtil.showToolTip(this, v, R.string.string_contextmenu_object_redo);
		} else if( menuTalke == v || menuTalkv == v || menuTalks == v ) {
			EditorUtil.showToolTip(this, v, R.string.string_common_communication);			
		} else if ( menuSharee == v  || menuSharev == v ) { 
			EditorUtil.showToolTip(this, v, R.string.string_common_share);			
		}
		// Always reports the long press as consumed, whichever button was pressed.
		return true;
		
	}

	public void setInsertShapeMode( int eMode ) {
		// In sheets, leaving mode 110 or 111 for another nonzero mode first sends HID events 0 and
		// then 3 at the object's end point.
		if(eMode !=0) {
			if(getDocType() == 2)
			{
				if(mInsertShapeMode == 110 || mInsertShapeMode == 111)
				{
					int touchX = mEvObjectProc.getObjectInfo().endRangePoint.x;
					int touchY = mEvObjectProc.getObjectInfo().endRangePoint.y;
					m_oCoreInterface.sendCommonHIDEvent( 0, touchX, touchY, 0, 1, (short)1);
					m_oCoreInterface.sendCommonHIDEvent( 3, touchX, touchY, 0, 1, (short)1);				
				}
			}
		}
		mInsertShapeMode = eMode;
		
		/* Ignore fling while a text input mode is set */
		UxEditorGestureDetector gestureDetector = (UxEditorGestureDetector)m_oGestureDetector;
		if( (mInsertShapeMode == 110) ||
		 	(mInsertShapeMode == 111) ||
			(mInsertShapeMode == 112) ) {
			
			gestureDetector.setIgnoreFling(true);
		}else{
			gestureDetector.setIgnoreFling(false);
		}
	}

	
	@Override
	protected void onLoadCompleteFirstStep()
	{
		super.onLoadCompleteFirstStep();
	}

	
	@Override
	protected void onLoadCompleteLegacyStep() {
		super.onLoadCompleteLegacyStep();
	}

	
	@Override
	protected void onLoadCompleteFinalStep() {		
		// Protection, sharing and read-only state decide the start mode. New and template files
		// always open in edit mode 0; other editable files open in getStartViewMode(); locked
		// files open in view mode 1.
		mProtectedDoc = m_oCoreInterface.isPasswordDoc();

		mIsSharedDoc = (getServiceData().isShared() && !getServiceData().isMyFile());
		
		boolean isReadOnly =isReadOnly();
		// Autosave is registered only for writable documents; a write-protected file registers
		// later, after its first save.
		if(!isReadOnly)
			initAutoSaveProc();
		
		if( !mProtectedDoc && !mIsSharedDoc && !isReadOnly )
		{			
			changeEditViewMode( !isNewFile() && !isNewTemplateFile() ? getStartViewMode() : 0, getDocExtensionType());
		}
		else
		{
			//Edit 불가하면 View 모드
			changeEditViewMode(1, getDocExtensionType());

			if( mProtectedDoc )
				showToast(R.string.string_common_doc_protect, Toast.LENGTH_SHORT);
		}
		
		// When the mode chosen here differs from the start mode, the action bar and title are
		// rebuilt as well.
		if( getStartViewMode() != getViewMode())
		{
			//view_mode 에서 edit_mode로 변경될 때 액션바를 새로고침
			adaptChangedActionbar();	
			 //PhoneTabletUI 레이아웃의 visibility setting
        	setVisibilityTabletUIByReadOnly();
			setTitle();
		}
		else
        	setVisibilityTabletUIByReadOnly();
		
		invalidateOptionsMenu();
				
		/* LoadFail */
		if( m_bProcessingError )
		{
			// Load error: an informational dialog is shown and m_bLoadComplete is cleared.
			m_oMsgDialog = new UiMessageDialog(this, getResources().getString(R.string.string_sheet_contextmenu_insert_function_category_info), 
					getResources().getString(R.string.string_err_missed_object), UiEnum.EUnitStyle.eUS_Dialog1Button );
			m_oMsgDialog.createView();
			m_oMsgDialog.show(true);
			m_bLoadComplete = false;			
		}
		
		// Leaves room around the text marking handles so the marking indicator is not clipped.
		int textMarkingHandleAreaSize = getResources().getDimensionPixelSize( R.dimen.text_marking_handle_area_size );
		m_oCoreInterface.setMarginForMarkingIndicator( textMarkingHandleAreaSize, textMarkingHandleAreaSize );

		super.onLoadCompleteFinalStep();
	}

	
	/****************************************************************************
	 * 	 Drawing Toolbar
	 ****************************************************************************
	 */
	protected void OnStartDrawing() {

		// The toolbar is built once: doc extension type 3 uses the HWP variant, others the
		// standard one. Its dismiss listener restores the gesture detector for the current mode,
		// resets the viewer's object handler and shows the ribbon again.
		if (mDrawingToolbar == null) {
			//HWP일 경우, 아래 class 사용.
			if(getDocExtensionType() == 3){
				mDrawingToolbar = new UiHwpDrawingToolbar(this);
			}else{
				mDrawingToolbar = new UiDrawingToolbar(this);
			}
			
			mDrawingToolbar.setOnDismissListenr(new UiBaseDrawingToolbar.OnDismissListenr() {
				@Override
				public void onDismiss() {
					mIsShowDrawingPanel = false;
					mIsPenDrawNumberSetting = false;
					
					
					if(getViewMode() == 0){
						setGestureDetector(GestureStatus.Editor);
					}
					else{
						setGestureDetector(GestureStatus.Viewer); //editor에서 불리므로 viewer gesture로 설정
						m_oCoreInterface.setPenMode(0, true);
					}
					
					if(mEvViewerObjectProc != null) {
						mEvViewerObjectProc.initialize();
						m_oSurfaceView.drawAllContents();
					}
					onDrawingToolbarDismiss();
					if(getRibbonProvider() != null)
						getRibbonProvider().showLayout(true);
				}
			});
		}
				
		if(getViewMode() == 0){
		}
		
		
		// Only the standard toolbar switches to the free-draw gesture detector; the ribbon is
		// hidden while the toolbar shows.
		if(!isShowingDrawingToolbar()){
			if(mDrawingToolbar instanceof UiDrawingToolbar){
				setGestureDetector(GestureStatus.FreeDraw);
			}
			showDrawingToolbar(true);
			
			if(getRibbonProvider() != null)
				getRibbonProvider().showLayout(false);
		}

	}

	public void finishActionMode() {}

	public boolean isActionModeEnabled() { return false; }

	public void finishActionModeInCropping() {}

	@Override
	protected void onStopDrawing()
	{
		// Marks the banner and toolbar for restoring, then restores the gesture detector through
		// onStopDrawingMode.
		if ( isShowingDrawingToolbar() )
		{
			showDrawingToolbar( false );
			mBannerWillbeShown = true;
			mDrawingToolbarWillbeHide = true;
		}

		onStopDrawingMode();
	}

	/**
	 * The document background is set at once and cleared in the posted runnable, so it covers the
	 * surface until the toolbar change has run.
	 */
	private void showDrawingToolbar( final boolean bShow )
	{
		// The document background stays set until the posted toolbar change has run.
		getSurfaceView().setBackgroundResource( R.color.doc_bg_color );

		if ( bShow )
		{
			new Handler().post( new Runnable()
			{
				@Override
				public void run()
				{

					showPenDraw( true );

					mDrawingToolbar.show( true );

					getSurfaceView().setBackgroundResource( 0 );
				}
			} );
		}
		else
		{
			new Handler().post( new Runnable()
			{
				@Override
				public void run()
				{
					mDrawingToolbar.show( false );
					getSurfaceView().setBackgroundResource( 0 );
				}
			} );
		}
	}

	/********************************************************************
	 * 기능 : 편집 뷰 모드로 변경한다.<br>
	 * 파라미터 : EV_VIEW_MODE : 원하는 편집 뷰 모드를 전달한다.<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void changeEditViewMode(int EV_VIEW_MODE) {
		// Besides the mode change, this version rebuilds the action bar and records the change,
		// flagged as a new-file change for new and template documents.
		changeEditViewMode(EV_VIEW_MODE, getDocExtensionType());

		adaptChangedActionbar();

		boolean isModifyNewFile = (isNewFile() || isNewTemplateFile()) ? true : false;
        recordViewModeChange(EV_VIEW_MODE, isModifyNewFile);
	}

	/********************************************************************
	 * 기능 : 편집 뷰 모드로 변경한다.<br>
	 * 파라미터 : EV_VIEW_MODE : 원하는 편집 뷰 모드를 전달한다.<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void changeEditViewMode( int EV_VIEW_MODE, int EV_EDITOR_TYPE )
	{
		// An open memo is saved and hidden before the mode changes.
		if ( isMemoShowing() )
		{
			saveAndhideMemo();
		}

		m_nViewMode = EV_VIEW_MODE;

		if ( getViewMode() == 1 )
			showIme( false );

		// The engine switches mode using the surface's current size.
		m_oCoreInterface.changeMode( EV_VIEW_MODE, m_oSurfaceView.getWidth(), m_oSurfaceView.getHeight(), true, true, true );

		// Edit mode turns pen mode off, installs the editor gesture and gives the surface the edit
		// object handler, and forces the action bar to show.
		if ( EV_VIEW_MODE == 0 )
		{
			CoCoreFunctionInterface.getInstance().setPenMode( 0, false );

			setGestureDetector( GestureStatus.Editor );

			if ( m_oSurfaceView != null && mEvObjectProc != null )
			{
				mEvObjectProc.initialize();
				m_oSurfaceView.setObjectHandler( mEvObjectProc );
			}

			// edit 모드에서는 액션바가 무조건 보여야함.
			if ( !getSupportActionBar().isShowing() )
				getSupportActionBar().show();
		}
		else
		{
			// View mode stops any crop, installs the viewer gesture and object handler, and hides
			// the dictionary selection.
			m_oCoreInterface.stopCropMode();

			setGestureDetector( GestureStatus.Viewer );

			if ( m_oSurfaceView != null && mEvViewerObjectProc != null )
			{
				mEvViewerObjectProc.initialize();
				m_oSurfaceView.setObjectHandler( mEvViewerObjectProc );
			}

			// hided selection for dictionary
			hideDictionaryView();
		}



		// In both modes, selections are released and listeners are set again; the ribbon is told
		// whether the user caused the change, and that flag is then cleared.
		m_oCoreInterface.releaseAllSelectedObject();
		setEvListener();
		mRibbonProvider.onChangeViewMode(mChangedByUser);
		mChangedByUser = false;

		if ( mIsPhone )
			initRibbonTabNavigationBarEvent();

		if ( mMessage.isVisible() )
		{
			mMessage.changeViewMode( isViewMode() );
		}

	}

	/********************************************************************
	 * 기능 : Popup Menu 및 OLE Object을 위한 변수를 원래값으로 초기화 함..<br>
	 * 파라미터 : 없음<br>
	 * 반환값 : 없음<br>
	 ********************************************************************/
	public void clearObjectInlinePopupInfo()
	{
		// Returns the popup flags to no selection: false and -1.
		m_bIsMemoText						= false;
		m_bIsHyperlink						= false;
		m_bIsPhoneNumber					= false;
		m_nSelectedObjectType				= -1;
		m_nPopupSelectType					= -1;
	}

	@Override
	public void setbMemoText() {
		// The memo flag is set only while track-markup display 0 is on; memo id -1 means there is
		// no memo at the caret.
		EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo();
		m_bMemoText = false;
		m_nMemoID = -1;
		if ( m_oCoreInterface.getTrackMarkupShowState(0) )
		{
		    int memoID = m_oCoreInterface.getMemoIdByPoint( oInfo.nX, oInfo.nY );
			if ( memoID != -1 )
				m_bMemoText = true;
			m_nMemoID = memoID;
		}
	}

	@Override
	public void setbMemoTextByPoint( int x, int y )
	{
		m_bMemoText = false;
		m_nMemoID = -1;
		if ( m_oCoreInterface.getTrackMarkupShowState(0) )
		{
			int memoID = m_oCoreInterface.getMemoIdByPoint( x, y );
			if ( memoID != -1 )
				m_bMemoText = true;
			m_nMemoID = memoID;
		}
	}

	@Override
	public void setbAddMemoText()
	{
		m_bAddMemoText = true;
	}

	@Override
	public void setbChangeCase()
	{
		// Change case is offered unless the selection has no letters (35) or only three-byte
		// characters (19); a null selection keeps it enabled.
		String selectedString = m_oCoreInterface.getSelectedString();
		if ( selectedString != null )
		{
			int languagetype = getLanguageType( selectedString );
			// 35: no letters, 19: three-byte characters
			if ( languagetype == 35 || languagetype == 19 ) {
				m_bChangeCase = false;
				return;
			}
		}
		m_bChangeCase = true;
	}

	public int getLanguageType( String str )
	{
		// Strips digits, whitespace and ASCII punctuation, then compares bytes with characters in
		// the default charset. For example, "Hello, 42" becomes "Hello", 5 bytes for 5 characters,
		// giving 7; "한글" is 2 characters and 6 bytes under UTF-8, giving 19; "12 !" becomes empty,
		// giving 35; "Café" gives -1.
		String strFilter = str.replaceAll( "\\p{Digit}|\\p{Space}|\\p{Punct}", "" );

		if ( strFilter.length() == 0 )
			return 35;

		if ( ( strFilter.getBytes().length == strFilter.length() ) )
			return 7;

		if ( strFilter.getBytes().length == ( strFilter.length() * 3 ) )
			return 19;

		return -1;
	}

	@Override
	public void setbHyperLink()
	{
		// A missing, unused or empty link clears the link and auto-link flags. Otherwise the link
		// flag is set, and the auto-link and bookmark flags are only ever raised here (link type 1
		// means bookmark).
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo();
		if ( pHyperLinkEditor == null || !pHyperLinkEditor.bUse || pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
		{
			m_bHyperLink = false;
			m_bAutoHyperLink = false;
			return;
		}
		if ( pHyperLinkEditor.bAutoHyper )
		{
			m_bAutoHyperLink = true;
		}

		if ( pHyperLinkEditor.nLinkType == 1 )
		{
			m_bBookMarkHyperLink = true;
		}

		m_bHyperLink = true;
		setHyperLinkInInfo( pHyperLinkEditor );
	}

	@Override
	public void setbHyperLinkByPoint( int x, int y )
	{
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo( x, y );
		if ( pHyperLinkEditor == null || !pHyperLinkEditor.bUse || pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
		{
			m_bHyperLink = false;
			m_bAutoHyperLink = false;
			return;
		}
		if ( pHyperLinkEditor.bAutoHyper )
		{
			m_bAutoHyperLink = true;
		}

		if ( pHyperLinkEditor.nLinkType == 1 )
		{
			m_bBookMarkHyperLink = true;
		}

		m_bHyperLink = true;
		setHyperLinkInInfo( pHyperLinkEditor );
	}

	@Override
	public void setbPhoneNumber()
	{
		// Ends true only when the link text contains "tel:", for example "tel:0123"; a missing
		// link or an empty text leaves it false.
		EV.HYPER_LINK_EDITOR pHyperLinkEditor = m_oCoreInterface.getHyperLinkInfo();
		if ( pHyperLinkEditor == null )
			m_bPhoneNumber = false;
		if ( pHyperLinkEditor != null )
		{
			if ( !pHyperLinkEditor.bUse )
				m_bPhoneNumber = false;
			if ( pHyperLinkEditor.szHyperLink == null || pHyperLinkEditor.szHyperLink.length() <= 0 )
				m_bPhoneNumber = false;
			if ( pHyperLinkEditor.szHyperLink != null )
			{
				m_bPhoneNumber = pHyperLinkEditor.szHyperLink.contains( "tel:" );
			}
		}
	}

	public void setbCanPasteCell( boolean bCan )
	{
		m_bCanPasteCell = bCan;
	}

	public void setbCanPasteFormatCell( boolean bCan )
	{
		m_bCanPasteFormatCell = bCan;
	}

	public boolean getbCanPasteCell()
	{
		return m_bCanPasteCell;
	}

	public boolean getbCanPasteFormatCell()
	{
		return m_bCanPasteFormatCell;
	}

	@Override
	public void openObjectInlinePopup( boolean bFocusable )
	{
		openObjectInlinePopup( bFocusable, false );
	}

	@Override
	public void openObjectInlinePopup( boolean bFocusable, boolean bPosition )
	{
		// No popup in TTS mode or while shape mode 110 is active. View mode uses the superclass
		// popup; edit mode maps the object type to an inline popup type.
		if ( isTTSMode() )
		{
			return;
		}

		if ( isSkipInlineToast() )
		{
			return;
		}

		if ( m_nViewMode == 1 )
		{
			super.openObjectInlinePopup( bFocusable, bPosition );
		}
		else
		{
			{
				// 현재 Object 정보 가져오기.!!
				setCurrentObjectItem();
				// 현재까지 enable/disable 되어진 button을 active상태로 변경하기.!!
				updateEnabledObjectInlinePopupButtons();
				// Determine Memo/Hyperlink/Phone Number status.!!
				mInlinePopup.enableObjectState( 0, m_bMemoText );
				// State indexes 0, 4, 1, 2 and 5 carry the memo, add-memo, hyperlink, phone-number
				// and change-case flags.
				mInlinePopup.enableObjectState( 4, m_bAddMemoText );
				mInlinePopup.enableObjectState( 1, m_bHyperLink );
				mInlinePopup.enableObjectState( 2, m_bPhoneNumber );
				mInlinePopup.enableObjectState( 5, m_bChangeCase );

				int inlineType = -1;
				switch ( mEvObjectProc.getObjectType() )
				{
					case 0:
					{
						// A plain caret opens the text cursor popup. With no caret, only doc type
						// 3 opens the empty NONE popup; other documents open nothing.
						if ( m_oCaretHandler.isCaretEnable() )
						{
							{
								m_oCoreInterface.getCaretBeforeString(1);

								m_oCoreInterface.getCaretAfterString(1);
							}
							inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
						}
						else
						{
							if ( getDocType() == 3 )
								inlineType = UiInlineFunction.InlineType.NONE.ordinal();
							else
								return;
						}
					}
					break;
					case 1:
						inlineType = UiInlineFunction.InlineType.SHEET_CELL.ordinal();
						break;
					case 2:
						inlineType = UiInlineFunction.InlineType.TABLE_CELL.ordinal();
						break;
					case 3:
						inlineType = UiInlineFunction.InlineType.TEXT_BLOCK.ordinal();
						break;
					// Types 4 and 27 give the text cursor popup while a caret is active and the
					// table popup otherwise.
					case 4:
					case 27:
						if ( m_oCaretHandler.isCaretEnable() )
							inlineType = UiInlineFunction.InlineType.TEXT_CURSOR.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.TABLE.ordinal();
						break;
					case 5:
					case 25:
						inlineType = UiInlineFunction.InlineType.IMAGE.ordinal();
						break;
					case 6:
					case 7:
						// Types 6 and 7 give the text frame popup only when there is a caret and
						// the clipboard has text; otherwise the shape popup.
						if ( m_oCaretHandler.isCaretEnable() && getClipboardManager().hasText() )
							inlineType = UiInlineFunction.InlineType.TEXT_FRAME.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
						break;
					case 8:
						inlineType = UiInlineFunction.InlineType.CHART.ordinal();
						break;
					case 9:
					case 96:
						inlineType = UiInlineFunction.InlineType.LINE.ordinal();
						break;
					case 10:
						inlineType = UiInlineFunction.InlineType.GROUP.ordinal();
						// A group that cannot rotate gets the group-with-chart popup.
						if ( !mEvObjectProc.getIsRotateEnable() )
							inlineType = UiInlineFunction.InlineType.GROUP_WITH_CHART.ordinal();
						break;
					case 11:
						inlineType = UiInlineFunction.InlineType.SHEET_ROW.ordinal();
						break;
					case 12:
						inlineType = UiInlineFunction.InlineType.SHEET_COLUMN.ordinal();
						break;
					// Type 14 only shows the unsupported toast.
					case 14:
						showToast( getString( R.string.string_sheet_not_support_ole_object ), Toast.LENGTH_SHORT );
						return;
					case 15:
					case 17:
					case 18:
						inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
						break;
					case 16:
						inlineType = UiInlineFunction.InlineType.VIDEO.ordinal();
						break;
					case 19:
						inlineType = UiInlineFunction.InlineType.PEN_DRAW.ordinal();
						break;
					case 113:
					case 121:
						inlineType = UiInlineFunction.InlineType.MULTI.ordinal();
						break;
					case 196:
						inlineType = UiInlineFunction.InlineType.SHAPE.ordinal();
						break;
					case 197:
						// A SmartArt child is recognised by base type 5.
						if ( mEvObjectProc.getObjectBaseType() == 5 )
							inlineType = UiInlineFunction.InlineType.SMARTART_CHILD.ordinal();
						else
							inlineType = UiInlineFunction.InlineType.SMARTART.ordinal();
						break;
					// Unlisted types show no popup.
					default:
						return;
				}

				// The popup shows only when create succeeds, and the object indicator is then
				// hidden.
				if ( mInlinePopup.create( inlineType ) )
				{
					mInlinePopup.show( bFocusable );
					if(m_oIndicator != null){
						m_oIndicator.alwaysShow(false);
					}
				}

			}
		}
	}

		@Override
		public void onCreateContextMenu( ContextMenu menu, View v , ContextMenu.ContextMenuInfo menuInfo )
		{
			// Listed types always open the popup. For others, an open popup is hidden; otherwise
			// the popup opens only when the object type is unchanged and either the same object is
			// still selected or the type is 0.
			setCurrentObjectItem();
	
			int iObjcetType = mSelectObjectItem.getCurrentObjcetType();
	
			switch ( iObjcetType )
			{
			case 2:
			case 3:
			case 4:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:
			case 120:
			case 121:
			case 196:
				{
					openObjectInlinePopup( false );
				}
				break;
			default:
				{
					if ( mInlinePopup.isShow() )
					{
						mInlinePopup.hide();
					}
					else
					{
						if ( mSelectObjectItem.isEqualObjectType() )
						{
							if ( !mSelectObjectItem.isEqaulObject() && iObjcetType != 0 )
							{
								mInlinePopup.hide();
							}
							else
							{
								openObjectInlinePopup( false );
							}
						}
						else
						{
							mInlinePopup.hide();
						}
					}
				}
				break;
			}
		}

		public void setCurrentObjectItem()
		{
			// The selection record is fetched again when onDestroy dropped it, but not while
			// finishing.
			if ( mSelectObjectItem == null )
			{
				if ( isFinishing() )
					return;
	
				mSelectObjectItem = DocSelectObcjectItem.getInstance();
			}

			int objectType = m_oCoreInterface.getCurrentObjectType();
			mSelectObjectItem.setObjcetType( objectType );
	
			switch ( objectType )
			{
			case 0:
				{
					EV.CARET_INFO oCaretInfo = m_oCoreInterface.getCaretInfo();
					// For a text caret the record stores the caret position only when bCaret is 1;
					// any other object stores its rectangle.
					if ( oCaretInfo.bCaret == 1 )
					{
						mSelectObjectItem.setCaretInfo( oCaretInfo.nX, oCaretInfo.nY, oCaretInfo.nFrameType );
					}
				}
				break;
			default:
	
				mSelectObjectItem.setObjectRectInfo( mEvObjectProc.getActuallObjectRect() );

				break;
			}
		}

	public void setSavePath(String a_strNewPath)
	{
		m_strSavePath = a_strNewPath;
	}

	 @Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
	{
		// Dispatches confirmation-dialog commands: save-and-close, close without saving, cancel,
		// save before send or print, and the 2003-format save with its overwrite check.
		switch (a_eCommand)
		{
			case eUC_Doc_Close_Save_Confirm:
			{
				// A direct save needs an ordinary writable file and direct saving enabled.
				// Protected documents go to save-as; the user's own shared files upload and close;
				// others save and then close.
				if (!isGuideFile() && !isNewFile() && !isReadOnly() && !isNewTemplateFile() && !isZipTempFile() && !FmFileUtil.isFormatDocumentsType(m_strFilePath) && getServiceInterface().isEnableDirectSaving()) {
					if (m_oCoreInterface != null) {
						// Protect된 문서에 대한 직접 저장은 존재할 수 없음
						if (mProtectedDoc) {
							doSaveAs();
						} else {
							if (getServiceData().isSharedMyFile()) {
								m_eSavingType = SAVETYPE.SavingUploadAndClose;
								onSharedFileSave();
							} else {
								m_eSavingType = SAVETYPE.SavingThenClose;
								requestSave();
							}

						}

					}
					// requestSave sets SavingThenUpload for non-local storage; that is turned into
					// SavingUploadAndClose so the after-save step also finishes the activity.
					if (m_eSavingType == SAVETYPE.SavingThenUpload)
						m_eSavingType = SAVETYPE.SavingUploadAndClose;
				} else {
					// Files that cannot be saved directly open the save dialog, with close as the
					// pending step.
					showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
					m_eSavingType = SAVETYPE.SavingThenClose;
				}
			}
			break;
			// Declining the save discards the autosaved copy before closing.
			case eUC_Doc_Close_Save_No:
			{
				deleteAutoSavedFile();
				finish();
			}
			break;
			case eUC_Doc_Close_Save_Cancel:
			{
				m_eSavingType = SAVETYPE.None;
			}
			break;

			case eUC_Doc_Edit_Send_Save_Confirm:
			{
				m_eSavingType = SAVETYPE.SavingThenSend;
				showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			}
			break;

			case eUC_Doc_Edit_Print_Save_Confirm:
			{
				m_eSavingType = SAVETYPE.SavingThenPrint;
				showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);
			}
			break;
			case eUC_Save_to_2003_format_Confirm: {
				String szTmpFilePath;
				String szExt;

				szExt = FmFileUtil.getFileExtString(m_strFilePath);
				// With a four-character extension, the last character is dropped; for example
				// "report.docx" gives "report.doc". When that file exists the user confirms first;
				// otherwise the document is saved to m_strFilePath.
				if(szExt.length() == 4) {
					szTmpFilePath = m_strFilePath.substring(0,m_strFilePath.length()-1);
					if(FmFileUtil.isExist(szTmpFilePath)) {
						CoNotification.Confirm(this , this,R.string.string_common_contextmenu_saveas,R.string.string_common_filesave_overwrite, UiEnum.EUnitCommand.eUC_File_SaveAsOverwite );
						m_strOverwritePath = szTmpFilePath;
						return;
					}
				}
				setSavePath(m_strFilePath);
				showSaveProgressBar(-272);
				saveDocument(this, m_strFilePath);
				break;
			}

			case eUC_File_SaveAsOverwite:
			{
				setSavePath(m_strOverwritePath);
				showSaveProgressBar(-272);
				saveDocument(this, m_strOverwritePath);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onResultSharedFileSaveDialog(boolean result) {

		// Modified: saves, with SavingUploadAndClose set after requestSave so it overrides
		// whatever requestSave chose. Unmodified: drops the autosave, uploads the existing file if
		// result is true, and finishes.
		if (isModified()) {
			if (result)
				setNeedUpdatePush();
			requestSave();
			m_eSavingType = SAVETYPE.SavingUploadAndClose;
		} else {
			// 앱 종료
			deleteAutoSavedFile();
			if (result){
				setNeedUpdatePush();
				getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
			}
			finish();
		}
	}

    @Override
    public void requestSave() {
        CMLog.i("SAVE", "UxDocEditorBase - requestSave()");
        // Refuses to save before the document has fully loaded, and files an error report.
        if(isTotalLoadCompleted() == false) {
            CMLog.e("SAVE", "UxDocEditorBase - requestSave() - isTotalLoadCompleted() == false");
            makeSaveErrorReport();
            showToast(getString(R.string.string_text_filesave_error), 0);
            return;
        }

        if(m_strSavePath != null)
            return;

        // Records whether the file was open in reflow text mode.
        FmFileUtil.setFileOpenedByReflowTextMode(getApplicationContext(), new File(getFilePath()), isReflowTextMode());

        // Restored files follow their own path. Premium cloud files need the network. A failed
        // upload of an unchanged document is retried without saving. Everything else is saved by
        // the engine.
        if(isRestoreFile()) {
            onRestoreFileSave();
        }
        else if(getServiceInterface().isPremiumService() && getServiceInterface().getOpenServiceStorageType().isCloudStorage() && !DeviceUtil.isNetworkEnable(this)) {
            showToast(getString(R.string.string_err_network_connect), 0);
            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
        }
        else if( getServiceData().IsCloudUploadFail() && !CoCoreFunctionInterface.getInstance().isModified() ) {
            // start Upload
            getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
        }
        else {

            // The scanner must exist before isPathExternalOnKitKat, which reads it to check for
            // USB storage.
            mUsbStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());

            if(isPathExternalOnKitKat(m_strFilePath)) {
                return;
            }


            // Save mode 1 marks a plain save for the result handler.
            setSaveMode(1);
            showSaveProgressBar(-272);

            PoServiceInterface.PoServiceStorageData targetStorageData = getServiceData().getTargetStorageData();
            getServiceData().setTargetStorageData(targetStorageData);

            // Any storage other than local gets an upload after the save.
            if(getServiceData().getTargetStorageData().getServiceStorageType() != PoServiceStorageType.LocalStorage) {
                m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenUpload;
            }


            if (SafHelper.isNeedSAF(m_strFilePath)) {
                // 쓰기 권한이 없는 경우
                boolean canGetPermission = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
                // When permission can be obtained but is missing, progress is closed and the
                // permission prompt is shown instead of saving.
                boolean hasPermission = ExtStorageUtils.isWritableNormalOrSaf(FmFileDefine.SD_CARD_PATH());
                if(canGetPermission && !hasPermission) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing()) {
                        mPDFExportProgressDialog.dismiss();
                    }

                    SafHelper.showNeedToExtSDCardWritePermission(this,false);
                    return;
                }
                else {
                    // The engine writes to a temporary path and m_strSavePath holds the real
                    // target, so the result handler copies the file there.
                    mEngineSavePath = getTempSavePathForSDCard(m_strFilePath);
                    FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                    SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
                    statusData.isModified = m_oCoreInterface.isModified();
                    SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
                    saveDocument(this, mEngineSavePath);
                    m_strSavePath = m_strFilePath;
                }
            }
            else {
                FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
                statusData.isModified = m_oCoreInterface.isModified();
                SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
                m_strSavePath = saveDocument(this, m_strFilePath);
            }


        }


    }

    /**
     * Saves the document to the PoDrive inbox, reusing an identical file already stored there.
     */
    @Override
    protected void requestSaveToPoDriveInbox() {

        // These flags make the after-save step update the starred data and show the favorite
        // tooltip.
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;

        {
            FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
            // Looks in the inbox for a file with the same MD5 as the open file.
            FmFileItem sameFile = getServiceInterface().getSameMD5FileInPath(oFileItem, "PATH://drive/Inbox/");

            //////////////////////////////////////////////////////////////////
            // same file does not exist.                     ================
            if ( sameFile == null) {

                // No match: the normal save-as flow runs with the inbox as upload path and an
                // engine temp file as the local path.
                PoServiceInterface.PoServiceStorageData poDriveStoageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
                String uploadPath = "PATH://drive/Inbox/";
                String savePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
                OnFilePathSelected(SaveMode.SAVE, uploadPath, savePath, poDriveStoageData);
                return;

            } else {  //if sameFile exist.           ================

                // A match: the editor adopts that file's id and cached copy, and reports the
                // existing-file result without saving or uploading.
                String localPath = PoLinkFileCacheUtil.getCacheFilePath(sameFile);

                // update fileid and filepath
                setFileId(sameFile.m_strFileId);
                setFilePath(localPath);

                setSavethenUpload("PATH://drive/Inbox/");

                getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));

                // ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE is raised directly, since no engine save or upload is needed
                // for content that is already there.
                onServiceResult(FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE);

                updateStarredData();
            }
        }
    }

    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Save operations
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void onRestoreFileSave() {
        // A restored file with a service id is saved into the cache under its id and revision, and
        // then uploaded.
        if(getServiceData().getFileId() != null) {
            setSaveMode(1);
            showSaveProgressBar(-272);

            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenUpload;

            String savePath = PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath);
            m_strSavePath = saveDocument(this, savePath);
        }
        else if(getServiceInterface().isPremiumService() && FmFileUtil.isExist(m_strRestoreOriginalFilePath)) {

            if(isPathExternalOnKitKat(m_strRestoreOriginalFilePath)) {
                return;
            }

            setSaveMode(1);
            showSaveProgressBar(-272);

            // Premium users whose original folder still exists save there under the current file's
            // full name; in all other cases the save dialog opens.
            String savePath = m_strRestoreOriginalFilePath +"/"+ FmFileUtil.getFullName(m_strFilePath);
            m_strSavePath = saveDocument(this, savePath);
        }
        else {
            showSaveDialog(SaveMode.SAVE);
        }
    }

    // Returns true and shows the storage limitation dialog when the path cannot be saved to on this OS version.
    private boolean isPathExternalOnKitKat(String path) {

        // Returns true, after showing an information dialog whose button opens the save dialog,
        // when the path cannot be used. API 23 and later check app files or cache paths while USB
        // storage is mounted; API 19 checks SD-card paths; other versions always return false.
        boolean isExternal = false;

        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {

            if(mUsbStorageScanner != null) {
                if(mUsbStorageScanner.isMountedUSBStorage()) {
                    if(path.contains(getFilesDir().getPath()) || path.contains(getCacheDir().getPath())) {
                        isExternal = true;
                    }
                }
            }
            if(isExternal) {
                PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
            }
        }
        else if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.KITKAT) {
            if(path.startsWith(FmFileDefine.SD_CARD_PATH())) {
                isExternal = true;
                PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
            }
        }

        return isExternal;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  TTS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void OnTextToSpeachString(String strTTS) {}

    protected void showSaveDialogPassword(final SaveMode aSaveMode) {
        Dialog dlg = DlgFactory.createDefaultDialog(m_Activity,
                    m_Activity.getString(R.string.string_common_contextmenu_saveas),
                    0,
                    m_Activity.getString(R.string.string_save_as_in_password_document),
                    m_Activity.getString(R.string.confirm),
                    m_Activity.getString(R.string.cancel),
                    null, false, new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                            // Only the positive button continues to the save dialog.
                            if(!bPositive) {
                                return;
                            }
                            showSaveDialog(aSaveMode);
                        }
            });
        dlg.show();
    }

    @Override
    protected void showSaveDialog(SaveMode aSaveMode) {
        CMLog.d("PDF_EXPORT", "UxDocEditorBase - showSaveDialog() - aSaveMode : ["+aSaveMode+"], m_strFilePath : ["+m_strFilePath+"]");
        // The dialog is prefilled with the current file path.
        String strFullPath = m_strFilePath;

        if(getDocType() == 1 || getDocType() == 3) {
            if(isNewFile()) {
                int nMaxLength = -1;
                switch (getDocType()) {
                    case 1:
                        nMaxLength = 20;
                        break;
                    case 3:
                        nMaxLength = 20; // 우선은 똑같이 제한하는 걸로
                        break;
                }

                boolean isSpecialCharacter = true;
                String nFileName = "";

                for(int i=0; i<nFileName.length(); i++) {
                    if(Character.isLetterOrDigit(nFileName.charAt(i))) {
                        isSpecialCharacter = false;
                    }
                }

                if(isSpecialCharacter == false) {
                    if(nFileName.length()>nMaxLength) {
                        nFileName.substring(0, nMaxLength);
                    }
                    if(nFileName != null && nFileName.length()>0) {
                        String extention = "."+FmFileUtil.getFileExtFromPath(m_strFilePath);
                        strFullPath = FmFileUtil.getFilePath(m_strFilePath)+"/"+ nFileName + extention;
                    }
                }
            }
        }

        // Tablets show a dialog fragment, one at a time. Phones start UiFileSaveActivity for
        // request 71, whose result onActivityResult passes to OnFilePathSelected.
        if (mIsTablet) {
            if (m_oFileSaveDialog != null && m_oFileSaveDialog.isVisible()) {
                return;
            }

            m_oFileSaveDialog	= UiFileSaveDialogFragment.newInstance(aSaveMode);
            m_oFileSaveDialog.setFileName(strFullPath);
            if(getServiceData().isPoFormatFile()) {
                m_oFileSaveDialog.setPoFormatPath(getServiceData().getPoFormatPath());
            }

            if(isRestoreFile())
                m_oFileSaveDialog.setCurrentPath(m_strRestoreOriginalFilePath);

            m_oFileSaveDialog.setNewDoc(isNewFile() || isNewTemplateFile());
            m_oFileSaveDialog.setUserLevel(PoLinkUserInfo.getInstance().getUserData().level);
            m_oFileSaveDialog.show(getSupportFragmentManager(), "file_save");
            m_oFileSaveDialog.setOpenStorageType(getServiceInterface().getOpenServiceStorageType().ordinal());
            m_oFileSaveDialog.setOnSaveListener(this, this);
            m_oFileSaveDialog.setServiceInterface(getServiceInterface());
        }
        else {
            Intent intent = new Intent(getApplicationContext(), UiFileSaveActivity.class);
            intent.putExtra("PoServiceStorageData", getServiceData().getTargetStorageData());
            intent.putExtra("POFormat", getServiceData().isPoFormatFile());
            intent.putExtra("POFormatPath", getServiceData().getPoFormatPath());
            intent.putExtra("SaveMode", aSaveMode.ordinal());
            intent.putExtra("Filepath", strFullPath);
            intent.putExtra("FileId", getServiceData().getFileId());
            intent.putExtra("UserLevel", PoLinkUserInfo.getInstance().getUserData().level);
            intent.putExtra("docextensionType", m_nDocExtensionType);
            intent.putExtra("isNewDoc", isNewFile() || isNewTemplateFile());
            intent.putExtra("openStorage", getServiceInterface().getOpenServiceStorageType().ordinal());
            if(isRestoreFile()) {
                intent.putExtra("currentPath", m_strRestoreOriginalFilePath);
            }

            startActivityForResult(intent, 71);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  save
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void doSaveAs() {
        CMLog.i("SAVE", "UxDocEditorBase - doSaveAs()");
        // Refuses save-as before the document has fully loaded. A read-only, write-protected
        // document first asks for confirmation.
        if(isTotalLoadCompleted() == false) {
            CMLog.e("SAVE", "UxDocEditorBase - doSaveAs() - isTotalLoadCompleted() == false");
            makeSaveErrorReport();
            showToast(getString(R.string.string_text_filesave_error), 0);
            return;
        }

        if(isReadOnly() && mWriteProtected)
            showSaveDialogPassword(SaveMode.SAVE);
        else
            showSaveDialog(SaveMode.SAVE);
    }

    public void doSave() {
        // A file missing on disk is flagged as deleted before the save path is chosen.
        File file = new File(m_strFilePath);
        if(!file.exists()) {
            m_bDeletedFile = true;
        }
        // The direct-save conditions here also exclude web-link files. Files that cannot be saved
        // directly use the save dialog when there is something to save; otherwise only a
        // not-modified toast is shown.
        if(!isGuideFile() && !isNewFile() && !isReadOnly() && !isNewTemplateFile()
                && !isWeblinkFile() && !isZipTempFile() && !FmFileUtil.isFormatDocumentsType(m_strFilePath) && getServiceInterface().isEnableDirectSaving()) {
            if(getServiceData().isSharedMyFile()) {
                onSharedFileSave();
            } else {
                requestSave();
            }
        } else {
            if((isNewFile() || isNewTemplateFile()) || (getToolBarUpdater().isModified()) || isWeblinkFile()) {
                showSaveDialog(SaveMode.SAVE);
            }
            else {
                showToast(getString(R.string.string_caution_not_modified),0);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  TTS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onContextMenuTTSSelect() {
        // TTS 시작시 View mode - fitwidth mode 로 전환
        if(isReflowTextMode() == false) {
            // TTS switches to fit-width zoom unless reflow text mode is on.
            m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
        }

        m_oTTSSelectPanel	= new UiTextToSpeechPanel(this, true);
        m_oTTSSelectPanel.show(true);
        m_oTTSSelectPanel.initialize();
        getSurfaceView().requestLayout();
    }

    @Override
    public void cancelTextMark() {
        int caretMode	= m_oCoreInterface.getCaretInfo().bCaret;

        // Only caret state 2 is cancelled through caretMark(4, 0); the keyboard is hidden in every
        // case.
        if(2	== caretMode) {
            m_oCoreInterface.caretMark(4, 0);
        }

        EditorUtil.hideIme(UxDocEditorBase.this, m_oSurfaceView.getWindowToken());
    }

    @Override
    public boolean isTTSMode() {
        return m_oTTSSelectPanel != null && m_oTTSSelectPanel.isTTSMode();
    }

    public boolean isSkipInlineToast() {
        return mInsertShapeMode == 110;
    }

    /*
     * Editor Short Cut key
     * 상위에서 처리되지 않는 Short Cut Key 값에 대해서는 아래 함수에 구현
     */
    @Override
    public boolean processCommonShortcutKey(View v, int nState, int nMeta, int keyCode, boolean isSoftKey) {
        boolean result = false;

        // The superclass gets the key first. Here F (with meta 1) opens find; H opens it only in
        // edit mode for doc types other than 5 but is always consumed; Y and Z work outside view
        // mode, act on state 1 and are consumed.
        result = super.processCommonShortcutKey(v, nState, nMeta, keyCode, isSoftKey);

        if (result)
            return true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_F:
            if (nMeta == 1) {
                startActionMode(mFindCallback);
                return true;
            }
            break;

        case KeyEvent.KEYCODE_H:
            if (nMeta == 1) {
                if(m_nViewMode == 0 && getDocType() != 5) {
                    startActionMode(mFindCallback);
                }
                return true;
            }
            break;

        case KeyEvent.KEYCODE_Y:
            if( m_nViewMode != 1 )
                if (nMeta == 1) {
                    if (nState == 1) {
                        if (m_oCoreStatusHelper != null && m_oCoreStatusHelper.canRedo())
                            m_oCoreInterface.reDo();
                    }
                    return true;
                }

            break;

        case KeyEvent.KEYCODE_Z:
            if( m_nViewMode != 1 )
                if (nMeta == 1) {
                    CMLog.e("NPC-6097", "UxDocEditorBase - processCommonShortcutKey() - Ctrl + Z, action : ["+nState+"]");
                    if (nState == 1) {
                        if (m_oCoreStatusHelper != null) {
                            boolean canUndo = m_oCoreStatusHelper.canUndo();
                            CMLog.e("NPC-6097", "UxDocEditorBase - processCommonShortcutKey() - Ctrl + Z, m_oCoreStatusHelper.canUndo() : ["+canUndo+"]");
                            // Undo is skipped while the engine is busy; the busy flag is raised
                            // before unDo.
                            if(canUndo && !isEngineInProgress()) {
                                setEngineInProgress(true);
                                m_oCoreInterface.unDo();
                            }
                        }
                    }
                    return true;
                }
            break;

        // F10 with meta 4 opens the inline popup controller at the selection.
        case KeyEvent.KEYCODE_F10:
            if( nMeta == 4 ) {
                if( nState == 1 ) {
                    updateEnabledObjectInlinePopupButtons();
                    ObjectInlinePopupController oController = getObjectInlinePopupController();
                    oController.show(false, true);
                }

                return true;
            }
            break;
            default:
                break;

        }

        return false;
    }

    /*
     * Shortcut keys handled before the superclass; copy, paste and cut are consumed here.
     */
    @Override
    public boolean processShortcutKey(View v, int nState, int nMeta, int keyCode) {
        boolean bRet = false;

        ALog.d(">> processShortcutKey "+ KeyboardHandler.KeycodeToChar(keyCode));
        ALog.d(">> focus view "+ getCurrentFocus());

        // Returns false without handling anything until the status helper exists.
        if(m_oCoreStatusHelper == null) {
            return false;
        }

        if (nMeta == 1) {
            switch (keyCode) {

            /////////////////////////////////////////////////
            // Edit
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_C: // 복사
            case KeyEvent.KEYCODE_V: // 붙여넣기
            {
                // With meta 1, cut, copy and paste return false here without reaching the
                // superclass handler.
                return bRet;
            }

            default:
                break;
            }
        }
        ALog.d("-- processShortcutKey "+ KeyboardHandler.KeycodeToChar(keyCode) +" no handled..");

        bRet = super.processShortcutKey(v, nState, nMeta, keyCode);
        return bRet;
    }

    public void focusSurface() {
        if(m_oSurfaceView != null) {
            m_oSurfaceView.requestFocus();
        }
    }

	@Override
	public void sendDummyEvent() {
		if( m_oSurfaceView == null || m_oGestureDetector == null || m_oCaretHandler == null )
			return;

		m_oSurfaceView.requestFocus();

		long downTime = SystemClock.uptimeMillis();
		final long eventTime = SystemClock.uptimeMillis();

		// One ACTION_DOWN event at (50, 50) is fed to both the down and up handlers, then the
		// caret is redrawn and the event recycled.
		final MotionEvent DOWN_MOTION_EVENT = MotionEvent.obtain( downTime, eventTime, MotionEvent.ACTION_DOWN, 50, 50, 0 );
		m_oGestureDetector.onTouchDown( DOWN_MOTION_EVENT );

		m_oGestureDetector.onTouchUp( DOWN_MOTION_EVENT );
		m_oCaretHandler.updateCaret();
		DOWN_MOTION_EVENT.recycle();

	}

	@Override
	public void showCursor()
	{
		// Needs the surface, gesture detector and caret task; with any of them missing it does
		// nothing.
		if( m_oSurfaceView == null || m_oGestureDetector == null || m_oCaretHandler == null )
			return;

		m_oSurfaceView.requestFocus();
		m_oCaretHandler.updateCaret();
	}

	// Toolbar Focus 제거
	public void toolbarDefocus() {}

	/**
	 * View mode 1 only ever hides the keyboard.
	 */
	public void showIme(boolean a_bShow) {
		// In view mode 1 the keyboard is only ever hidden, never shown
		if(!(getViewMode() == 1 && a_bShow))
			showIme(a_bShow, m_oSurfaceView);
	}

	private void showCaretIndicator(){
		final EV.CARET_INFO oCaretInfo = m_oCoreInterface.getCaretInfo();
		// The caret info is passed to the object handler only when bCaret is not 0.
		if(oCaretInfo.bCaret != 0)
		getObjectHandler().setCaretInfo(oCaretInfo);
	}

	public void showIme(boolean a_bShow, View view) {
		boolean result = false;
		if (a_bShow) {

			// On phones, a show request is dropped while ribbon content is open, unless the ribbon
			// allows the next keyboard.
			if(mIsPhone && mRibbonProvider != null){
				if( mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow() &&
					!mRibbonProvider.isNextImeAllow() )
					return;
			}

			isShowCaretIndicator = true; // Caret indicator 표시 여부
			showCaretIndicator();

			// When EditorUtil.isAccessoryKeyboardState is true, a show request hides the soft
			// keyboard instead.
			if (!EditorUtil.isAccessoryKeyboardState(this)) {
				// One receiver is created and reused for every show request.
				if (mImeResultReceiver == null) mImeResultReceiver = new IMEResultReceiver();
				{ CMLog.d("SCROLL", "UxDocEditorBase - showIme() run");
					result = EditorUtil.showIme(this, view, mImeResultReceiver);

					if (result && mRibbonProvider != null) {
						mRibbonProvider.onSoftKeyboardLayoutChange(a_bShow);
					}
				}
			} else {
				result = EditorUtil.hideIme(this, view.getWindowToken());
				if (result) mRibbonProvider.onKeyboardHideUpdate();
			}
		} else {
			isShowCaretIndicator = false;
			result = EditorUtil.hideIme(this, view.getWindowToken());
			if (result) mRibbonProvider.onKeyboardHideUpdate();
		}

		CMLog.d("SCROLL", "UxDocEditorBase - showIme() - a_bShow : [" + a_bShow + "]  result : [" + result + "]");
	}

	public void onChartEditMode() {}

	public IClipboardHelper getClipboardManager() {
		return m_oClipBoard;
	}

	/**
	 * The engine begins and ends multi-selection; the Started and Finished callbacks below keep
	 * isMultiSelectionMode and the ribbon in step.
	 */
	public void onMultiSelectionMode() {
		m_oCoreInterface.beginMultiSelecitonMode();
	}

	public void finishMultiSelectionMode() {
		m_oCoreInterface.finishMultiSelecitonMode();
	}

	public void finishAndClearMultiSelectionMode() {
		m_oCoreInterface.finishMultiSelecitonMode();
		m_oCoreInterface.releaseAllSelectedObject();
	}

	public void onMultiSelectionModeStarted() {
		isMultiSelectionMode = true;
		showToast(R.string.string_editor_multiselection_mode, 0);

		mRibbonProvider.updateRibbonUnitState();
	}

	public void onMultiSelectionModeFinished() {
		isMultiSelectionMode = false;
		showToast(R.string.toastpopup_single_select, 0);

		mRibbonProvider.updateRibbonUnitState();
	}

	/**
	 * Going over the limit clears the whole selection.
	 */
	public void onMultiSelectionModeLimitNumber() {
		EditorUtil.showToast(this, R.string.string_editor_exceed_multiselection, false);
		m_oCoreInterface.releaseAllSelectedObject();
	}

	public boolean isMultiSelectionMode() {
		return isMultiSelectionMode;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void pasteDelayed() {
		// The paste runs 100 ms later through m_oPasteHandler.
		m_oPasteHandler.sendEmptyMessageDelayed(0, 100);
	}

	public ObjectInlinePopupController getObjectInlinePopupController() {
		// A new controller is built on every call; its constructor ignores the popup it is given.
		return new ObjectInlinePopupController(mInlinePopup);
	}

	/** 문서 사본 만들기 (네트워크 연결 필요) */
	public void makeDuplicate()
	{
		// Needs the network. Airplane mode gets its own message; otherwise the save dialog opens
		// in duplicate mode, recorded in mSaveModeType.
		if(!DeviceUtil.isNetworkEnable(m_Activity))
        {
            int errMag = R.string.string_network_not_connect;

            if(FmFileUtil.isAirplaneModeOn(m_Activity))
            	errMag = R.string.string_network_airplane_mode;

            CoNotification.Error( m_Activity, R.string.cm_error_title, errMag);
        }
        else
        {
        	mSaveModeType = SaveMode.MAKE_DUPLICATE.ordinal();
        	showSaveDialog(SaveMode.MAKE_DUPLICATE);
        }
	}

	public void exportPOFormat()
	{
		CMLog.i( "PO_FORMAT_EXPORT", "UxDocEditorBase - exportPOFormat()" );
		// The mode is recorded so the after-save step skips the starred and favorite updates.
		mSaveModeType = SaveMode.EXPORT_PO_FORMAT.ordinal();
		showSaveDialog(SaveMode.EXPORT_PO_FORMAT);
	}

	public void exportPDFFormat()
	{
		CMLog.i( "PDF_EXPORT", "UxDocEditorBase - exportPDFFormat()" );

		// Export is refused before the full load, in reflow text mode (except doc type 5) and in
		// mobile view. Non-premium users see the upgrade screen instead.
		if(!isTotalLoadCompleted())
		{
			CMLog.e( "PDF_EXPORT", "UxDocEditorBase - exportPDFFormat() - isTotalLoadCompleted() == false" );

			makeSaveErrorReport();
			showToast( getString(R.string.string_text_pdf_export_error), 0 );
			return;
		}

		if ( getDocType() != 5 ) {
			if ( isReflowTextMode() ) {
				Toast.makeText( this, getResources().getString( R.string.toastpopup_cannot_pdf_export_for_reflow_text ), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		if( getCurrentViewMode() == UI_VIEW_MODE.MOBILE_VIEW.ordinal() )
		{
			Toast.makeText( this, getResources().getString( R.string.toastpopup_cannot_pdf_export_for_mobile_view), Toast.LENGTH_SHORT).show();
			return;
		}

		// Pro버전이면... Export as pdf 실행
		if(getServiceInterface().isPremiumService())
		{
			DocumentLogManager.getInstance().recordPaymentEvent("LeftMenu.PDFExport");
			mSaveModeType = SaveMode.EXPORT_PDF.ordinal();
			showSaveDialog(SaveMode.EXPORT_PDF);
		}
		// Free 버전이면... Upgrade dialog 보여줌.
		else
		{
			showPremiumDialog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.PDF_Export);
		}
	}

	public void sendToEmail()
	{
		File fileFilePath = new File(m_strFilePath);
		if(fileFilePath.exists()==false)
			m_bDeletedFile = true;

		// Files that cannot be saved directly are sent as they are, unless modified or a template
		// (and not protected), which goes through save-as in email mode.
		if(isGuideFile()||isReadOnly()||isWebFile()||mProtectedDoc || FmFileUtil.isFormatDocumentsType(m_strFilePath) )
		{
			// 변경사항이 없으면 Email 보내기
			if((getToolBarUpdater().isModified() || isNewTemplateFile()) && !mProtectedDoc){
				// 다른 이름으로 저장하기
				mSaveModeType = SaveMode.SEND_EMAIL.ordinal();
				showSaveDialog(SaveMode.SEND_EMAIL);
			}
			else{
				// Email 보내기
				sendEmail();
			}
		}
		else
		{
			// Otherwise changed, new, template or protected documents are saved to a temp path
			// before sending; unchanged ones only get a temp path and are sent at once.
			if(getToolBarUpdater().isModified() || isNewFile() || isNewTemplateFile() || mProtectedDoc){
				// Temp 저장 후 Email 보내기
				m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenEmail;
				OnTempSaveFired();
			}
			else
			{
				// Temp 이름 생성 후 Email 보내기
				m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenEmail;
				OnTempPathCreate();
				sendEmail();
			}
		}
	}

	public void onOverMultiSelected()
	{
		// Shows the limit toast when there is no drawing toolbar or it is showing.
		if(null==mDrawingToolbar || mDrawingToolbar.isShowing())
			Toast.makeText(this, getResources().getString(R.string.string_editor_exceed_multiselection), Toast.LENGTH_SHORT).show();
	}

	public void onMultiSelectionChanged(int a_nMultiObjCount) {}

	public void onMultiSelectRelease() {}

	public int getCurrentShapeStyleNum() {
		return 1;
	}

	public UiBaseDrawingToolbar getDrawingToolbar() {
		return mDrawingToolbar;
	}

	public void onConditionalFormatting(boolean show){ }

	@Override
	public void setGestureDetector( GestureStatus status )
	{
		// Only Panning builds a new detector here. For any other status, the current
		// m_oGestureDetector is attached to the surface again as it is.
		switch( status )
		{
			case Panning:
				m_oGestureDetector = new UxPanningGestureDetector(this, m_oSurfaceView, m_oCaretHandler, mEvObjectProc, this);
				break;
		}

		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}

	public void onStartShapeDrawing(UiEnum.EDrawingMode drawingMode) {

		switch (drawingMode) {
			case PANNING:
				setGestureDetector(GestureStatus.Panning);
				break;
		}
	}

	protected void onStopDrawingMode()
	{
		// Puts back the gesture for the current mode and refreshes the ribbon.
		updateGestureDetectorByViewMode();
		mRibbonProvider.updateRibbonUnitState(true);
	}

	protected void updateGestureDetectorByViewMode()
	{
		// View mode also turns pen mode off.
		if(getViewMode() == 0)
			setGestureDetector(GestureStatus.Editor);
		else if(getViewMode() == 1)
		{
			setGestureDetector(GestureStatus.Viewer);
			m_oCoreInterface.setPenMode(0, true);
		}
	}

	public void closeDrawingOff() {
		if(isShowingDrawingToolbar()) {
			toggleDrawingOnOff();
		}
	}

	protected void toggleDrawingOnOff() {
		if(!isShowingDrawingToolbar()) {
			OnStartDrawing();
		} else {
			onStopDrawing();
		}

		hideDictionaryView();
	}

	protected void toggleDrawingOnOff(MenuItem a_menuItem)
	{
		// This variant also hides the title when drawing starts and restores it when drawing
		// stops.
		if(!isShowingDrawingToolbar())
		{
			setTitleOff();
			OnStartDrawing();
		}
		else
		{
			setTitle();
			onStopDrawing();
		}

		hideDictionaryView();
	}

	public void OnProtectedMenu(boolean isProtected)
	{
		// Both modes enable or disable undo and redo the same way; view mode also refreshes the
		// ribbon.
		if (getViewMode() == 0)
		{
			if(menuUndo!=null)
				menuUndo.setEnabled(!isProtected);

			if(menuRedo!=null)
				menuRedo.setEnabled(!isProtected);
		}
		else if (getViewMode() == 1)
		{
			if(menuUndo!=null)
				menuUndo.setEnabled(!isProtected);

			if(menuRedo!=null)
				menuRedo.setEnabled(!isProtected);

			mRibbonProvider.updateRibbonUnitState();
		}
	}

	/**
	 * Intent에서 Uri 값을 받아 삽입을 위해서 Uri값의 Path 분석
	 */
	public void insertVideo(Uri uri){
		if(uri == null)
			return;

		Bitmap thumb = null;
		String filePath = null;
		long mediaId = 0;
		ContentResolver cr = getContentResolver();

		// Document URIs are resolved through getPathFromUri and getIdFromUri. When MediaStore has
		// no thumbnail, the first frame from MediaMetadataRetriever is used, and the retriever is
		// always released.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
			filePath = getPathFromUri( uri );
			mediaId = getIdFromUri( uri );
			thumb = MediaStore.Video.Thumbnails.getThumbnail(cr, mediaId, MediaStore.Video.Thumbnails.MINI_KIND, null);
			if(thumb == null){
				MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
				try{
					mediaRetriever.setDataSource(filePath);
					thumb = mediaRetriever.getFrameAtTime();
				}catch(IllegalArgumentException ex){
					ex.printStackTrace();
				}catch(RuntimeException ex){
					ex.printStackTrace();
				}finally{
					try{
						mediaRetriever.release();
					}catch(Exception ex){
					}
				}
			}
		} else {

			String uriString = uri.toString();
			if(uriString.contains("content://")){
				Cursor mediaCursor = getContentResolver().query(uri, new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null);
				if(mediaCursor==null)
					return;

				mediaCursor.moveToFirst();
				if(mediaCursor.getCount() == 0)
				{
					mediaCursor.close();
					return;
				}
				mediaId = mediaCursor.getLong(mediaCursor.getColumnIndex(BaseColumns._ID));
				filePath = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				mediaCursor.close();

				// Getting Thumb
				thumb = MediaStore.Video.Thumbnails.getThumbnail(cr, mediaId, MediaStore.Video.Thumbnails.MINI_KIND, null);

			}else if(uriString.contains("file://")){
				try{
					filePath = uri.getPath();
					MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
					mediaRetriever.setDataSource(filePath);
					thumb = mediaRetriever.getFrameAtTime();
				}catch(IllegalArgumentException e){
					e.printStackTrace();
				}
			} // if(contentUri)
		} // if(isKitKat)
		// Inserts only when a file path was found; the thumbnail may still be null.
		if(filePath != null)
		{
			int lastslash = filePath.lastIndexOf('/');

			m_oCoreInterface.mediaInsert( null, thumb, 0, 0, mIsReplaceVideo, filePath, false, false);
		}
		// Cleared even when nothing was inserted.
		mIsReplaceVideo = false;
	}

	private void OnResultRecordingActivity(Intent data)
	{
		if(data==null)
			return;
		Uri uri = data.getData();
		if(uri==null)
			return;

		// Reads the recorded video's MediaStore id and path; a null intent, URI, cursor or an
		// empty result returns without inserting.
		Cursor c = getContentResolver().query(uri, new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null);
		if(c==null)
			return;

		c.moveToFirst();
		if(c.getCount()==0) {
			c.close();
			return;
		}

		long id = c.getLong(c.getColumnIndex(BaseColumns._ID));
		final String filePath = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));

		c.close();

		Bitmap thumb = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
		// Inserts only when a thumbnail with a positive size exists, and recycles it after the
		// insert.
		if(thumb == null || thumb.getHeight() <= 0 || thumb.getWidth() <= 0)
		{
			if(thumb!=null)
			{
				thumb.recycle();
			}
		}
		else
		{
			m_oCoreInterface.mediaInsert(null, thumb, 0, 0, mIsReplaceVideo, filePath, false, false);
			thumb.recycle();
		}
	}

	public void runHyperlink() {}

	public boolean isViewerMode() {
		return getViewMode() == 1;
	}

	public void insertSymbol(int a_wCode) {}

	public void showAutomaticFormulaDlg() {}

	public void changeChartDataRangeActionMode(){}

    public void showChartDataRangeBar(boolean bShow){}

	public Bitmap[] getChartThumbnail()
	{
		// Delegates to the viewer callback's chart thumbnails.
		return m_oViewerCB.getChartThumbnailBitmap();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Keys are swallowed while the autosave overlay is visible.
		if( isAutoSaving() )
			return true;


		// Keys nobody handled restart the autosave countdown, and Back goes to an open find bar.
		if( !super.dispatchKeyEvent( event ) ) {

			// EvAutoSaveTimerTask reset
			EvAutoSaveProc.getInstance().resetTimer();


			if( mFindCallback != null && mFindCallback.isShow() && event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
				mFindCallback.dispatchKeyEvent();
			}

			return false;
		} else {
			return true;
		}
	}

    @Override
    public boolean dispatchTouchEvent( MotionEvent a_event )
    {
        // Touches are swallowed while the autosave overlay is visible.
        if( isAutoSaving() == true )
        {
            return true;
        }

        if( m_oIndicator != null && m_oIndicator.IsShowingIndicator() == true )
        {
            // The indicator is hidden when the object is not being edited, the touch is outside
            // the object, and also outside the indicator (measured below the top bar).
            if( mEvObjectProc.getObjectInfo().eEditing == 0 && mEvObjectProc.isPointInObject( (int)a_event.getX(), (int)a_event.getY() ) == false )
            {
                if( m_oIndicator.IsPosInIndicator( (int)a_event.getX(), (int)a_event.getY()-EditorUtil.getTopBarHeight( this, getSurfaceView() ) ) == false )
                    m_oIndicator.alwaysShow( false );
            }
        }

        // In shape modes 110 and 111, a touch outside the surface's visible rectangle sends
        // ACTION_CANCEL at the object's end point.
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

        // Stored for onConfigurationChanged to cancel an unfinished touch.
        mPrevTouchType = a_event.getAction();
        mPrevTouchX = (int)a_event.getX();
        mPrevTouchY = (int)a_event.getY();



        EvAutoSaveProc.getInstance().resetTimer();

        return super.dispatchTouchEvent( a_event );
    }

    //#### 자동저장 관련 함수 ####//
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean OnTempSaveFired()
    {
        // Returns false without a file path. Otherwise sets save mode 4 and writes the email copy
        // to the temp path, creating that path first when needed.
        if ( m_strFilePath == null)
            return false;
        setSaveMode( 4 );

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
        // Autosave runs only when nothing blocks it, the temp document changed, the file is not a
        // guide, and no progress dialog is showing; the first failing check decides.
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

    /**
     * Ignores autosave while an existing document is still loading (new and template files never
     * wait), while the save or save-and-close activity is on top, or while the save dialog is
     * open. For example, a half-loaded existing file returns true.
     */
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
        // Looks at the top task only. Any exception is swallowed and means autosave is not
        // blocked.
        try
        {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(1);

            for (ActivityManager.RunningTaskInfo processInfo : procInfos)
            {
                ComponentName componentInfo = processInfo.topActivity;

                // A blocking state also restarts the autosave countdown.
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
        // The visible overlay marks an autosave in progress; touch and key dispatch check it.
        if( mAutoSaveProgress != null && mAutoSaveProgress.getVisibility() == View.VISIBLE )
            return true;
        else
            return false;
    }

    protected void autoSaveProc(boolean bActivityCheck)
    {
        CMLog.e("EvAutoSavePro", "autosaveProc - START");
        // Sets save mode 3, which the save-result handler treats as an autosave, and stores the
        // path it later records in the restore database.
        if( isFinishing() ) {
            CMLog.e("EvAutoSavePro", "isFinishing() == true");
            return;
        }
        setSaveMode(3);
        // Text still being composed is committed first, except in sheets.
        if( getDocType() != 2 )
            getSurfaceView().finishComposingText();
        
        // The overlay view is looked up on first use and shown before the engine starts writing.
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
        // Waits 50 ms, or PoLinkLifecycleListener.BackgroundCheckDelayedTime on Lollipop and
        // later, then autosaves only if the app went to the background and autosave is enabled.
        long time = 50;
        if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP))
            time = PoLinkLifecycleListener.BackgroundCheckDelayedTime;

        m_oHandler.postDelayed( new Runnable() {
            @Override
            public void run()
            {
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

                autoSaveProc( true );
            }
        }, time );

    }

    @Override
    public boolean OnAutoSaveFired()
    {
        // Checked on the calling thread; the save itself runs on the UI thread, and the return
        // value tells EvAutoSaveProc whether it will happen.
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
        // Closes any open inline popup, then places the table popup over the selected object's
        // range.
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
        // Returns false when the usage limit is exceeded or the status helper is missing.
        if( m_oCoreStatusHelper != null && !isUsageExceeded() )
            return m_oCoreStatusHelper.isModified();
        else
            return false;
    }

    public boolean showCloseConfirm()
    {
        // Returns true when it put up a dialog, so the caller must not finish. Format files and
        // files that are not the user's own never ask.
        if( getServiceData().isPoFormatFile() == true || !getServiceData().isMyFile() )
            return false;
        
        if( isModified() == false && isRestoreFile() == false)
        {
            // Unmodified and not restored: a dialog appears only when the last cloud upload
            // failed; its buttons go through onCommand.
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
            // Protected documents close without asking. The dialog is built once, with texts for a
            // restored file or a normal one, and every button ends in an onCommand call.
            if( mProtectedDoc == true )
                return false;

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
        // An open inline popup is hidden, the engine and ribbon learn the new type, and phones
        // dismiss their navigation stack.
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
        
        // The local path becomes m_strSavePath, and the upload path and storage target are stored
        // before the mode branches.
        m_strSavePath = a_szLocalPath;
        setSavethenUpload( a_szUploadPath );
        getServiceData().setTargetStorageData(serviceStoragedata);

        // PDF export uses save mode 5 and exports to the SAF temp path when needed, with the page
        // array {0}.
        if( a_eSaveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PDF )
        {
            // 저장 프로세스 시작 알림
            setSaveMode( 5 );
            showSaveProgressBar(-272);
            int nPageArray[] = {0};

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
            // Duplicates copy the stored source file, not the open edits, to the chosen name with
            // the source's extension; copyFile returning 0 means success, after which the copy is
            // uploaded.
            String szSrcPath = getServiceData().getPoFormatPath();
            String szDstPath = FmFileUtil.getFilenameWithoutExt( a_szLocalPath ) + "." + FmFileUtil.getFileExtString( szSrcPath );

            File oSrcFile = new File( szSrcPath );
            File oDstFile = new File( szDstPath );

            if( FmFileUtil.copyFile( oSrcFile, oDstFile, null ) == 0 )
            {
                // 편집 중 수정 사항이 있어도 저장되어 있는 파일을 기본으로 카피하고 업로드한다.
                // 업로드 명령
                getServiceInterface().startPoLinkUpload( szDstPath, a_szUploadPath, getSaveMode() );

                String path = PoLinkConvertUtils.convertToPoLinkPath( m_Activity, a_szUploadPath );
                // For that user type with drive storage, the toast names the recent list instead
                // of the path.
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
            // PO format export sets mode 7, but the SAF branch switches it to mode 2. Both
            // branches copy the file on the thread pool.
            getServiceInterface().setDocInflowRoute( PoDataMiningEnum.PoInflowRoute.PDEXPORT );

            // 파일 카피.
            if(SafHelper.isNeedSAF(a_szLocalPath) == true){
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
                // A document with no changes is copied as a file (mode 2) instead of being saved
                // by the engine; write-protected, new and template files always go through the
                // engine.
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

                // The engine save-as uses mode 2 and writes to the SAF temp path when the target
                // needs it.
                setSaveMode( 2 );
                if( SafHelper.isNeedSAF( a_szLocalPath ) == true )
                {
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
        // Clears any pending follow-up, such as close or send, when the dialog is cancelled.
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

    public void OnCoreNotifyToast( int type )
    {
        switch( type )
        {
            // Types 1 and 2 show unsupported-3D toasts; other types are ignored.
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

	
	@Override
	public void onImageMaskMode() {

		// With drawing active, drawing stops first and crop mode starts 500 ms later.
		if (isShowingDrawingToolbar()) {
		
			onStopDrawing();
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					m_oCoreInterface.setCropMode(1, 0);//on 1, pageno 0
					m_oSurfaceView.invalidate();
					
					invalidateOptionsMenu();
				}
			}, 500);
			
		} else {
			super.onImageMaskMode();
		}
	}

	public int getToolbarHeight() {
		
		// 0 when no drawing toolbar has been created.
		return mDrawingToolbar != null ? mDrawingToolbar.getToolbarHeight() : 0; 
	}

	
	protected void onDrawingToolbarDismiss() {
	}

	
	/**
	 * 에디터 프레이그먼트 에서 키보드가 나왔다가 사라질때 surfaceview로 포커스가 생겨야 하므로
	 * Surfaceview에 Request Focus 한다
	 */
	public void requestFocusToSurfaceView() {
		
		m_oSurfaceView.requestFocus();
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	
	// Support SaveAs
	public void showSaveProgressBar(int EV_PROGRESS_TYPE) {
		// Skipped while finishing. Only type -272 shows anything, and only the creation of
		// mProgressDialog depends on its null check; the branch below always runs.
		if(isFinishing()) {
			CMLog.e("ssy79", "UxDocEditorBase - showSaveProgressBar() - isFinishing() == true");
			return;
		}
		
		if(EV_PROGRESS_TYPE == -272) {
			String strTitle = this.getResources().getString(R.string.string_progress_app_name_version);
			String strMsg;
			
			if(mProgressDialog == null)
				mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
				
				// A PDF target gets a cancelable horizontal 0 to 100 dialog named after the file,
				// advanced by the -294 message. Email mode gets a cancelable loading dialog;
				// everything else the saving dialog.
				if (FmFileUtil.getFileExtString(m_strSavePath) != null &&  FmFileUtil.getFileExtString(m_strSavePath).equalsIgnoreCase("pdf")) {
					String strPDFFilePath = m_strSavePath;
					strPDFFilePath = FmFileUtil.getFileNameWithPathFromPath(strPDFFilePath);
					
					strMsg = getString(R.string.string_progress_exporting_pdf, strPDFFilePath);
					
					if(mPDFExportProgressDialog == null) {
						mPDFExportProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
						mPDFExportProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						mPDFExportProgressDialog.setIndeterminate(false);
						mPDFExportProgressDialog.setMax(100);
					}		
						
					mPDFExportProgressDialog.setTitle(strTitle);
					mPDFExportProgressDialog.setMessage(strMsg);
					mPDFExportProgressDialog.setCancelable(true);
					mPDFExportProgressDialog.show();
					
						
				} else {
						if( m_bEmailSendingMode == true) {
							strMsg = this.getResources().getString(R.string.string_progress_loading);
							
							mProgressDialog.setTitle( strTitle );
							mProgressDialog.setMessage( strMsg );
							mProgressDialog.setCancelable(true);
							mProgressDialog.show();
					} else {
						
							strMsg = this.getResources().getString(R.string.string_progress_saving);
							
							mProgressDialog.setTitle( strTitle );
							mProgressDialog.setMessage( strMsg );
							mProgressDialog.show();
					}
				}		
		}	
	}

	// End of Support SaveAs

	public void ProofHelpDialogCalculate()
	{	
		return;
	}

	
	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {
		
		// A menu opening stops drawing and hides the inline popup.
		if (isVisible) {
			onStopDrawing();
			hideInlinePopup();
		}
		super.onMenuVisibilityChanged(isVisible);
	}

	
	@Override
	public boolean onPrepareOptionsPanel(View view, Menu menu) {

		hideInlinePopup();
		return super.onPrepareOptionsPanel(view, menu);
	}

	
	// find&replace
	public void replace(UserClasses.REPLACE_MODE replaceMode) {
		// Reads both find bar fields and replaces them only while the find bar is showing.
		if ( mFindCallback != null && mFindCallback.isShow() ) {
			String findText = mFindCallback.getFindEditText().getEditableText().toString();
			String replaceText = mFindCallback.getReplaceEditText().getEditableText().toString();
			mFindCallback.replace(findText, replaceText, replaceMode);
		} 
	}

		
	public void showReplaceOptionMenu() {
		if (mFindCallback != null && mFindCallback.isShow()) {
			showIme(false);			
			mFindCallback.showOptionMenu();
		}
		
	}

	
	@Override
	public void onAttachFragment(Fragment fragment) {		
		// Only the replace-option fragment makes the find bar relayout.
		if ( fragment.getTag() != null && fragment.getTag().equals("UiReplaceOptionFragment") ) {
			mFindCallback.updateLayout();
		}
	}

	// find&replace
	
	@Override
	public void sendFile() {
		// A modified document is not sent; a toast asks to save first.
		if(this.isModified()) {
			Toast.makeText(this, getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
		} else {
			super.sendFile();
		}		
	}

	
	@Override
	protected void changeActionBarMode() {
		// When a mode change is allowed, switches the action bar, toggles the mode and flips the
		// view switcher, in that order.
		if(isModeChangeAvailable() == false)
			return;
		super.changeActionBarMode();
		
		toggleEditViewMode();		
		
		mViewSwitcher.showNext();		
	}

	
	@Override
	public void adaptChangedActionbar() {
		super.adaptChangedActionbar();
		
		// Edit mode binds undo, redo, talk, view-mode and share buttons; view mode binds the view
		// buttons only for the user's own file. The visibility rules follow for the current mode.
		setVisibilityTabletUIByReadOnly();
		
		// Header menus
		if(getViewMode() == 0)
		{
			if(menuUndo ==null)
			{
				menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
				menuUndo.setOnClickListener( mActionBarMenuClickListener );
				menuUndo.setOnLongClickListener(mActionBarMenuLongClickListener);
			}
			if(menuRedo ==null)
			{
				menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
				menuRedo.setOnClickListener(mActionBarMenuClickListener);
				menuRedo.setOnLongClickListener(mActionBarMenuLongClickListener);
			}
			
			if( menuTalke == null) {
				menuTalke = (ImageButton)mActionBarView.findViewById(R.id.ebeta);
				if (menuTalke != null) {
					menuTalke.setOnClickListener(mActionBarMenuClickListener);
					menuTalke.setOnLongClickListener(mActionBarMenuLongClickListener);
				}
			}
			mViewModeChange = (TextView)mActionBarView.findViewById(R.id.change_view_mode);
			if (mViewModeChange != null)
			{
				mViewModeChange.setOnClickListener(mActionBarMenuClickListener);
			}			
			menuSharee = (ImageButton)mActionBarView.findViewById(R.id.ibeShare);
			if( menuSharee != null )
			{
				menuSharee.setOnClickListener( mActionBarMenuClickListener );
				menuSharee.setOnLongClickListener( mActionBarMenuLongClickListener );
				checkShareIcon(menuSharee);
			}
		}	
		else
		{
			if(getServiceData().isMyFile())
			{
				if(getServiceData().isPoFormatFile() == true && menuDrawingMode != null)
				{
					// Draw mode 사용불가로 인한 메뉴 비활성화
					menuDrawingMode.setVisibility(View.GONE);
				}

				menuTalkv = (ImageButton)mActionBarView.findViewById(R.id.vbeta);
				if( menuTalkv != null )
				{
					menuTalkv.setOnClickListener( mActionBarMenuClickListener );
					menuTalkv.setOnLongClickListener(mActionBarMenuLongClickListener);
				}
				mEditModeChange = (TextView)mActionBarView.findViewById(R.id.change_edit_mode);
				if(mEditModeChange != null)
				{
					mEditModeChange.setOnClickListener(mActionBarMenuClickListener);
				}
				
				menuSharev = (ImageButton)mActionBarView.findViewById(R.id.ibvShare);
				if( menuSharev != null )
				{
					menuSharev.setOnClickListener( mActionBarMenuClickListener );
					menuSharev.setOnLongClickListener(mActionBarMenuLongClickListener);
					checkShareIcon(menuSharev);
				}
			}
		}
		
		// Edit mode hides drawing and edit-mode buttons and shows view-mode; view mode hides undo
		// and redo and shows the edit button and media route.
		if(getViewMode() == 0)
		{
			// Hide Drawing menu
			if( menuDrawingMode != null )
				menuDrawingMode.setVisibility(View.GONE);
			
			if(mEditModeChange != null)
				mEditModeChange.setVisibility(View.GONE);
			
			if(mViewModeChange != null)
				mViewModeChange.setVisibility(View.VISIBLE);
			if(mediaRouteButtonContainer != null)
				mediaRouteButtonContainer.setVisibility(View.GONE);			
		}
		else
		{
			// Hide Undo/Redo menu on view mode
			if(menuUndo != null)
				menuUndo.setVisibility(View.GONE);
			
			if(menuRedo != null)
				menuRedo.setVisibility(View.GONE);
			
			if(mEditModeChange != null)
				mEditModeChange.setVisibility(View.VISIBLE);
			
			if(mViewModeChange != null)
				mViewModeChange.setVisibility(View.GONE);
			
			if(mediaRouteButtonContainer != null)
				mediaRouteButtonContainer.setVisibility(View.VISIBLE);			
		}
	}

	
	
	protected void setVisibilityTabletUIByReadOnly()
	{
		if(mEditModeChange != null)
		{
			// Read-only documents keep the edit button disabled.
			if(isReadOnly()) //Disable Edit button for view mode when it is read-only
			{
				mEditModeChange.setEnabled(false);
			}
			else
			{
				mEditModeChange.setEnabled(true);
			}
		}
		
		docNaviAdapterNotify();
	}

	
	protected void toggleEditViewMode() {
		if(isModeChangeAvailable() == false)
			return;
		
		// Phones leaving view mode drop mobile view and remember it; going back to view mode
		// restores it, and word documents show its menu again.
		int EV_VIEW_MODE = 0;
		
		if(getViewMode() == 1) { // view -> edit
			EV_VIEW_MODE = 0;
			
			if (mIsPhone) {
				  // restore view mode
				  misKeepMobileViewMode = isMobileViewMode();
				  if ( misKeepMobileViewMode ) {
					  setMobileViewMode(false);
					  restoreOriginalViewMode();
				  }
				  
				  // 태블릿의 경우 Edit Mode에서 Mobile View 미지원.
					if ( mIsTablet && menuMobileViewMode != null) {
						menuMobileViewMode.setVisibility(View.GONE);
					} 
			}
			
		} else { // edit -> view
			EV_VIEW_MODE = 1;
			
			if ( mIsPhone ) {
				  if ( isKeepMobileViewMode() ) {
					  setMobileViewMode(true);
				  }
		
				  if ( (getDocType() == 1 || getDocType() == 6) && mIsPhone && menuMobileViewMode != null) {
					  menuMobileViewMode.setVisibility(View.VISIBLE);
				  }		  
			}
		}

		// Turn off Draw mode
		onStopDrawing();
		hideInlinePopup();
		// The mode is changed after drawing stops and the popup is hidden, then the change is
		// recorded and the pen visibility for the new mode is applied.
		changeEditViewMode(EV_VIEW_MODE, getDocExtensionType());
		recordViewModeChange(EV_VIEW_MODE,isNewFile());
		invalidateOptionsMenu();
		
		// viewMode에서 펜 모드 유지
		updatePenDrawShow();
	}

	@Override
	public void openMessageFragment(){
		// Locks the back key and closes drawing before the message fragment opens.
		m_bBackpressLock = true;
		if(this.isShowingDrawingToolbar())
			toggleDrawingOnOff();
		super.openMessageFragment();
	}

	
	protected void actionUndo() {
		CMLog.d("NPC-6097", "UxDocEditorBase - actionUndo()");
		// The busy flag is raised before the engine undoes; the -2048 message clears it.
		setEngineInProgress(true);
		m_oCoreInterface.unDo();
	}

	
	protected void actionRedo() {
		setEngineInProgress(true);
		m_oCoreInterface.reDo();
	}

	
	@Override
	public boolean isShowPenDraw(){
		// The flag for the current mode is returned; updatePenDrawShow sends it to the engine.
		return (m_nViewMode==0) ? mEditPenDraw : mViewPenDraw;
	}

	
	public void updatePenDrawShow(){

		if(m_nViewMode==0)
			CoCoreFunctionInterface.getInstance().setViewerDrawingShow(mEditPenDraw);
		else
			CoCoreFunctionInterface.getInstance().setViewerDrawingShow(mViewPenDraw);
	}

	public void showPenDraw(boolean flag) {

		showPenDrawUndo(flag,false);
	}

	
	public void showPenDrawUndo(boolean flag, boolean undo) {

		// The flag is stored for the current mode and sent to the engine as 1/0 together with the
		// undo flag.
		getSurfaceView().setPenDrawingMode(flag);
		
		if(m_nViewMode==0)
			mEditPenDraw = flag;
		else
			mViewPenDraw = flag;
		
		CoCoreFunctionInterface.getInstance().setInfraPenShow((flag ? 1 : 0), (undo ? 1 : 0));
	}

	
	
    @TargetApi(Build.VERSION_CODES.KITKAT)
	protected String getPathFromUri(Uri uri)
    {
    	String filePath = null;
    	final String authority = uri.getAuthority();
    	// Media documents have ids such as "image:42": the type picks the images or videos table
    	// and row _id 42 is read. Any other type leaves the table null.
    	if ("com.android.providers.media.documents".equals(authority)) // MediaProvider
    	{
    		final String docId = DocumentsContract.getDocumentId(uri);
    		final String type = docId.split(":")[0];
    		final String id = docId.split(":")[1];
    		
    		Uri contentUri = null;
    		
    		if ("image".equals(type))
    			contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    		else if ("video".equals(type))
    			contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    		
    		String selection = "_id=?";
    		String selectionArgs[] = { id };
    		
    		filePath = getDataColumn(this, contentUri, selection, selectionArgs);
    	}
    	else if ("com.android.providers.downloads.documents".equals(authority)) // DownloadsProvider
    	{
    		String id = DocumentsContract.getDocumentId(uri);
    		// A downloads document id must be a plain number; any other id leaves the path null.
    		try {
    		// A downloads id is appended to the public downloads URI.
    		Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
    		
    		filePath = getDataColumn(this, contentUri, null, null);
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}
    	}
    	else if ("com.android.externalstorage.documents".equals(authority)) // ExternalStorageProvider
    	{
    		final String docId = DocumentsContract.getDocumentId(uri);

    		String[] split = docId.split(":");
    		String type = split[0];
    		
    		// "primary:Docs/a.png" maps to the external storage directory plus "/Docs/a.png"; an
    		// id whose prefix is the SD card UID maps under the SD card path. Other prefixes give
    		// null.
    		if ("primary".equalsIgnoreCase(type))
    			filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
    		else if (DeviceUtil.getSDcardUID(this).equalsIgnoreCase(type))
    			filePath = FmFileDefine.SD_CARD_PATH() + "/" + split[1];
    	}
    	else // 그 외 provider: 내용을 임시 파일로 복사한다.
    	{
    		try
    		{
    			// Other providers: the content is copied into a new folder POL/temp/<current
    			// millis>/ under the display name, and that path is returned. Any exception
    			// returns null.
    			Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
    			if(cursor != null && cursor.moveToFirst()) {
    				String strDisplayName = cursor.getString( cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
    				// 경로 구분자가 포함된 이름으로 temp 폴더 밖에 쓰지 않도록 파일 이름만 사용한다.
    				if(strDisplayName != null) {
    					strDisplayName = new File(strDisplayName).getName();
    				}
    				
    				String strDir = Environment.getExternalStorageDirectory().getPath() + "/POL/temp/"+System.currentTimeMillis()+"/";
    				
    				File externalFilePath = new File(strDir);
    				
    				if(!externalFilePath.isDirectory()) { // Directory 가 존재하지 않는다면 생성한다.
    					if(!externalFilePath.mkdirs()) { // Directory 생성할 수 없으면 종료한다.
    						return null;
    					}
    				}
    				
    				filePath = strDir+strDisplayName;

    				File file = new File(filePath);
    				FileOutputStream fos = new FileOutputStream(file);
    				InputStream in = getContentResolver().openInputStream(uri);
    				int n;
    				// Copies in 1024-byte chunks until read returns -1.
    				byte[] buffer = new byte[1024];
    				if(in != null)
    				{
    					while((n = in.read(buffer,0,1024)) != -1) {
    						fos.write(buffer,0,n);
    					}
    					in.close();
    				}
    				if(fos != null) {
    					fos.flush();
    					fos.close();
    				}
    			}
    		} catch(Exception e) {
    			e.printStackTrace();
    			return null;
    		}
    	}
    	
    	CMLog.e("ssy79", "UxDocEditorBase - getPathFromUri() - filePath : ["+filePath+"]");
    	return filePath;
    }

    
    @TargetApi(Build.VERSION_CODES.KITKAT)
	protected long getIdFromUri(Uri uri)
    {
    	long id = 0;
    	String authority = uri.getAuthority();
    	// Media documents parse the number after the colon, and downloads documents a plain number
    	// (0 if not numeric). Other document authorities give 0. A non-document URI with authority
    	// "media" uses its last path segment, for example .../video/media/57 gives 57.
    	if(DocumentsContract.isDocumentUri(this, uri)) {
    		if ("com.android.providers.media.documents".equals(authority)) // MediaProvider
    		{
    			final String docId = DocumentsContract.getDocumentId(uri);
    			id = Long.parseLong(docId.split(":")[1]); 
    		}
    		else if ("com.android.providers.downloads.documents".equals(authority)) // DownloadsProvider
    		{
    			final String documentId = DocumentsContract.getDocumentId(uri);
                  try {
                      id = Long.valueOf(documentId);
                  } catch (NumberFormatException e) {
                      id = 0;
                  }

    		}
    		else if ("com.google.android.apps.docs.storage".equals(authority)) // Google Drive cloud 하위에 있는 리소스들은 id가 없다.
    		{
    			
    		}
    	} else if("media".equalsIgnoreCase(uri.getAuthority())) {
    		id = ContentUris.parseId(uri);
    	}
    	
    	CMLog.e("ssy79", "UxDodEditorBase - getIdFromUri() - id : ["+id+"]");
    	return id;
    }

    
    protected String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
    {
    	Cursor cursor = null;
    	// Reads the _data column of the first row; no row gives null.
    	final String columnName = "_data";
    	final String[] projection = { columnName };
 
    	try
    	{
    		cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
    		if (cursor != null && cursor.moveToFirst())
    		{
    			final int columnIndex = cursor.getColumnIndexOrThrow(columnName);
    			return cursor.getString(columnIndex);
    		}
    	}
    	catch (ArrayIndexOutOfBoundsException e)
    	{
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	return null;
    }

    
	// Except tutorial view onTouch event
	@Override
	public void hideMenuInterface() {
		// While the tutorial view is shown, the menu interface is left as it is.
		if ( mTutorialView == null || !mTutorialView.isShown()) {
			super.hideMenuInterface();
		}
	}

	private void initAutoSaveProc()
	{
		// Registers for fired and modified callbacks and initialises the shared autosave state;
		// finish and onDestroy remove the fired listener.
		EvAutoSaveProc.getInstance().addOnAutoSaveFiredListener(this);
		EvAutoSaveProc.getInstance().setIsModifiedListener(this);
		EvAutoSaveProc.getInstance().init();
	}

	private boolean deleteTempFiles(String strSrcPath) {
		File file = new File(strSrcPath);
		// Deletes depth-first, children before the directory that holds them. An unlistable
		// directory returns false, and the results of nested calls are not checked.
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			if (childs == null) {
				CMLog.w("ssy79", "deleteTempFiles() delete file list is null");
				return false;
			}
			for (File child : childs) {
				deleteTempFiles(child.getAbsolutePath());
			}
			try {
			    if(file.getAbsolutePath().endsWith("/POL/temp/")) {
                    // 최상위 temp 디렉토리는 삭제하지 않는다.
                    CMLog.d("ssy79", "deleteTempFiles() skip deleting="+file.getAbsolutePath());
                } else {
                    boolean result = file.delete();
                    CMLog.d("ssy79", "deleteTempFiles() Deleted="+file.getAbsolutePath()+" ("+result+")");
                }
			} catch (Exception e) {
				CMLog.w("ssy79", "deleteTempFiles() Failed to delete="+file.getAbsolutePath());
			}
		} else {
			try {
				boolean result = file.delete();
				CMLog.d("ssy79", "deleteTempFiles() Deleted="+file.getAbsolutePath()+" ("+result+")");
			} catch (Exception e) {
				CMLog.w("ssy79", "deleteTempFiles() Failed to delete="+file.getAbsolutePath());
			}
		}

		return true;
	}

	public void onCopyFailed(int error) {
		// Only error -1 shows the copy failure toast.
		if( error == -1 )
			Toast.makeText(this, getResources().getString(R.string.string_err_copy_failed), Toast.LENGTH_SHORT).show();
	}

    public void checkPanel() {

    }

	
	protected abstract int getContexResID();

	
	public abstract void insertHorizontalTextBox();

	
	public abstract void insertVerticalTextBox();

	
	@Override
	protected void showShareDialog() {

		// New and template documents must be saved before sharing: a toast (guest wording for
		// guests) and the save dialog are shown. Modified documents only get a toast.
		if (isNewFile() || isNewTemplateFile()) {
			String messageString = getString(R.string.save_to_podrive_share_editor);
			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				messageString = getString(R.string.save_to_podrive_share_editor_guest);
			}
			showToast(messageString, Toast.LENGTH_LONG);
			
			showSaveDialog(UiFileSaveDialogFragment.SaveMode.SAVE);			
			return;
		}
		if (!isModified())
			super.showShareDialog();
		else {
			showToast(getString(R.string.string_share_via_modified), Toast.LENGTH_LONG);
		}
	}

	
	@Override
	public boolean onNavigationItemSelected(View view, int position) {

		// Closes the keyboard first. Save actions end multi-selection before saving. Returns false
		// for AUTO_SAVE and for PRINT in reflow mode, and true for every other item.
		showIme(false);
		boolean result = false;
		boolean flag = true;		
		switch(mCurrentItemArray.get(position).getType()) {
		case SAVE:
			if (checkUsage()) {
				if (mEvObjectProc.isMultiselectionMode())
					finishAndClearMultiSelectionMode();
				doSave();
			}
			break;
		case SAVE_AS:
			if (checkUsage()) {
				if (mEvObjectProc.isMultiselectionMode())
					finishAndClearMultiSelectionMode();
				doSaveAs();
			}
			break;
		case SHARE:					
			if(isConstraintTeamFile())
				requestTeamFileProperties(2);
			else
				showShareDialog();
			break;
		case SPELL_CHECKER:
			toggleSpellChecker();
			break;
		case MAKE_DUPLICATE:
			if (checkUsage())
				makeDuplicate();				
			break;
		case EXPORT_PDF:
			CMLog.i("PDF_EXPORT", "UxDocEditorBase - onNavigationItemSelected() - case PDF_EXPORT");
			if (mEvObjectProc.isMultiselectionMode())
				finishAndClearMultiSelectionMode();
			
			if (getServiceInterface().isPremiumService()) {
				if (checkUsage(true)) 
					exportPDFFormat();
			}
			else
				exportPDFFormat();
			break;
			
		case SEND_DOC:							
			if (isConstraintTeamFile()) 
				requestTeamFileProperties(4);
			else
				sendFile();
			break;
		case PRINT:
		{
			if(isReflowTextMode()) {
				Toast.makeText(UxDocEditorBase.this, getResources().getString(R.string.toastpopup_cannot_print_for_reflow_text), Toast.LENGTH_SHORT).show();
				return result;
			}
			
			cloudPrintProc();
			PoLinkGoogleAnalytics.trackUiActionCategoryEvent("EDIT_MENU_CLOUDPRINT", FmFileUtil.getFileExtString(m_strFilePath), null);
		}			
			break;
		case AUTO_SAVE:
			CheckBox check = (CheckBox) view.findViewById(R.id.check);
			
			// Flips the checkbox and stores the new value; for example, a checked box becomes
			// unchecked and "keyAutoRestore" becomes false.
			if (check.isChecked())
				flag = false;
			
			check.setChecked(flag);
			
			PreferencesUtil.setAppPreferencesBool(getApplicationContext(), getDefaultSharedPreferencesName(getApplicationContext()), "keyAutoRestore", flag);
			
			return result;
		case DOC_INFO:
			showDocInfo();
			break;
		
		case SEND_LINK:
			if (isConstraintTeamFile()) 
				requestTeamFileProperties(3);
			else
				sendShareLink();
			break;
		case SEND_FILE:			
			if (mEvObjectProc.isMultiselectionMode())
				finishAndClearMultiSelectionMode();
			sendEmail();
			break;
			
		case POFORMAT_EXPORT:
			if (checkUsage(true)) 
				exportPOFormat();
			break;
		default:
			break;
		}
		
		return true;
	}

	@Override
	public void sendShareLink()
	{										  
		// get File Item
		File oFile = new File(m_strFilePath);
		// The share list holds one item built from the open file and its sharing and storage
		// state.
		FmFileItem oFileItem =  FmFileUtil.makeFileItem(oFile, getFileId(), getServiceData().getTaskId());
		oFileItem.shared = mServiceInterface.isShared();
		oFileItem.isMyFile = mServiceInterface.isMyFile();
		oFileItem.mStorageType = getServiceData().getOpenStorageType();
		
		ArrayList<FmFileItem> filelist = new ArrayList<FmFileItem>();
		filelist.add(oFileItem);
		
		showShareActivity(filelist, 1);
	}

	
		
	@Override
	public void startFindMode(boolean bReplaceMode)
	{
		// Nothing happens without a find callback; otherwise find starts, moves to replace when
		// asked, and current selections are released.
		if(mFindCallback != null)
		{
			misKeepStatusBarColor = true;
			startActionMode(mFindCallback);		
			if (bReplaceMode) {
				mFindCallback.onFindModeChanged(bReplaceMode);
			}
			
			m_oCoreInterface.releaseAllSelectedObject();
		}		
	}

	
	
	public void insertObjectShowImeIgnoreRibbon() {
		
		// The permission flag is set at once, so the keyboard request 500 ms later passes the
		// ribbon check in showIme.
		m_oHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				showIme(true);				
			}
		}, 500);
		
		getRibbonProvider().setNextImeAllow(true);
	}

	
	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
		
		// Only tablets use the dialog fragment, so only they re-attach its listeners after it is
		// restored.
		if (!DeviceUtil.isPhone(this)) {
			m_oFileSaveDialog = dialog;
			m_oFileSaveDialog.setOnSaveListener(this, this);		
		}
	}

	
	protected void showImeChangeSuccess(){}

	public void onModifiedDoc(){}

	
	public void refreshPODriveFolderList(){
			
		if (m_oFileSaveDialog != null){

			m_oFileSaveDialog.refreshPODriveFolderList();
			
		}
		
	}

	
	@Override
	public void onSwapGuestLogin() {
		
		CMLog.d("EvAutoSavePro", "onSwapGuestLogin - BEFORE - doAutoSave() isReadOnly() : " + isReadOnly() +
				"  isSaveAble() : " + EvAutoSaveProc.getInstance ().isSaveAble());
		
		// Like the pause autosave, but without the background and autosave-enabled checks; the
		// delay is 50 ms or BackgroundCheckDelayedTime on API 21 and later.
		if (!isReadOnly() && EvAutoSaveProc.getInstance().isSaveAble()) {
			EvAutoSaveProc.getInstance().TimerOff();
			long delayTime = DeviceUtil.checkEnableVersion(21) ? PoLinkLifecycleListener.BackgroundCheckDelayedTime : 50;
			m_oHandler.postDelayed( new Runnable() {
				@Override
				public void run() {
					autoSaveProc(true); 
				}				
			}, delayTime);
		}
		
	}

			
	
	@Override
	public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType) {
		hideLoading();
		// Command 1 goes to the save dialog, which must exist at that point; other commands go to
		// the superclass.
		if (cmdType == 1)
			m_oFileSaveDialog.onPropertiesResult(externalFilePermission, externalShared, cmdType);
		else
			super.OnTeamPropertiesResult(externalFilePermission, externalShared, cmdType);
	}

	
	/**
	 * Tracks whether the action mode is visible. finish must only be called after
	 * onCreateActionMode has stored the mode.
	 */
	private abstract static class ObjectActionModeCallback implements ActionMode.Callback {
		private boolean m_bVisible;
		private ActionMode m_oMode;
		
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			m_oMode = mode;
			return true;
		}
		
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			m_bVisible = true;
			return true;
		}
		
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			m_bVisible = false;
		}
		
		public boolean isVisible() {
			return m_bVisible;
		}
		
		public void finish() {
			m_oMode.finish();
		}
	}

	
	public class ObjectInlinePopupController {
		public ObjectInlinePopupController(UiInlinePopup a_oMenu) {
		}
			
		public boolean show(boolean a_bOnlyObject, boolean bFocusable) {
			return show(a_bOnlyObject, bFocusable, false, 0, 0);
		}
		
		/**
		 * Chooses where the popup appears: the given position, the caret, or the surface centre
		 * for a plain caret (type 0 with a_bOnlyObject returns false), and the object range
		 * midpoint otherwise. For example, a range from (100,200) to (300,260) gives (200,230).
		 */
		public boolean show(boolean a_bOnlyObject, boolean bFocusable, boolean bPosition, int posX, int posY) {
			int nSelectedObjectType = isViewerMode() ? mEvViewerObjectProc.getObjectType() : mEvObjectProc.getObjectType(); 
			
			int nX = 0;				
			int nY = 0;
			if (bPosition) {
				nX = posX;
				nY = posY;
			}
			else if(nSelectedObjectType == 0) {
				if(a_bOnlyObject) {
					return false;
				}
				
				if(m_oCaretHandler.isCaretEnable()) {
					EV.CARET_INFO caretInfo = m_oCoreInterface.getCaretInfo();
					nX = caretInfo.nX;
					nY = caretInfo.nY;
				}
				else {
					Rect oRect = getSurfaceRect();
					nX = oRect.left + oRect.width() / 2;
					nY = oRect.top + oRect.height() / 2;
				}
			}
			else {
				EvObjectProc.OBJECT_INFO oInfo = mEvObjectProc.getObjectInfo();
				nX = (oInfo.startRangePoint.x + oInfo.endRangePoint.x) / 2;
				nY = (oInfo.startRangePoint.y + oInfo.endRangePoint.y) / 2;
			}
			
		getObjectHandler().setTouchPosition(nX, nY);
		openObjectInlinePopup(bFocusable, bPosition);
			return true;
		}
	}

	
	/**
	 * Resolves a picked image to a local file in the background, decodes it scaled, and posts the
	 * insert to m_oHandler. onPostExecute recycles the bitmap, clears the size fields and unlocks
	 * the back key.
	 */
	public class ImageInsertThread extends AsyncTask<String, int[], Bitmap> {
		
		Uri mMediaUri = null;
		Point mInsertPoint = null;
		
		public ImageInsertThread(Uri uri, Point point) {
			mMediaUri = uri;
			mInsertPoint = point;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			
			// The back key stays locked until this task ends; every early return unlocks it.
			m_bBackpressLock = true;
			
			String szAbsolutePath = "";
			String szPicasaID = "";
			Bitmap bitmap = null;
			
			if (mMediaUri == null || mMediaUri.getScheme() == null) {				
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-278);
				m_bBackpressLock = false;
				mMediaUri = null;
				return bitmap;
			}
			// Document URIs resolve through getPathFromUri. Content URIs read the DATA column and
			// a second column, and when that value is not null the stream is copied into
			// TEMP_IMAGEPATH. File URIs must point to an existing file.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(UxDocEditorBase.this, mMediaUri)) {
				// try to retrieve the image from the uri
				szAbsolutePath = getPathFromUri(mMediaUri);
			} else if ("content".equalsIgnoreCase(mMediaUri.getScheme())) {
				String picasaTag = "picasa_id";
				String[] FILE_META_COLUMNS = {
						MediaStore.MediaColumns.DATA, picasaTag
				};

				ContentResolver rsv = getContentResolver();
				
				Cursor oFileCursor = rsv.query(mMediaUri, FILE_META_COLUMNS, null, null, null);
				if(oFileCursor != null) {
					try {
						
						if(oFileCursor.moveToFirst()) {
							szAbsolutePath = oFileCursor.getString(0);							
						}						
					} catch(Exception e) {
						
					}
					
					try {
						if(oFileCursor.moveToFirst()) {
							szPicasaID = oFileCursor.getString(1);
						}
					} catch(Exception e) {

					}
					oFileCursor.close();
				}
				
				// copy the content stream into a temporary file
				if (szPicasaID != null) {
					try {
						File oFile = new File(TEMP_IMAGEPATH);
						FileOutputStream fos = new FileOutputStream(oFile);
						InputStream in = rsv.openInputStream(mMediaUri);
						byte data[] = new byte[1024];
						int count = 0;
						if (in != null) {
							while ((count = in.read (data, 0, 1024)) != -1) {
								fos.write(data, 0, count);
							}

							in.close();
						}

						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (Exception e) {
						if(m_oHandler != null)
							m_oHandler.sendEmptyMessage(-278);
						
						m_bBackpressLock = false;
						return null;
					}
					szAbsolutePath = TEMP_IMAGEPATH;
				}
			}
			else if ("file".equalsIgnoreCase(mMediaUri.getScheme())) {
				if( mMediaUri.getPath() == null ) {
					m_oHandler.sendEmptyMessage(-278);
					m_bBackpressLock = false;
					return null;
				}

				File oFile = new File(mMediaUri.getPath() );
				if(oFile.exists() && oFile.isFile()) {
					szAbsolutePath = mMediaUri.getPath();
				}
				else {
					m_oHandler.sendEmptyMessage(-278);
					m_bBackpressLock = false;
					return null;
				}
			}
			
			File oFile = null;
			try {
				oFile = new File(szAbsolutePath);
			} catch (NullPointerException e) {
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-278);
				m_bBackpressLock = false;
				return null;				
			}
			
			
			// The path must be an existing regular file, otherwise the task fails with -278.
			if(oFile.exists() && oFile.isFile()) {
				bitmap = getResizedImageFromFilePath(szAbsolutePath);
				if (bitmap == null) {

					if (m_oHandler != null) {
						m_oHandler.sendEmptyMessage(-278);
					}
					m_bBackpressLock = false;
				} else {
					// insertBitmap is the same object that onPostExecute recycles, so the posted
					// insert has to run before onPostExecute does.
					final String path = szAbsolutePath;
					final Bitmap insertBitmap = bitmap;
					
					m_oHandler.post(new Runnable() {

						@Override
						public void run() {
							// If the size fields were reset to 0 before this runs, the image is
							// decoded again from the path so insertImage gets real sizes.
							if(m_nInsertImageWidth == 0 && m_nInsertImageHeight == 0){
								Bitmap image = getResizedImageFromFilePath(path);
								m_oCoreInterface.insertImage(null, image, m_nInsertImageWidth, 
										m_nInsertImageHeight, mIsReplaceImage, false, 0, 0);
							} else if (mInsertPoint.x > 0 && mInsertPoint.y > 0) {

								// A positive insert point is moved up and left by a sixth of the
								// size and clamped at 0. For example, (300,200) with 1024x768
								// gives (130,72).
								mInsertPoint.x -= (m_nInsertImageWidth / 6);
								mInsertPoint.y -= (m_nInsertImageHeight / 6);
								if (mInsertPoint.x < 0) {
									mInsertPoint.x = 0;
								}
								if (mInsertPoint.y < 0) {
									mInsertPoint.y = 0;
								}
								m_oCoreInterface.insertImage(null, insertBitmap,
										m_nInsertImageWidth, m_nInsertImageHeight,
										mIsReplaceImage, true, mInsertPoint.x, mInsertPoint.y);
								
								mInsertPoint.x = mInsertPoint.y = 0;
							} else {
								m_oCoreInterface.insertImage(null, insertBitmap
										, m_nInsertImageWidth, m_nInsertImageHeight
										, mIsReplaceImage, false, 0, 0);
							}
							// The replace flag applies to one insert only.
							mIsReplaceImage = false;
						};
						
					});
					
				}
			} else {
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-278);
				m_bBackpressLock = false;
				return null;
			}
			
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if(result != null)
				result.recycle();

			// Reset after each task, so the next image starts from 0x0.
			m_nInsertImageWidth = 0;
			m_nInsertImageHeight = 0;
				
			m_oHandler.sendEmptyMessage(-258);
			m_bBackpressLock = false;
		}
	}
}
