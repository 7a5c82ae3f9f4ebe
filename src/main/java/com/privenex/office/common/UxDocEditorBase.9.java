package com.privenex.office.common;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

abstract public class UxDocEditorBase extends UxDocViewerBase implements
	UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE, 
	EvAutoSaveProc.OnAutoSaveFiredListener, 
	EvAutoSaveProc.OnModifiedListener,
	OnObjectChangedListener,
	com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE,
	com.privenex.office.evengine.E.EV_PEN_MODE,
	UiFileSaveDialogFragment.OnSavePathDialogListener,
	UiUnitView.OnCommandListener {

	protected UiFindCallback	mFindCallback = null;
	
	// Pen Menu 상태값 저장용 변수
	private boolean mViewPenDraw = true;
	private boolean mEditPenDraw = false;
	
	/**
	 * 액션바 Undo/Redo Menu footer menu
	 */
	protected ImageButton menuUndo, menuRedo;

	protected ImageButton menuTalke, menuTalkv;
	
	protected TextView mEditModeChange, mViewModeChange;
	
	@Override
	public void onImageMaskMode() {

		if (isShowingDrawingToolbar()) {
		
			onStopDrawing();
			// Drawing is stopped first and crop mode is entered 500 ms later on the UI thread, so
			// the engine leaves drawing before crop mode is switched on.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The first argument 1 turns crop mode on and the second picks page 0, as the
					// trailing note says.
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
		if(isFinishing()) {
			CMLog.e("ssy79", "UxDocEditorBase - showSaveProgressBar() - isFinishing() == true");
			return;
		}
		
		// Only progress type -272 shows a dialog; every other type returns without doing anything.
		if(EV_PROGRESS_TYPE == -272) {
			String strTitle = this.getResources().getString(R.string.string_progress_app_name_version);
			String strMsg;
			
			// Only the creation of mProgressDialog depends on this check; the extension test below
			// runs every time, whether the dialog already existed or not.
			if(mProgressDialog == null)
				mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
				
				// When the save target ends in "pdf" (any case), a separate horizontal 0..100
				// progress dialog is shown in place of the plain saving dialog, and its message
				// names the target file.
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
						// In email-sending mode the dialog says "loading" and can be cancelled. A
						// normal save keeps whatever cancelable setting the dialog already had.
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
		if ( fragment.getTag() != null && fragment.getTag().equals("UiReplaceOptionFragment") ) {
			mFindCallback.updateLayout();
		}
	}
	// find&replace
	
	@Override
	public void sendFile() {
		// A modified document is not sent; the user is asked with a toast to save first, because
		// the file on disk would not hold the unsaved edits.
		if(this.isModified()) {
			Toast.makeText(this, getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
		} else {
			super.sendFile();
		}		
	}
	
	@Override
	protected void changeActionBarMode() {
		// The same check runs again inside toggleEditViewMode, but returning here also keeps the
		// action bar and the view switcher from changing.
		if(isModeChangeAvailable() == false)
			return;
		super.changeActionBarMode();
		
		toggleEditViewMode();		
		
		// showNext flips the switcher between its edit and view children, so it must run exactly
		// once for each mode toggle to keep the two in step.
		mViewSwitcher.showNext();		
	}
	
	@Override
	public void adaptChangedActionbar() {
		super.adaptChangedActionbar();
		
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
			// View-mode buttons are only wired up for the user's own files.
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
		
		int EV_VIEW_MODE = 0;
		
		// Mobile view mode is only available in view mode. Before entering edit mode its current
		// state is remembered in misKeepMobileViewMode and then turned off; it is turned back on
		// after returning to view mode.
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
		
				  // The mobile view menu is shown again only on phones for doc types 1 and 6.
				  if ( (getDocType() == 1 || getDocType() == 6) && mIsPhone && menuMobileViewMode != null) {
					  menuMobileViewMode.setVisibility(View.VISIBLE);
				  }		  
			}
		}

		// Turn off Draw mode
		onStopDrawing();
		hideInlinePopup();
		// Drawing and the inline popup are closed before the engine switches mode, so neither is
		// left open over the other mode.
		changeEditViewMode(EV_VIEW_MODE, getDocExtensionType());
		recordViewModeChange(EV_VIEW_MODE,isNewFile());
		invalidateOptionsMenu();
		
		// viewMode에서 펜 모드 유지
		updatePenDrawShow();
	}

	@Override
	public void openMessageFragment(){
		// The back key is locked while the message fragment is open, and drawing is turned off if
		// its toolbar is showing.
		m_bBackpressLock = true;
		if(this.isShowingDrawingToolbar())
			toggleDrawingOnOff();
		super.openMessageFragment();
	}
	
	protected void actionUndo() {
		CMLog.d("NPC-6097", "UxDocEditorBase - actionUndo()");
		// The engine is marked busy before undo or redo is issued, so other engine work waits
		// until the engine reports that it has finished.
		setEngineInProgress(true);
		m_oCoreInterface.unDo();
	}
	
	protected void actionRedo() {
		setEngineInProgress(true);
		m_oCoreInterface.reDo();
	}
	
	@Override
	public boolean isShowPenDraw(){
		// mEditPenDraw applies in edit mode (0) and mViewPenDraw in view mode.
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
	
	/**
	 * Only the flag for the current mode is updated. The engine gets 1 or 0 for show and for undo.
	 */
	public void showPenDrawUndo(boolean flag, boolean undo) {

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
    	if ("com.android.providers.media.documents".equals(authority)) // MediaProvider
    	{
    		final String docId = DocumentsContract.getDocumentId(uri);
    		// A media document id has the form "type:id", for example "image:42". Only image and
    		// video are mapped; any other type leaves contentUri null before the query.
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
    		// A downloads document id must be a plain number; otherwise Long.valueOf throws, and
    		// nothing here catches it.
    		Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
    		
    		filePath = getDataColumn(this, contentUri, null, null);
    	}
    	else if ("com.android.externalstorage.documents".equals(authority)) // ExternalStorageProvider
    	{
    		final String docId = DocumentsContract.getDocumentId(uri);

    		String[] split = docId.split(":");
    		String type = split[0];
    		
    		// An external storage id has the form "volume:relative/path". "primary" maps to
    		// external storage and the SD card's UID maps to SD_CARD_PATH. Any other volume
    		// returns null.
    		if ("primary".equalsIgnoreCase(type))
    			filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
    		else if (DeviceUtil.getSDcardUID(this).equalsIgnoreCase(type))
    			filePath = FmFileDefine.SD_CARD_PATH() + "/" + split[1];
    	}
    	else // 그 외 provider: 내용을 임시 파일로 복사한다.
    	{
    		try
    		{
    			Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
    			if(cursor != null && cursor.moveToFirst()) {
    				String strDisplayName = cursor.getString( cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
    				// 경로 구분자가 포함된 이름으로 temp 폴더 밖에 쓰지 않도록 파일 이름만 사용한다.
    				if(strDisplayName != null) {
    					// Keeping only the last path element means a display name that contains
    					// separators such as "../" cannot place the copy outside the temp folder;
    					// "a/b/report.docx" becomes "report.docx".
    					strDisplayName = new File(strDisplayName).getName();
    				}
    				
    				// Each copy goes into its own folder named by the current time in
    				// milliseconds, so two imports of files with the same display name do not
    				// overwrite each other.
    				String strDir = Environment.getExternalStorageDirectory().getPath() + "/POL/temp/"+System.currentTimeMillis()+"/";
    				
    				File externalFilePath = new File(strDir);
    				
    				if(!externalFilePath.isDirectory()) { // Directory 가 존재하지 않는다면 생성한다.
    					if(!externalFilePath.mkdirs()) { // Directory 생성할 수 없으면 종료한다.
    						return null;
    					}
    				}
    				
    				// If the provider gives no display name, the file name becomes the text "null"
    				// inside the timestamped folder.
    				filePath = strDir+strDisplayName;

    				File file = new File(filePath);
    				FileOutputStream fos = new FileOutputStream(file);
    				InputStream in = getContentResolver().openInputStream(uri);
    				int n;
    				byte[] buffer = new byte[1024];
    				if(in != null)
    				{
    					// The content is copied in 1 KB chunks until read returns -1.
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
    	// Only document URIs from media and downloads, and plain "media" URIs, give an id.
    	// Everything else, including Drive documents, returns 0.
    	if(DocumentsContract.isDocumentUri(this, uri)) {
    		if ("com.android.providers.media.documents".equals(authority)) // MediaProvider
    		{
    			final String docId = DocumentsContract.getDocumentId(uri);
    			id = Long.parseLong(docId.split(":")[1]); 
    		}
    		else if ("com.android.providers.downloads.documents".equals(authority)) // DownloadsProvider
    		{
    			final String documentId = DocumentsContract.getDocumentId(uri);
                  id = Long.valueOf(documentId);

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
    
    /**
     * Returns the "_data" column of the first row, or null when the query finds nothing. An
     * ArrayIndexOutOfBoundsException is caught and also gives null. The cursor is always closed.
     */
    protected String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
    {
    	Cursor cursor = null;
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
		// Menus are not hidden while the tutorial view is showing, so touches on the tutorial do
		// not close them.
		if ( mTutorialView == null || !mTutorialView.isShown()) {
			super.hideMenuInterface();
		}
	}

	private void initAutoSaveProc()
	{
		EvAutoSaveProc.getInstance().addOnAutoSaveFiredListener(this);
		EvAutoSaveProc.getInstance().setIsModifiedListener(this);
		EvAutoSaveProc.getInstance().init();
	}

	private boolean deleteTempFiles(String strSrcPath) {
		File file = new File(strSrcPath);
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			// listFiles returns null when the folder cannot be read; the method then returns false
			// without deleting anything in it. Failures from deeper calls are not passed up, so
			// true only means this level was listed.
			if (childs == null) {
				CMLog.w("ssy79", "deleteTempFiles() delete file list is null");
				return false;
			}
			for (File child : childs) {
				deleteTempFiles(child.getAbsolutePath());
			}
			try {
			    // The top "/POL/temp/" folder is kept and only its contents are removed, so a
			    // later import can still create its timestamped subfolder under it.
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
		// Only error code -1 shows a toast; any other code is ignored here.
		if( error == -1 )
			Toast.makeText(this, getResources().getString(R.string.string_err_copy_failed), Toast.LENGTH_SHORT).show();
	}

    public void checkPanel() {

    }
	
}
