/*
 * Saves the document open in the current editor viewer, then closes and reports the outcome as the
 * activity result. onCreate takes the viewer from CommonContext along with its save info, and
 * finishes with RESULT_CANCELED when either is missing. doSave then either saves straight to the
 * known path or lets the user pick a location: a dialog fragment on tablets, or UiFileSaveActivity
 * under request code 71 elsewhere. Before each saveDocument call, an onSaveListener is registered
 * with the core engine, and its OnSaveDoc callback decides success or failure on the UI thread. On
 * success the saved path is shown, an upload is started and the activity finishes with RESULT_OK;
 * on failure a dialog lets the user close anyway or cancel.
 */
package com.privenex.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;

public class UxSaveAndCloseActivity extends AppCompatActivity implements PoDocInfoInterface, E.EV_ERROR_CODE, UiFileSaveDialogFragment.OnSavePathDialogListener
{
	/**
	 * Set only when CommonContext's viewer is a UxDocViewerBase; otherwise onCreate finishes at
	 * once.
	 */
	private UxDocViewerBase				m_oViewer = null;
	private CoCoreFunctionInterface		m_oCoreInterface = null;
	private LinearLayout				m_oMainLayout = null;
	/**
	 * Its szOpenPath is later overwritten with the path actually written, and that is the path
	 * startUpload receives.
	 */
	private UDM.SaveDocInfo				m_oDocumentInfo = null;
	private UiFileSaveDialogFragment	m_oFileSaveDialog;
	
	private UiMessageDialog				m_oMessageDialog = null;
	private	String 						m_szInitDir = null;
	private Toast 						m_oToast = null;
	/**
	 * Created by showSavingProgress before every saveDocument call, and hidden by the save
	 * callbacks, which therefore rely on it being non-null.
	 */
	private ProgressDialog 				mProgressDlg = null;
	private PoServiceInterface 			mServiceInterface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The content is an empty full-screen layout; everything the user sees comes from dialogs,
		// toasts or the save activity.
		m_oMainLayout = new LinearLayout(this);
		m_oMainLayout.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(m_oMainLayout);
	
		Activity editActivity = CommonContext.getEditViewer();
		if(editActivity instanceof UxDocViewerBase)
			m_oViewer = (UxDocViewerBase)editActivity;
		
