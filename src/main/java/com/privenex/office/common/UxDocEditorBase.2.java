package com.privenex.office.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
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
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.PreferencesUtil;

import java.io.File;

public abstract class UxDocEditorBase extends UxDocViewerBase implements UDM.UDM_CONTEXT_ID,
                                                                        UDM.USER_DEFINE_MESSAGE,
                                                                        EvAutoSaveProc.OnAutoSaveFiredListener,
                                                                        EvAutoSaveProc.OnModifiedListener,
                                                                        OnObjectChangedListener,
                                                                        com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE,
                                                                        com.privenex.office.evengine.E.EV_PEN_MODE,
                                                                        UiFileSaveDialogFragment.OnSavePathDialogListener,
                                                                        UiUnitView.OnCommandListener
{
	RelativeLayout  mAutoSaveProgress;

    protected EvCaretTask m_oCaretHandler;

    @Override
    protected void handleMessage(Message msg)
    {
        Bundle oBundle = msg.getData();
		String szTitle = getResources().getString(R.string.string_progress_app_name_version);
		// The progress dialog is created lazily on first use. Later cases can then call it without
		// a null check.
		if( mProgressDialog == null )
			mProgressDialog =  new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
		
		String szContent;
		
        switch (msg.what)
        {
			case -2048 : {
				// Engine work is marked finished first. The ribbon refresh is posted to run after
				// this message, once that state is visible.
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
			case -2304: {
				UxGestureDetector oGesture = getSurfaceView().getGestureDetector();
				// Re-setting the current pen mode makes a free-draw gesture detector apply its
				// mode again. Other detectors are ignored.
				if(oGesture != null && oGesture instanceof UxFreeDrawGestureDetector){
					UxFreeDrawGestureDetector fGesture = (UxFreeDrawGestureDetector)oGesture;
					fGesture.setPenMode(fGesture.getPenMode());
				}
				break;
			}
            case -264:
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
                
                showToast(getResources().getString(R.string.string_common_search_no), 0);

                break;
            }
            case -294:
            {
                if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
                {
                    // The progress count defaults to 0 when the bundle has no "count" key.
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
            case -1536:
                pivotTutorial();
                break;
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
				if(m_oSurfaceView != null)
				{
					// Focusability is enabled first, because requestFocus has no effect on a view
					// that cannot take focus.
					if(!m_oSurfaceView.isFocusable())
					{
						m_oSurfaceView.setFocusable(true);
						m_oSurfaceView.setFocusableInTouchMode(true);
					}
					m_oSurfaceView.requestFocus();
				}
				break;
			}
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
                // This error dialog maps the negative dismiss to no command, so closing it only
                // hides the dialog.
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
                             
                // Zero replacements and exactly 100 replacements get their own messages. A count
                // of 100 asks the user to run Replace All again.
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
            case -272:
            {            	
            	showSaveProgressBar(-272);             	
                break;
            }
            case -276:
            {
                // Image insertion uses the app name as the title instead of the versioned title
                // used elsewhere.
                szTitle = getResources().getString(com.privenex.link.R.string.app_name);
                szContent = getResources().getString(R.string.string_info_inserting_image);
            
                mProgressDialog.setTitle(szTitle);
                mProgressDialog.setMessage(szContent);
                mProgressDialog.show();
                break;
            }
            case -273:
            {
                szContent = getResources().getString(R.string.string_progress_replacing);

                mProgressDialog.setTitle(szTitle);
                mProgressDialog.setMessage(szContent);
                // Replacing cannot be cancelled from the progress dialog.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                break;
            }            
            case -773:
			case -772:
            case -771:
			{
             	if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                setEngineInProgress(false);
				break;
			}
            // save result
            case -269:
            {
                CMLog.v("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_SAVE_DOCUMENT_RESULT, msg.arg1 : ["+msg.arg1+"]");
                if(m_eSavingType == SAVETYPE.SavingThenChangePrintPage){
					CMLog.i("PRINT", "UxDocEditorBase - handleMessage() - case MSG_SAVE_DOCUMENT_RESULT, msg.arg1 : ["+msg.arg1+"]");
                }
                CMLog.e("EvAutoSavePro", "autosave result");
                if (mProgressDialog !=null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing())
                    mPDFExportProgressDialog.dismiss();
                setEngineInProgress(false);
				
				// For doc types 1 and 6, reflow text mode is re-applied after saving, unless the
				// core is in web mode.
				if( (getDocType() == 1 || getDocType() == 6) && isReflowTextMode() && !m_oCoreInterface.isWebMode() )
						m_oCoreInterface.setWordReflowTextMode(true);

                // A close-after-save skips restarting the auto-save timer, since the activity is
                // about to finish; every other saving type restarts it here.
                if(m_eSavingType == SAVETYPE.SavingThenClose
                   || m_eSavingType == SAVETYPE.SavingUploadAndClose)
                {}
                else
                {
                    EvAutoSaveProc.getInstance().initializeTimer();
                }
                
                DocumentLogManager.getInstance().recordAutoSaveEventLog(m_szAutoSavePath);
                // In save mode 3 the result belongs to an auto-save. On success it only records
                // the restore entry and breaks, so none of the user-save handling below runs. On
                // failure it falls through to that handling.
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
                        if(isNewFile() || isNewTemplateFile() || isRestoreNewFile() )
                        {
        					// New, template and restored-new documents are registered with the
        					// drive placeholder path and the last flag set to true. The other
        					// branches pass false.
        					FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, "PATH://drive/", true);
        					CMLog.d("EvAutoSavePro", "MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()1");
                        }
                        else if(getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink)
                        {
                        	// Documents stored on the PoLink service keep their file id, so the
                        	// restore entry can be matched back to the server copy.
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
                
                // In email-sending mode the email intent is the whole follow-up. Path, title and
                // database updates are skipped.
                if (m_bEmailSendingMode)
                {
                    sendEmailIntent();
                    break;
                }
                
                if (msg.arg1 == 0)
                {
                	boolean bIsPdfFileSaved = false;

                	// A PDF export leaves the editor bound to the original document. Only a
                	// non-PDF save that is not mode 7 rebinds m_strFilePath to the new path and
                	// drops the template flag.
                	if(m_strSavePath != null)
                	{
                        String strSaveFileExt = FmFileUtil.getFileExtString(m_strSavePath);
                		bIsPdfFileSaved = strSaveFileExt.equalsIgnoreCase("pdf");
                		if (!bIsPdfFileSaved)
                		{
              			  	// When saving under a new name, the BookClipHelper data of the old
              			  	// path is copied to the new one before the path is replaced.
              			  	if(! m_strSavePath.equals( m_strFilePath ))
              			  	{
              			  		new BookClipHelper().CopyFile(m_strFilePath, m_strSavePath);
              			  	}
              			 if( getSaveMode() != 7)
              				 m_strFilePath = m_strSavePath;

                            m_bFormatTemplateFile = false;
                		}
                	}
                	
                	if( isNewFile() || isNewTemplateFile() )
                    {
                        PreferencesUtil.setAppPreferencesBool(this,
                        		"POLink_DOCSAVE_pref", "DOCSAVE_CHECK", true);
                    }
                	
                	if(getSaveMode() == 2)
                	{
                		clearNewFile();
                	}
                    // UndoRedo buffer의 data 초기화
                    m_oCoreInterface.setResetUndoData();
                    m_oSurfaceView.requestLayout();
                    if(m_eSavingType != SAVETYPE.ExportPDFThenPrint && bIsPdfFileSaved == false && getSaveMode() != 7)
					{
						if (!mIsTablet)
							setTitleAfterSave(FmFileUtil.getFullName(m_strSavePath));
					
					if(getServiceData().isPoFormatFile() == false){
						mActionBarTitle.setText(FmFileUtil.getFullName(m_strSavePath));
						}
					}

                    String savePath ="";
                    // Restored documents choose their upload target by mode. Mode 1 reuses the
                    // original path from before the restore and stores it as the upload path.
                    // Other modes keep the existing upload path.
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
						// SAF paths skip getCurrentPath and always use the folder of
						// m_strSavePath, so the path shown matches the SAF location.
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
                        // Saving a shared or foreign file makes it the user's own unshared copy.
                        // The edit view, menu and action bar are rebuilt to match.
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

						// Once saved, a write-protected document becomes editable. Auto-save is
						// reinitialised before the view switches to edit mode.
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

						// arg2 == 2 means the engine wrote to a staging path that still needs a
						// SAF copy. The break leaves the rest of the follow-up to the -1555 result
						// of SafCopyThread, which later sends -1299 itself.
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
						// Save mode 5 follows the same staging rule for exports, but shows the
						// export path toast instead.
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
					mServiceInterface.sendUsageDocSaved(mSaveMode, m_strSavePath);
					
					// These saving types always hand over to -1299 and stop here. Other types send
					// -1299 only when a saving type is set, then refresh the menu.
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
						if (m_eSavingType != SAVETYPE.None)
							m_oHandler.sendEmptyMessage(-1299);
						invalidateOptionsMenu();
					}
				} 
                else if(msg.arg1 == 1)
                {
					// The failure toast includes arg2 in parentheses as an error code, for example
					// "(3)".
					String errMsg = getString(R.string.string_common_filesave_resultmsg_error) + "("+msg.arg2 +")";
					CMLog.e("SAVE_RESULT_FAIL", errMsg);
					showToast(errMsg, 0);
                }
                
                // m_strSavePath is cleared only on paths that reach this point. The branches that
                // break earlier keep it, because -1299 or -1555 still use it.
                m_strSavePath = null;
                break;
            }
            // work that follows a finished save
            case -1299:
            {
                CMLog.v("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_PROCESS_AFTER_SAVE");
                // Each one-shot saving type is reset to None before its action runs. Otherwise a
                // later -1299 would repeat the action.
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

                if (m_eSavingType == SAVETYPE.SavingThenEmail)
                {
                    m_eSavingType = SAVETYPE.None;
                    FmFileUtil.onAttachFile(this, m_strFilePath);
                }
                if (m_eSavingType == SAVETYPE.SavingThenEmail)
                {
                    m_eSavingType = SAVETYPE.None;
                    sendEmail();
                }

                if (m_eSavingType == SAVETYPE.SavingThenUpload)
                {
                    CMLog.e("PDF_EXPORT", "UxDocEditorBase - handleMessage() - case MSG_PROCESS_AFTER_SAVE, m_strSavePath : ["
                            + m_strSavePath + "], getUploadPath : [" + getServiceData().getUploadPath() + "]");
                    getServiceInterface().startUpload(m_strSavePath, getServiceData().getUploadPath(), getSaveMode());
                    // After an upload, the editor takes the uploaded path as its file path, except
                    // for PDF results and mode 7, which leave the original bound.
                    if (m_strSavePath != null && !FmFileUtil.getFileExtString(m_strSavePath).equalsIgnoreCase("pdf")
                            && getSaveMode() != 7)
                    {
                        m_strFilePath = m_strSavePath;
                    }
                    m_strSavePath = null;
                    deleteAutoSavedFile();

                    // The starred time is reset only for a plain mode 2 save. Exports, duplicates
                    // and email copies keep the starred state of the original.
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
                    String fileId = getServiceData().getFileId();
                    // The read position and document settings are stored only for a numeric
                    // positive server id, and only if the file is not shared or is the user's own.
                    // The literal "null" is rejected before Long.valueOf parses the id.
                    if (fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0L
                            && (!getServiceData().isShared() || getServiceData().isMyFile()))
                    {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        saveDocSettingData(fileId);
                    }
                    // For local storage, the last access time is taken from the file at
                    // m_strSavePath, which must still be set here.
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
                    String fileId = getServiceData().getFileId();
                    if (fileId != null && !fileId.equalsIgnoreCase("null") && Long.valueOf(fileId) > 0L
                            && (!getServiceData().isShared() || getServiceData().isMyFile()))
                    {
                        getServiceInterface().setReadPosition(getServiceData().getFileId(), getReadPosition());
                        saveDocSettingData(fileId);
                    }
                    // The upload starts before the save path is cleared and the activity is
                    // finished.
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
                checkShareIcon();
                // Every post-save pass ends by resetting the save mode to 0, so later results are
                // not read under a stale mode.
                setSaveMode(0);
                break;
            }
            // result of copying the saved file to its final place
            case -1555:
            {
                // arg1 == 0 is a finished SAF copy. msg.obj holds the destination shown in the
                // toast, and the post-save step continues through -1299.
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
                // On a failed copy, the engine's staging file is deleted and its path cleared, so
                // no orphan file remains.
                showToast(getString(R.string.string_common_filesave_resultmsg_error), 0);
                File file = new File(mEngineSavePath);
                if (file.exists())
                    file.delete();
                mEngineSavePath = null;
                break;
            }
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
            case -285:
            {
                // This message finishes the activity only while a close-after-save is pending.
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
            case -268:
            {
                m_oCaretHandler.updateCaret();
                break;
            }
            default:
                // Messages not handled here go to the viewer base class.
                super.handleMessage(msg);
                break;
		}
    }
}
