package com.privenex.office.common;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class UxDocEditorBase extends UxDocViewerBase
		implements
			UDM.UDM_CONTEXT_ID,
			UDM.USER_DEFINE_MESSAGE,
			EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener,
			OnObjectChangedListener,
			com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE, com.privenex.office.evengine.E.EV_PEN_MODE,
			UiFileSaveDialogFragment.OnSavePathDialogListener,
			UiUnitView.OnCommandListener {
	
	private static final String TEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.bmp";
	
	protected EvEditorObjectProc mEvObjectProc;
	protected EvCaretTask m_oCaretHandler;
	
	private int m_nInsertImageWidth = 0;
	private int m_nInsertImageHeight = 0;
	
	UiFileSaveDialogFragment m_oFileSaveDialog = null;
	
	protected UiFindCallback mFindCallback = null;
	protected boolean mIsReplaceImage = false;
	
	protected abstract int getContexResID();
	
	public abstract void insertHorizontalTextBox();	
	public abstract void insertVerticalTextBox();
	
	@Override
	protected void showShareDialog() {

		// New or template files have no saved copy to share yet, so the user is prompted to save
		// first. A modified file is also refused, so that only the saved content is shared.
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
			// Printing is refused in reflow text mode, and false is returned.
			if(isReflowTextMode()) {
				Toast.makeText(UxDocEditorBase.this, getResources().getString(R.string.toastpopup_cannot_print_for_reflow_text), Toast.LENGTH_SHORT).show();
				return result;
			}
			
			cloudPrintProc();
			PoLinkGoogleAnalytics.trackUiActionCategoryEvent("EDIT_MENU_CLOUDPRINT", FmFileUtil.getFileExtString(m_strFilePath), null);
		}			
			break;
		case AUTO_SAVE:
			// Tapping the row toggles the checkbox and stores the new state. It returns false,
			// unlike the other items, which return true.
			CheckBox check = (CheckBox) view.findViewById(R.id.check);
			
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
		
		// The IME is shown after 500 ms, presumably to let the insert settle. The ribbon is told
		// to allow the next IME request immediately.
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
		
		// Phones do not keep the restored save dialog. On larger devices it is reattached and the
		// listeners are set again.
		if (!DeviceUtil.isPhone(this)) {
			m_oFileSaveDialog = dialog;
			m_oFileSaveDialog.setOnSaveListener(this, this);		
		}
	}
	
	protected void showImeChangeSuccess(){}
	
	private class IMEResultReceiver extends ResultReceiver {

		public IMEResultReceiver() {
			super(new Handler());
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			switch (resultCode){
			case InputMethodManager.RESULT_SHOWN:
				showImeChangeSuccess();
				break;
			}
		}
		
	}

	public void onModifiedDoc(){};
	
	public void refreshPODriveFolderList(){
			
		if (m_oFileSaveDialog != null){

			m_oFileSaveDialog.refreshPODriveFolderList();
			
		}
		
	}
	
	@Override
	public void onSwapGuestLogin() {
		
		CMLog.d("EvAutoSavePro", "onSwapGuestLogin - BEFORE - doAutoSave() isReadOnly() : " + isReadOnly() +
				"  isSaveAble() : " + EvAutoSaveProc.getInstance ().isSaveAble());
		
		if (!isReadOnly() && EvAutoSaveProc.getInstance().isSaveAble()) {
			EvAutoSaveProc.getInstance().TimerOff();
			// On API 21 and above, the delay matches the background check delay of the lifecycle
			// listener. Older versions wait 50 ms. The auto-save timer is switched off first so
			// that it does not also fire.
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
		// Command type 1 comes from the save dialog, which must be non-null here. Other command
		// types, such as 2 for share, 3 for link and 4 for send, go to the base class.
		if (cmdType == 1)
			m_oFileSaveDialog.onPropertiesResult(externalFilePermission, externalShared, cmdType);
		else
			super.OnTeamPropertiesResult(externalFilePermission, externalShared, cmdType);
	}
	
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
		
		public boolean show(boolean a_bOnlyObject, boolean bFocusable, boolean bPosition, int posX, int posY) {
			// Viewer mode reads the type from the viewer object processor. The rest of this method
			// reads positions from the editor processor.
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
				// With an object selected, the popup anchors at the midpoint of the selected
				// range. For example, a range from (100, 40) to (300, 80) gives an anchor of (200,
				// 60).
				nX = (oInfo.startRangePoint.x + oInfo.endRangePoint.x) / 2;
				nY = (oInfo.startRangePoint.y + oInfo.endRangePoint.y) / 2;
			}
			
		getObjectHandler().setTouchPosition(nX, nY);
		openObjectInlinePopup(bFocusable, bPosition);
			return true;
		}
	}
	
	public class ImageInsertThread extends AsyncTask<String, int[], Bitmap> {
		
		Uri mMediaUri = null;
		Point mInsertPoint = null;
		
		public ImageInsertThread(Uri uri, Point point) {
			mMediaUri = uri;
			mInsertPoint = point;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			
			// Back presses are locked while the image loads. Every early return must clear this
			// flag, as must onPostExecute.
			m_bBackpressLock = true;
			
			String szAbsolutePath = "";
			String szPicasaID = "";
			Bitmap bitmap = null;
			
			// A null URI or a URI without a scheme cannot be resolved. The failure is reported
			// through message -278, and the stored URI is dropped.
			if (mMediaUri == null || mMediaUri.getScheme() == null) {				
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-278);
				m_bBackpressLock = false;
				mMediaUri = null;
				return bitmap;
			}
			// Document URIs are resolved through getPathFromUri. Other content URIs are read
			// through MediaStore columns and then copied to TEMP_IMAGEPATH. file URIs are used
			// directly if they name an existing regular file. Any other scheme leaves
			// szAbsolutePath empty, so the existence check below fails and reports -278.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(UxDocEditorBase.this, mMediaUri)) {
				// try to retrieve the image from the uri
				szAbsolutePath = getPathFromUri(mMediaUri);
			} else if ("content".equalsIgnoreCase(mMediaUri.getScheme())) {
				String picasaTag = "picasa_id";
				String[] FILE_META_COLUMNS = {
						MediaStore.MediaColumns.DATA, picasaTag
				};

				ContentResolver rsv = getContentResolver();
				
				// The DATA and picasa_id columns are read under separate try blocks, so that a
				// failure on one column does not lose the other.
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
				// This catch only reports failure. It never fires for the empty string left when
				// no branch found a path, because new File("") does not throw.
				oFile = new File(szAbsolutePath);
			} catch (NullPointerException e) {
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-278);
				m_bBackpressLock = false;
				return null;				
			}
			
			
			if(oFile.exists() && oFile.isFile()) {
				bitmap = getResizedImageFromFilePath(szAbsolutePath);
				if (bitmap == null) {

					if (m_oHandler != null) {
						m_oHandler.sendEmptyMessage(-278);
					}
					m_bBackpressLock = false;
				} else {
					final String path = szAbsolutePath;
					final Bitmap insertBitmap = bitmap;
					
					m_oHandler.post(new Runnable() {

						@Override
						public void run() {
							// A zero width and height means no size was requested. In that case
							// the bitmap is decoded again from the path instead of reusing
							// insertBitmap, because onPostExecute recycles the one returned from
							// doInBackground.
							if(m_nInsertImageWidth == 0 && m_nInsertImageHeight == 0){
								Bitmap image = getResizedImageFromFilePath(path);
								m_oCoreInterface.insertImage(null, image, m_nInsertImageWidth, 
										m_nInsertImageHeight, mIsReplaceImage, false, 0, 0);
							} else if (mInsertPoint.x > 0 && mInsertPoint.y > 0) {

								// The insert point is moved up and left by a sixth of the
								// requested size and clamped at 0. For example, with point (300,
								// 120) and size 600x900, it becomes (200, -30) and is clamped to
								// (200, 0).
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
								
								// The point is reset so that a later run of this same task
								// instance does not reuse the shifted position.
								mInsertPoint.x = mInsertPoint.y = 0;
							} else {
								m_oCoreInterface.insertImage(null, insertBitmap
										, m_nInsertImageWidth, m_nInsertImageHeight
										, mIsReplaceImage, false, 0, 0);
							}
							// The replace flag applies to one insertion only and is cleared after
							// each attempt.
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
			// The returned bitmap is recycled here, after the posted insert Runnable. That
			// Runnable was queued earlier on the same handler, so it runs first.
			if(result != null)
				result.recycle();

			// The requested size is cleared so that the next insert starts from the default (0, 0)
			// path.
			m_nInsertImageWidth = 0;
			m_nInsertImageHeight = 0;
				
			m_oHandler.sendEmptyMessage(-258);
			m_bBackpressLock = false;
		}
	}
}
