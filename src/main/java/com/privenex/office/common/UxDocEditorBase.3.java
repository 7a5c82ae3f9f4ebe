package com.privenex.office.common;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.util.List;

public abstract class UxDocEditorBase extends UxDocViewerBase
							implements	UDM.UDM_CONTEXT_ID,
							            UDM.USER_DEFINE_MESSAGE,
							            EvAutoSaveProc.OnAutoSaveFiredListener,
							            EvAutoSaveProc.OnModifiedListener,
							            OnObjectChangedListener,
							            com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE,
							            com.privenex.office.evengine.E.EV_PEN_MODE,
							            UiFileSaveDialogFragment.OnSavePathDialogListener,
							            UiUnitView.OnCommandListener
{

	private static final String TEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.bmp";
	private static final String SHEETTEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.sheet_temp_image.jpg";
	private UiMessageDialog		mSaveConfirmDialog;
	private int					m_nInsertImageWidth			= 0;
	private int					m_nInsertImageHeight		= 0;

	protected boolean			m_bIsInsertImage = false;

	//-------------------------------------------------------
	//	FileSave Dialog Members
	//-------------------------------------------------------
	UiFileSaveDialogFragment	m_oFileSaveDialog = null;
	protected UiFindCallback	mFindCallback = null;
	protected boolean	mIsReplaceImage = false;
	protected boolean	mIsReplaceVideo = false;
	protected boolean	mIsReplaceTable = false;
	protected boolean	mIsReplaceChart = false;
	private int mPrevTouchType = 0;
	private int mPrevTouchX = 0;
	private int mPrevTouchY = 0;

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
		if (mDrawingToolbar != null && mDrawingToolbar instanceof UiDrawingToolbar) {
			// The toolbar is re-laid out 300 ms later so that it sees the new configuration after
			// the surface view has settled.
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
		// Any action mode is closed before the base class handles the new configuration.
		finishActionMode();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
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

		boolean bSaveConfirmDialog = false;
		// The visible save-confirm dialog is rebuilt with every string re-read, so it shows in the
		// new locale.
		if ( mSaveConfirmDialog != null && mSaveConfirmDialog.isVisiable() ) {
			bSaveConfirmDialog = true;
		}
		if ( bSaveConfirmDialog == true ) {
			// Duplicate-show tracking is cleared first, so the hide and re-show below are not
			// suppressed.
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
	 * Marks the pending pick as a replacement before launching; the result comes back as request
	 * code 10.
	 */
	public void replaceGalleryImage(){
		mIsReplaceImage = true;
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list;

		// From API 19 the document picker (ACTION_OPEN_DOCUMENT) is used; older devices fall back
		// to ACTION_PICK.
		if( Build.VERSION.SDK_INT >= 19 ){
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");

			list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			// A toast is shown when no installed app can handle the picker intent.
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

		// This is set even when no picker was found.
		CommonContext.getAppPassManager().setReqOtherapp(true);
	}

	/**
	 * m_bIsInsertImage stays true until the request code 10 or 15 result handler clears it.
	 */
	public void startGalleryPickerActivity(Intent pickerIntent){
		m_bIsInsertImage = true;
		startActivityForResult(pickerIntent, 10);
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
		if ( ((UxSlideEditorActivity) m_Activity).getSlideThumbnailPanel() == null )
			return false;
		// The panel is left alone while a full-mode message covers the screen.
		if ( mMessage != null && mMessage.isVisible() && mMessage.isFullMode() )
			return false;

		if ( a_bIsShow ) {
			// The panel is shown only if it is hidden, so it is not rebuilt when it is already
			// visible.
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
		requestFocusToSurfaceView();
		ImageInsertThread oThread;
		String mediaTypeString = getContentResolver().getType(uri);

		if (mediaTypeString == null || mediaTypeString.isEmpty()) {
			UDM.MimeInfo mimeInfo = EditorUtil.getMimeInfo( this, uri.toString() );
			mediaTypeString = mimeInfo.mimeType;
		}

		// When no type can be found, an error message is sent and nothing is inserted, but the
		// current object item is still refreshed.
		if (mediaTypeString == null || mediaTypeString.isEmpty()) {
			if(m_oHandler != null)
				m_oHandler.sendEmptyMessage(-278);
			CMLog.e("ssy79", "UxDocEditorBase - insertMedia() - URI : [" + uri.toString() + "]");
		} else {

			// Image and video checks are independent prefix tests; a type matching neither is
			// ignored.
			if(mediaTypeString.startsWith("image")){
                oThread = new ImageInsertThread(uri, new Point(0, 0));
                if(oThread != null){
                    m_oHandler.sendEmptyMessage(-276);
                    // The image is decoded on the thread pool so that several picked images can
                    // load in parallel.
                    oThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
			}

            if (mediaTypeString.startsWith("video")) {
                insertVideo(uri);
            }
		}

		setCurrentObjectItem();
	}

	public void insertVideoCapture() {
		insertVideoCapture(mIsReplaceVideo);
	}

	/**
	 * The replace flag is kept until request code 15 returns, which then clears it whether or not
	 * the result is OK.
	 */
	public void insertVideoCapture(boolean a_isReplace) {
		requestFocusToSurfaceView();
		mIsReplaceVideo = a_isReplace;
		Intent oIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(oIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if ( list.size() > 0 ) {
			m_bIsInsertImage = true;
			startActivityForResult(oIntent, 15);
			CommonContext.getAppPassManager().setReqOtherapp(true);
		}
	}

	/**
	 * @brief insert camera image
	 */
	public void insertCameraImage() {
		insertCameraImage(mIsReplaceImage);
	}

	public void insertCameraImage(boolean replace) {
		requestFocusToSurfaceView();
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File oFile = new File( TEMP_IMAGEPATH );
		// The capture target is a fixed path. A leftover file is removed first so that a stale
		// image is never inserted. If it cannot be written, the capture is aborted.
		if ( oFile.exists() == true && oFile.isFile() == true) {
			if ( oFile.canWrite() == false ) {
				if(m_oHandler != null)
					m_oHandler.sendEmptyMessage(-277);
				return;
			}
			oFile.delete();
		}
		// The camera writes into TEMP_IMAGEPATH. Request code 8 reads it back from there in
		// onActivityResult.
		i.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( TEMP_IMAGEPATH )));
		// The replace flag is stored before launching so that the result handler knows whether to
		// replace or insert.
		mIsReplaceImage = replace;
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		// The activity is launched only when some app handles the capture intent; otherwise
		// nothing happens and no message is shown.
		if ( list.size() > 0 ) {
			m_bIsInsertImage = true;
			startActivityForResult(i, 8);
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
			case SAVE_AS :
				// Save As is turned off only for a protected document that is not write-protected.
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
			case MAKE_DUPLICATE :
				// Duplicating is hidden for guest users and wherever the base class hides it.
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
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 7:
			// EXTERNAL IMAGE INSERT
			{
				if (resultCode == RESULT_OK) {
					if ( m_oHandler != null ) {
						setEngineInProgress(true);
						m_oHandler.sendEmptyMessage( -276 );
					}
					// Unlike request code 10, this thread runs on the default serial executor.
					ImageInsertThread oThread = new ImageInsertThread( data.getData(), new Point( 0,0));
					if ( oThread != null )
						oThread.execute(new String[0]);
				}
			}
			break;
			case 10 :
			// GALLERY IMAGE / VIDEO INSERT
			{
				if (resultCode == RESULT_OK) {
					Uri pickUri = null;
					// A single pick arrives in getData(); multi-select pickers leave it null and
					// return a ClipData instead, which is read only from API 19 on.
					if ( (pickUri = data.getData()) != null  ){
						insertMedia(pickUri);
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && data.getClipData() != null){
						ClipData mClipData = data.getClipData();
						int itemCount =  mClipData.getItemCount();
						// Multi-selection is capped at ten items; a toast tells the user the rest
						// were dropped, and only the first ten are inserted, in pick order.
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
				m_bIsInsertImage = false;
			}
			break;

			case 8 :
			// INTERNAL CAMERA IMAGE INSERT
			{

				if  (resultCode == RESULT_OK) {
					if ( m_oHandler != null ) {
						setEngineInProgress( true );
						m_oHandler.sendEmptyMessage( -276 );
					}
					File oFile = new File(TEMP_IMAGEPATH);
					// The camera app may have been cancelled without writing, or may have written
					// elsewhere. Without a readable file there is nothing to insert.
					if ( oFile.exists() == false || oFile.isFile() == false || oFile.canRead() == false) {
						m_oHandler.sendEmptyMessage( -277 );
						return;
					}

					Bitmap oBitmap;
					oBitmap = getResizedImageFromFilePath(TEMP_IMAGEPATH);
					// If decoding fails, the capture file is deleted so the next capture starts
					// clean.
					if (oBitmap == null) {
						m_oHandler.sendEmptyMessage( -278 );
						oFile.delete();
						return;
					}

					// Doc type 2 gets the image through a file path rather than a Bitmap. The
					// bitmap is written to a second temp file, recycled, and the file is deleted
					// after insertion.
					if ( getDocType() == 2) {
						// If the conversion fails, this returns with the bitmap and the camera
						// temp file left in place.
						if ( EditorUtil.bitmap2File(oBitmap, SHEETTEMP_IMAGEPATH) == false) {	// 이미지 변환 실패
							if ( m_oHandler != null )
								m_oHandler.sendEmptyMessage( -278 );
							return;
						}
						oBitmap.recycle();
						m_oCoreInterface.insertImage( SHEETTEMP_IMAGEPATH, null, m_nInsertImageWidth, m_nInsertImageHeight, mIsReplaceImage, false, 0, 0 );
						// The insert size is reset to 0 after each use so the next insertion does
						// not reuse it.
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

					m_oHandler.sendEmptyMessage( -314 );
					m_oHandler.sendEmptyMessage( -258 );
					getSurfaceView().requestLayout();
					setCurrentObjectItem();
				}
				m_bIsInsertImage = false;
			}
			break;

			case 60 :
			{
				if ( mDrawingToolbar != null && mDrawingToolbar instanceof UiDrawingToolbar) {

					mDrawingToolbar.setPenColor( data.getIntExtra("color", 0 ));
				}
			}
			break;
			case 71: {
				CMLog.d("PDF_EXPORT", "UxDocEditorBase - onActivityResult() - requestCode : [ACTIVITY_REQUEST.REQ_ACTION_DOCSAVE]" + ", resultCode : [" + resultCode + "]");
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();

					// SaveMode is restored from its ordinal, so the order of the enum values must
					// match the sender's.
					OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.values()[bundle.getInt("SaveMode")],
							bundle.getString("uploadPath"), bundle.getString("localPath"),
							(PoServiceInterface.PoServiceStorageData) bundle.getParcelable("storageData"));
				}else{
					// Only an explicit cancel dismisses the save flow; other non-OK codes are
					// ignored.
					if(resultCode == RESULT_CANCELED){
						OnSaveDialogCancelDismiss();
					}
				}
				break;
			}
			case 111:{
				// -1 is RESULT_OK; the processed text replaces the selection through the engine's
				// editDocument call.
				if (resultCode == -1 && data != null) {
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
            case 15: {
                if(resultCode  == RESULT_OK) {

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
			case 300 : {
				// 권한부여를 했다면, 고객이 선택한 경로의 최상위 경로의 uri 를 반환.
				if (ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data) == true) {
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
		// The back-press lock is released and any find bar is closed before the message fragment
		// takes focus.
		m_bBackpressLock = false;
		if ( mFindCallback != null && mFindCallback.isShow() )
			mFindCallback.finish();
		showIme( false );
		super.OnOpenedMessageFragment();
	}
}