		if(m_oViewer == null)
		{
			// Without a viewer there is nothing to save, so the caller gets RESULT_CANCELED.
			setResult(RESULT_CANCELED);
			finish();
		}
		else
		{
			m_oCoreInterface = CoCoreFunctionInterface.getInstance();
			m_oDocumentInfo = initSaveDocInfo();
			
			if(m_oDocumentInfo == null)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
			else
			{
			    // Created only after both checks pass; showSaveDialog reads the open storage type
			    // from it.
			    mServiceInterface = new PoServiceExecutor(this, this);
				doSave();
			}
		}
	}
	
	private UDM.SaveDocInfo initSaveDocInfo()
	{
		UDM.SaveDocInfo documentInfo = m_oViewer.getSaveDocInfo();
		if(documentInfo == null)
		{
			return null;
		}
		
		// External and web files start browsing at the file manager root, and other files start at
		// FmFileUtil.getPath of the open path.
		if(documentInfo.nFileOption == UxDocViewerBase.FILE_OPTION.OPTION_EXTERNAL_FILE.ordinal() || documentInfo.nFileOption == UxDocViewerBase.FILE_OPTION.OPTION_WEB_FILE.ordinal())
        {
        	m_szInitDir = FmFileDefine.ROOT_FILE_MANAGER_PATH;
        }
        else
        {
        	m_szInitDir = FmFileUtil.getPath( documentInfo.szOpenPath);
        }
		
		return documentInfo;
	}
	
	private void doSave()
	{
		// With direct saving allowed, the document is saved in place; otherwise the user picks a
		// location first.
		if(m_oDocumentInfo.isEnableDirectSaving)
		{
			requestSave();
		}
		else
		{
			showSaveDialog( m_oDocumentInfo.szOpenPath );
		}
	}
	private void requestSave()
	{
		// 1: 바로 저장
		m_oViewer.setSaveMode( 1 );
		showSavingProgress();
		// Registered before saveDocument so that the engine's OnSaveDoc reaches this activity; the
		// other listener slots are passed null.
		m_oCoreInterface.setListener( null, new onSaveListener(), null, null, null, null );
		if(m_oViewer.isRestoreFile() || m_oViewer.getCurrentPath() == null || m_oViewer.getCurrentPath().contains("PATH://"))
		{
			m_oDocumentInfo.szOpenPath = m_oViewer.saveDocument(this, PoLinkFileUtil.makeEngineSaveTempPath(FmFileUtil.getFileNameWithPathFromPath(m_oDocumentInfo.szOpenPath)));
		}
		else
		{
			m_oViewer.saveDocument(this, m_oDocumentInfo.szOpenPath);
		}
	}
	
	protected void showSavePathToast( String filePath )
	{
		if( filePath!=null )
		{
			String szFilePath = PoLinkConvertUtils.convertToPoLinkPath( this, filePath );
			PoServiceInterface.PoServiceStorageData storageData = m_oViewer.getServiceData().getTargetStorageData();
			
			// PoLink storage gets no prefix; every other storage type puts its storage name in
			// front of the converted path.
			String storageName = (storageData.getServiceStorageType()==PoServiceStorageType.PoLink) ? "" : storageData.getServiceStorageType().getStorageName();			
			
			String strUsedName = FmFileUtil.getRidOfLastPathSeperator( storageName + szFilePath );
			String strMessage = getString( R.string.string_save_path, strUsedName );
			// Cloud storage targets get no toast.
			if ( !storageData.getServiceStorageType().isCloudStorage() )
			{
				m_oToast = Toast.makeText( this, strMessage, Toast.LENGTH_SHORT );
				m_oToast.show();
			}
		}
	}
	
	
	private void showSavingProgress()
	{
		// Hides a dialog left from an earlier attempt before the field is replaced.
		if ( mProgressDlg != null )
		{
			mProgressDlg.hide();
			mProgressDlg = null;
		}
		
		mProgressDlg = new ProgressDialog( this );
		String strTitle = getString( R.string.string_progress_app_name_version );
		mProgressDlg.setTitle( strTitle );
		mProgressDlg.setMessage( getString( R.string.string_progress_saving ) );
		// Not cancelable, so the dialog stays up until a save callback hides it.
		mProgressDlg.setCancelable( false );
		mProgressDlg.show();
	}
	
	protected void showSaveDialog( String filePath )
	{
		PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData( PoServiceStorageType.PoLink );
		// Tablets use the dialog fragment and other devices use UiFileSaveActivity. Both routes
		// end in OnFilePathSelected, the phone route through onActivityResult.
		if(DeviceUtil.isTablet( this ))
        {
            m_oFileSaveDialog = UiFileSaveDialogFragment.newInstance(UiFileSaveDialogFragment.SaveMode.SAVE);
            m_oFileSaveDialog.setHideStorageSpinner();
            m_oFileSaveDialog.setUserLevel( PoLinkUserInfo.getInstance().getUserData().level );
            m_oFileSaveDialog.setPoServiceStorageData( storageData );
            m_oFileSaveDialog.setFileName(filePath);
            m_oFileSaveDialog.show(getSupportFragmentManager(), "file_save");
            m_oFileSaveDialog.setOnSaveListener(m_oViewer, this );
            m_oFileSaveDialog.setServiceInterface( mServiceInterface );
    		m_oFileSaveDialog.setOpenStorageType(mServiceInterface.getOpenServiceStorageType().ordinal());
    		m_oFileSaveDialog.setNewDoc( m_oViewer.isNewFile() );
    		m_oFileSaveDialog.setPoFormatPath(m_oViewer.getServiceData().getPoFormatPath());
        }
        else
        {
            Intent intent = new Intent( getApplicationContext(), UiFileSaveActivity.class );


            // The same settings that the tablet branch passes to the fragment travel as extras
            // here.
            intent.putExtra("PoServiceStorageData", storageData);
            intent.putExtra("SaveMode", UiFileSaveDialogFragment.SaveMode.SAVE.ordinal() );
            intent.putExtra("Filepath", filePath);
            intent.putExtra("FileId", m_oViewer.getServiceData().getFileId());
            intent.putExtra("UserLevel", PoLinkUserInfo.getInstance().getUserData().level );
            intent.putExtra("docextensionType", m_oViewer.getDocExtensionType() );
            intent.putExtra("hideStorageSpinner", true);
    		intent.putExtra("isNewDoc", m_oViewer.isNewFile());
    		intent.putExtra("POFormatPath", m_oViewer.getServiceData().getPoFormatPath());
    		intent.putExtra("openStorage", mServiceInterface.getOpenServiceStorageType().ordinal());

            // Request code 71 is matched in onActivityResult to read the chosen paths back.
            startActivityForResult( intent, 71 );
        }
	}
	
	/**
	 * Of all the engine editor callbacks, only OnSaveDoc does anything; the rest are empty.
	 */
	public class onSaveListener implements EvListener.EditorListener
	{
		@Override
		public void OnSaveDoc(final int nReturn)
		{
			
			// Handling is posted with runOnUiThread because it hides dialogs, shows new ones and
			// finishes the activity.
			runOnUiThread( new Runnable() {
				
				@Override
				public void run()
				{
					// A return value of 1 counts as success; any other code opens the error
					// dialog.
					if(nReturn == 1 /*OK*/)
					{
						onSaveSuccess();						
					}
					else
					{
						mProgressDlg.hide();
						String strtemp = getString(R.string.string_common_filesave_resultmsg_error) + "( " + nReturn + ")";
						m_oMessageDialog = new UiMessageDialog(UxSaveAndCloseActivity.this, getString(com.privenex.link.R.string.app_name),
								getString(R.string.string_common_filesave_resultmsg_error) + getString(R.string.string_error_continue_anyway),
								UiEnum.EUnitStyle.eUS_Dialog2Button);
						m_oMessageDialog.createView();
						// Close finishes with RESULT_OK although the save failed; Cancel finishes
						// with RESULT_CANCELED.
						m_oMessageDialog.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_Multiple_Close, 0);
						m_oMessageDialog.setNegativeDismissCommand(UiEnum.EUnitCommand.eUC_Multiple_Cancel, 0);
						m_oMessageDialog.registerCommandListener(new UiUnitView.OnCommandListener()
						{
							@Override
							public void onCommand(UiUnitView v, UiEnum.EUnitCommand eCommand, Object... aoArgs)
							{
								if(eCommand == UiEnum.EUnitCommand.eUC_Multiple_Close)
								{
									// 저장 실패 후 닫기 버튼을 눌렀을 때
									setResult( RESULT_OK );
									finish();
								}
								else if(eCommand == UiEnum.EUnitCommand.eUC_Multiple_Cancel)
								{
									setResult(RESULT_CANCELED);
									finish();
								}
							}
						});
						m_oMessageDialog.show(true);
					}
				}
			});
		}

		@Override
		public void OnBookMarkEditorMode() { }
		@Override
		public void OnEditOrViewMode(int bEditMode, int EV_EDITOR_TYPE) { }
		@Override
		public void OnNewDoc(int bOk) { }
		@Override
		public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) { }
		@Override
		public void OnHidAction(int EEV_HID_ACTION) { }
		@Override
		public void OnInsertTableMode() { }
		@Override
		public void OnIMEInsertMode() { }
		@Override
		public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2) { }
		@Override
		public void OnEditCopyCut(int caller, int nType, int nResult, String text, String data, int nMode, String imgPath) { }
		@Override
		public void OnCoreNotify(int nNotifyCode) { }
		@Override
		public void OnInsertFreeformShapes() { }
		@Override
		public void OnFlickingEnd() { }
		@Override
		public void OnChangeScreenEnd() { }
		@Override
		public void OnCoreNotify2(int nNotifyCode, int nData) { }
		@Override
		public void OnGetThumbnailPreview() { }
		@Override
		public Bitmap OnGetThumbnailPreviewBitmap(int nEventType, int nThumbnailIdx, int nWidth, int nHeight) { return null; }
		@Override
		public void OnModifiedDoc() { }
	}
	
	/**
	 * The shown path is picked in order: the upload path, then the service path for the file id.
	 * On Lollipop and later, a save path under the SD card path gives FmFileUtil.getPath of that
	 * save path; otherwise the current path is used.
	 */
	private void onSaveSuccess()
	{
		String savePath = null;
		if( m_oViewer.getServiceData().getUploadPath() != null )
			savePath = m_oViewer.getServiceData().getUploadPath();
		else
		{
			savePath = m_oViewer.getServiceData().getFilePath(m_oViewer.getFileId());
			if( savePath == null )
			{
				if( DeviceUtil.isOverLollipop() &&
						FmFileDefine.SD_CARD_PATH() != null &&
						m_oViewer.getSavePath()!= null && m_oViewer.getSavePath().startsWith( FmFileDefine.SD_CARD_PATH()))				
				{
					savePath = FmFileUtil.getPath( m_oViewer.getSavePath() );
				}
				else				
					savePath = m_oViewer.getCurrentPath();
			}
		}
		
		showSavePathToast( savePath );
		
		// The upload uses szOpenPath and the save mode set before saving (1 or 2), not the
		// displayed savePath.
		m_oViewer.getServiceInterface().startUpload( m_oDocumentInfo.szOpenPath, m_oViewer.getServiceData().getUploadPath(), m_oViewer.getSaveMode());
		mProgressDlg.hide();
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Entered from the tablet dialog or from onActivityResult. The upload path and target storage
	 * are stored first so that onSaveSuccess and showSavePathToast can read them after the save.
	 */
	@Override
	public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode a_eSaveMode, String a_szUploadPath, String a_szLocalPath, PoServiceInterface.PoServiceStorageData serviceStorageData)
	{
		// 2: 저장 후 업로드
		m_oViewer.setSaveMode( 2 );
		showSavingProgress();
		m_oViewer.setSavethenUpload( a_szUploadPath );
		m_oViewer.getServiceData().setTargetStorageData( serviceStorageData );
		m_oCoreInterface.setListener( null, new onSaveListener(), null, null, null, null );
		m_oDocumentInfo.szOpenPath = a_szLocalPath;
		m_oViewer.saveDocument(this, a_szLocalPath);
	}
	
	@Override
	public void OnSaveDialogCancelDismiss() {
		// Finishing without setResult leaves Android's default result, RESULT_CANCELED.
		finish();
	}
	@Override
	public void OnSaveDialogDismiss()	{	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 71:
			if( resultCode == RESULT_OK )
			{
				Bundle bundle = data.getExtras();
				// The mode arrives as an ordinal and is mapped back through SaveMode.values().
				OnFilePathSelected(  UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")],
									 bundle.getString("uploadPath"),
									 bundle.getString("localPath"),
									 (PoServiceInterface.PoServiceStorageData)bundle.getParcelable( "storageData" ));
			}
			else if (resultCode == RESULT_CANCELED)
			{
				OnSaveDialogCancelDismiss();
			}
			break;
		case SafHelper.REQ_WRITE_URI_PERMISSION:
      	  	// When the SD card write permission is not granted, the prompt is shown again. When it
      	  	// is granted, the folder list is refreshed, which only happens if the tablet dialog
      	  	// exists.
      	  	if (ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data) == false)
      	  	{
      		  	SafHelper.showNeedToExtSDCardWritePermission(this, true);
      	  	}
      	  	else
      	  	{
      	  		if (m_oFileSaveDialog != null)
      	  			m_oFileSaveDialog.refreshFolderList();
      	  	}
    		  
      	  	break;
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	///		Override Method from PoDocInfoInterface
	///////////////////////////////////////////////////////////////////////
	@Override
	public void setFileId(String a_szFileId) {	}
	@Override
	public String getFileId() {	
		// Getters forward to the viewer, while the setters in this group ignore their arguments.
		return m_oViewer.getServiceData().getFileId();
	}
	@Override
	public void setFilePath(String a_szFilePath) { }
	@Override
	public String getFilePath() {
		return m_oViewer.getFilePath();
	}
	@Override
	public void setCurrentPath(String a_szStoragePath) { }
	@Override
	public String getCurrentPath() { return m_oViewer.getCurrentPath(); }
	@Override
	public boolean isExcuteByOtherApp() { return m_oViewer.isExcuteByOtherApp(); }
	@Override
	public void setExcuteByOtherApp(boolean ExcuteByOtherApp) { }
	@Override
	public boolean isDocModified() { return m_oViewer.isDocModified(); }
	@Override
	public int getDocExtensionType() { return m_oViewer.getDocExtensionType(); }
	@Override
	public long getDocSize() { return m_oViewer.getDocSize(); }
	@Override
	public void setStarredTime(long starredTime) { }
	@Override
	public boolean isNewFile() { return m_oViewer.isNewFile(); }
	@Override
	public boolean isNewTemplateFile() { return m_oViewer.isNewTemplateFile(); }
	@Override
	public String getEditorId() { return m_oViewer.getEditorId(); }
	
	@Override
	public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType)
	{
		// m_oFileSaveDialog is non-null only after showSaveDialog has run on a tablet, so on other
		// devices this result is dropped.
		if( m_oFileSaveDialog != null )
			m_oFileSaveDialog.onPropertiesResult(externalFilePermission, externalShared, cmdType);
	}
	
	public void refreshPODriveFolderList()
	{
		if( m_oFileSaveDialog != null )		
			m_oFileSaveDialog.refreshPODriveFolderList();
	}
}
