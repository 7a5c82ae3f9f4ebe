package com.privenex.office.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;
import com.privenex.common.CoNotification;
import com.privenex.common.UDM;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxPanningGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.SaveMode;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.io.File;

public abstract class UxDocEditorBase extends UxDocViewerBase
							implements UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE,
									EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener,
									com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE, com.privenex.office.evengine.E.EV_PEN_MODE,
									UiFileSaveDialogFragment.OnSavePathDialogListener, UiUnitView.OnCommandListener
{
	private class IMEResultReceiver extends ResultReceiver {
		public IMEResultReceiver() {
			super(new Handler());
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			switch (resultCode) {
			case InputMethodManager.RESULT_SHOWN:
				showImeChangeSuccess();
				break;
			default:
				break;
			}
		}
	}

	protected EvCaretTask m_oCaretHandler;
	private boolean isMultiSelectionMode;

	Handler m_oPasteHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			m_oClipBoard.doPaste(2);
		}
	};

	protected UiFindCallback mFindCallback = null;

	// UI Evengine
	protected EvEditorObjectProc mEvObjectProc;

	protected ImageButton menuUndo;
	protected ImageButton menuRedo;

	protected boolean mIsReplaceVideo = false;

	// Keyboard Display 여부를 알기 위한 플래그.
	public boolean isShowCaretIndicator = false;

	private IMEResultReceiver mImeResultReceiver;


	@Override
	public void sendDummyEvent() {
		// Every member used below must exist, so the call is a no-op before the surface, detector
		// and caret handler are set up.
		if( m_oSurfaceView == null || m_oGestureDetector == null || m_oCaretHandler == null )
			return;

		m_oSurfaceView.requestFocus();

		long downTime = SystemClock.uptimeMillis();
		final long eventTime = SystemClock.uptimeMillis();

		// A synthetic down at (50, 50) is fed as both down and up so the gesture detector runs a
		// full tap and the caret is re-placed; the event is recycled only after both calls and
		// updateCaret, since the detector reads it during each.
		final MotionEvent DOWN_MOTION_EVENT = MotionEvent.obtain( downTime, eventTime, MotionEvent.ACTION_DOWN, 50, 50, 0 );
		m_oGestureDetector.onTouchDown( DOWN_MOTION_EVENT );

		m_oGestureDetector.onTouchUp( DOWN_MOTION_EVENT );
		m_oCaretHandler.updateCaret();
		DOWN_MOTION_EVENT.recycle();

	}

	@Override
	public void showCursor()
	{
		if( m_oSurfaceView == null || m_oGestureDetector == null || m_oCaretHandler == null )
			return;

		m_oSurfaceView.requestFocus();
		m_oCaretHandler.updateCaret();
	}

	// Toolbar Focus 제거
	public void toolbarDefocus() {}

	public void showIme(boolean a_bShow) {
		// In view mode 1 the keyboard is only ever hidden, never shown
		if(!(getViewMode() == 1 && a_bShow))
			showIme(a_bShow, m_oSurfaceView);
	}

	private void showCaretIndicator(){
		final EV.CARET_INFO oCaretInfo = m_oCoreInterface.getCaretInfo();
		// Caret info is handed to the object handler only when the engine reports an active caret
		// (bCaret non-zero).
		if(oCaretInfo.bCaret != 0)
		getObjectHandler().setCaretInfo(oCaretInfo);
	}

	public void showIme(boolean a_bShow, View view) {
		boolean result = false;
		if (a_bShow) {

			// On phones, when ribbon content is open and the ribbon does not allow the next IME,
			// the keyboard stays hidden and the caret-indicator flag is not set.
			if(mIsPhone && mRibbonProvider != null){
				if( mRibbonProvider.getRibbonTabGroupManager().isRibbonContentShow() &&
					!mRibbonProvider.isNextImeAllow() )
					return;
			}

			isShowCaretIndicator = true; // Caret indicator 표시 여부
			showCaretIndicator();

			// With an accessory (hardware) keyboard attached, a show request hides the soft
			// keyboard instead; isShowCaretIndicator stays true because the caret is still in use.
			if (!EditorUtil.isAccessoryKeyboardState(this)) {
				// One receiver is created lazily and reused; it reports RESULT_SHOWN back through
				// showImeChangeSuccess on the handler of the thread that created it.
				if (mImeResultReceiver == null) mImeResultReceiver = new IMEResultReceiver();
				{ CMLog.d("SCROLL", "UxDocEditorBase - showIme() run");
					result = EditorUtil.showIme(this, view, mImeResultReceiver);

					// The ribbon layout is updated only when the IME call reports success.
					if (result && mRibbonProvider != null) {
						mRibbonProvider.onSoftKeyboardLayoutChange(a_bShow);
					}
				}
			} else {
				result = EditorUtil.hideIme(this, view.getWindowToken());
				// mRibbonProvider is dereferenced here without a null check, unlike the show path,
				// so this path expects a ribbon provider to exist.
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
		// Paste runs 100 ms later on the handler's thread, and message what 0 is ignored by the
		// handler; calling this twice queues two pastes.
		m_oPasteHandler.sendEmptyMessageDelayed(0, 100);
	}

	public ObjectInlinePopupController getObjectInlinePopupController() {
		return new ObjectInlinePopupController(mInlinePopup);
	}

	/** 문서 사본 만들기 (네트워크 연결 필요) */
	public void makeDuplicate()
	{
		if(!DeviceUtil.isNetworkEnable(m_Activity))
        {
            int errMag = R.string.string_network_not_connect;

            if(FmFileUtil.isAirplaneModeOn(m_Activity))
            	errMag = R.string.string_network_airplane_mode;

            CoNotification.Error( m_Activity, R.string.cm_error_title, errMag);
        }
        else
        {
        	// mSaveModeType records the mode before the dialog opens, so the dialog result can be
        	// matched to this request.
        	mSaveModeType = SaveMode.MAKE_DUPLICATE.ordinal();
        	showSaveDialog(SaveMode.MAKE_DUPLICATE);
        }
	}

	public void exportPOFormat()
	{
		CMLog.i( "PO_FORMAT_EXPORT", "UxDocEditorBase - exportPOFormat()" );
		mSaveModeType = SaveMode.EXPORT_PO_FORMAT.ordinal();
		showSaveDialog(SaveMode.EXPORT_PO_FORMAT);
	}

	public void exportPDFFormat()
	{
		CMLog.i( "PDF_EXPORT", "UxDocEditorBase - exportPDFFormat()" );

		// PDF export needs the whole document loaded; otherwise an error report is made and the
		// user gets a toast.
		if(!isTotalLoadCompleted())
		{
			CMLog.e( "PDF_EXPORT", "UxDocEditorBase - exportPDFFormat() - isTotalLoadCompleted() == false" );

			makeSaveErrorReport();
			showToast( getString(R.string.string_text_pdf_export_error), 0 );
			return;
		}

		// The reflow-text block applies to every document type except 5.
		if ( getDocType() != 5 ) {
			if ( isReflowTextMode() ) {
				Toast.makeText( this, getResources().getString( R.string.toastpopup_cannot_pdf_export_for_reflow_text ), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// Mobile view cannot be exported to PDF, whatever the document type.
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
		// A missing source file is recorded in m_bDeletedFile before the send path is chosen.
		if(fileFilePath.exists()==false)
			m_bDeletedFile = true;

		// Guide, read-only, web, protected and format-type documents cannot be temp-saved in
		// place: if modified or new from a template they go through Save As, unless protected, in
		// which case the current file is emailed as is.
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
			// Other documents with pending changes, new ones and protected ones are temp-saved
			// first, and the email follows the save; otherwise only a temp path is made and the
			// email is sent at once.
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
		// The over-limit toast shows when there is no drawing toolbar or the toolbar is visible.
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
		// Only Panning is built here; for any other status the current detector is kept but is
		// still re-attached to the surface view.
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
		updateGestureDetectorByViewMode();
		mRibbonProvider.updateRibbonUnitState(true);
	}

	protected void updateGestureDetectorByViewMode()
	{
		// View mode 0 uses the editor detector; mode 1 uses the viewer detector and also resets
		// the pen mode to 0.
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

		// On KitKat and later, document URIs resolve path and id through helpers. When the
		// MediaStore thumbnail is missing, the first frame is decoded instead; decode failures
		// leave thumb null but still let insertion proceed with the path.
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
					}catch(RuntimeException ex){
					}
				}
			}
		} else {

			String uriString = uri.toString();
			// Content URIs are read through MediaStore columns; an empty or null cursor ends
			// insertion and leaves mIsReplaceVideo unchanged.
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
				// Only IllegalArgumentException is caught here, and the retriever is not released
				// on this path.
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
		// Insertion needs only a path; thumb may be null here. The replace flag is cleared
		// afterwards so it covers a single insertion.
		if(filePath != null)
		{
			int lastslash = filePath.lastIndexOf('/');

			m_oCoreInterface.mediaInsert( null, thumb, 0, 0, mIsReplaceVideo, filePath, false, false);
		}
		mIsReplaceVideo = false;
	}
	private void OnResultRecordingActivity(Intent data)
	{
		if(data==null)
			return;
		Uri uri = data.getData();
		if(uri==null)
			return;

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
		// A recorded video is inserted only with a valid non-empty thumbnail, which is recycled
		// after mediaInsert in either case.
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

	public void insertSymbol(int a_wCode) {};

	public void showAutomaticFormulaDlg() {}

	public void changeChartDataRangeActionMode(){}

    public void showChartDataRangeBar(boolean bShow){}

	public Bitmap[] getChartThumbnail()
	{
		return m_oViewerCB.getChartThumbnailBitmap();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// While an auto-save is running every key event is swallowed (returns true), so no edit
		// can reach the engine mid-save; neither the super dispatch nor the timer reset below
		// runs.
		if( isAutoSaving() )
			return true;


		// The auto-save timer is reset only when the superclass did not consume the key, so a
		// handled key leaves the countdown untouched.
		if( !super.dispatchKeyEvent( event ) ) {

			// EvAutoSaveTimerTask reset
			EvAutoSaveProc.getInstance().resetTimer();


			// BACK is forwarded to the find bar only while it is showing; the method still returns
			// false, so the key keeps propagating as unhandled.
			if( mFindCallback != null && mFindCallback.isShow() && event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
				mFindCallback.dispatchKeyEvent();
			}

			return false;
		} else {
			return true;
		}
	}
}
