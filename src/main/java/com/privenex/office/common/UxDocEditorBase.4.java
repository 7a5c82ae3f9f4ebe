package com.privenex.office.common;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.common.UDM;
import com.privenex.common.helpers.PhClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.gesture.UxEditorGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiHwpDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.util.EditorUtil;

public abstract class UxDocEditorBase extends UxDocViewerBase implements UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener, com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE, com.privenex.office.evengine.E.EV_PEN_MODE
																		, UiFileSaveDialogFragment.OnSavePathDialogListener, UiUnitView.OnCommandListener{

	/****************************************************************************
	 * 	 Member variable
	 ****************************************************************************
	 */

	private static int MAX_IMAGESIZE = 1024;
	
	boolean mChangedByUser;
	
	protected EvEditorObjectProc mEvObjectProc;
	
	protected ICoDocEditorCB m_oEditorCB = null;

	protected boolean mIsSharedDoc = false;
	/* Image Insert Check Value*/
	protected boolean m_bIsInsertImage = false;

	/* Caret Handler */
	protected EvCaretTask m_oCaretHandler;

	/* New ActionBarIcon */
	protected ImageButton menuUndo, menuRedo, menuTalke, menuTalkv;
	protected TextView mEditModeChange, mViewModeChange;
	protected DocSelectObcjectItem mSelectObjectItem;

	private int m_nInsertImageWidth = 0;
	private int m_nInsertImageHeight = 0;

	/**
	 * Loads an image for insertion, capped so neither side exceeds MAX_IMAGESIZE, converted to
	 * RGB_565 and rotated per its EXIF orientation. As a side effect it records the final size in
	 * m_nInsertImageWidth/Height. Returns null when the file cannot be decoded or memory runs out.
	 */
	public Bitmap getResizedImageFromFilePath(String strSrcPath){
		Bitmap resizedBitmap = null;
		
		//Get File size
		BitmapFactory.Options  options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth/outHeight without allocating pixels, so the size check
		// below costs no memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( strSrcPath, options );
		
		//Image Size Check!!
		if(options.outWidth > MAX_IMAGESIZE || options.outHeight > MAX_IMAGESIZE){
			//SAMPLING!!
			int nWidth = MAX_IMAGESIZE;
			int nHeight = MAX_IMAGESIZE;
			
			// The longer side is pinned to MAX_IMAGESIZE and the other scaled to keep the aspect
			// ratio. Example: 4000x3000 gives inSampleSize 3 and a target of 1024x768.
			if(options.outWidth >= options.outHeight){
				//Calc Sampling size
				options.inSampleSize = options.outWidth / MAX_IMAGESIZE;
				// inSampleSize is floored by integer division and the decoder may round it further
				// down, so the decoded bitmap can still be larger than the target;
				// createScaledBitmap below brings it to the exact size.
				nHeight = MAX_IMAGESIZE * options.outHeight / options.outWidth;

			}else{
				//Calc Sampling size
				options.inSampleSize = options.outHeight / MAX_IMAGESIZE;
				// Multiplying before dividing keeps precision: 3000x4000 gives a width of
				// 1024*3000/4000 = 768, not 0.
				nWidth = MAX_IMAGESIZE * options.outWidth / options.outHeight;
			}
			
			//Get Bitmap with Sampling
			options.inJustDecodeBounds = false;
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
			// RGB_565 halves the memory of ARGB_8888 but drops alpha, so transparent areas lose
			// their transparency.
			Bitmap copiedBitmap = resizedBitmap.copy( Bitmap.Config.RGB_565 , true );

			//Bitmap Origin Free
			resizedBitmap.recycle();
			
			//Rotation Needs Check
			try {
				// Any EXIF read failure is ignored and the unrotated bitmap is returned.
				ExifInterface exif = new ExifInterface(strSrcPath);
				int nOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
				// Must run after the size fields are set above, because for 90 and 270 degrees
				// this call swaps them to match the rotated bitmap.
				int nExifDegree = exifOrientationToDegress(nOrientation);
				copiedBitmap = rotate( copiedBitmap , nExifDegree );
			} catch (Exception e) {}
			
			return copiedBitmap; 
		} catch (OutOfMemoryError e) {
			System.gc();
			return null;
		}
	}
	
	/**
	 * Rotates about the bitmap's centre. A zero angle or null bitmap is returned unchanged; on
	 * OutOfMemoryError the unrotated input is returned.
	 */
	public Bitmap rotate(Bitmap bitmap, int degrees)
	   {
	       if ( degrees != 0 && bitmap != null )
	      {
	           Matrix m = new Matrix();
	           
	           m.setRotate( degrees, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2 );
	            try 
	            {
	               Bitmap converted = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true );
	               
	               // createBitmap may return the same instance, and recycling it then would
	               // destroy the result.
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
	  * Maps an EXIF orientation tag to clockwise degrees; unknown or flipped orientations give 0.
	  * Not a pure function: for 90 and 270 it swaps m_nInsertImageWidth and m_nInsertImageHeight,
	  * so calling it twice for one image swaps them back.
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
	
	/* Owned Framework classes */
	protected UiPopupIndicator m_oIndicator = null;
	
	protected boolean m_bIsFinishedResume = false;
	
	/****************************************************************************
	 * 	 Activity Methods
	 ****************************************************************************
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		// create classes
		m_oCaretHandler = new EvCaretTask(m_oSurfaceView);
		// Order matters: the clipboard helper and object processor must exist before
		// ICoDocEditorCB, which takes both.
		mEvObjectProc = new EvEditorObjectProc(this, m_oSurfaceView, getDocType());		
		m_oClipBoard = new PhClipboardHelper(this, m_nDocExtensionType);
		m_oEditorCB = new ICoDocEditorCB(this, mEvObjectProc, m_oClipBoard);

		// 오브젝트창
		m_oIndicator = new UiPopupIndicator(this);
		mEvObjectProc.setIndicator(m_oIndicator);
		FrameLayout.LayoutParams oParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		addContentView(m_oIndicator, oParam);
		// The indicator is added to the content view hidden and shown later by the object
		// processor it is attached to.
		m_oIndicator.alwaysShow(false);
		mEvObjectProc.addOnObjectChangedListener( this );
		
		mSelectObjectItem = DocSelectObcjectItem.getInstance();
		if(mIsTablet)
			UiPenDrawingData.init(this);
	}
	
	@Override
	public boolean isTempFileModified(){
		return m_oCoreInterface.getTempDocModified();
	}
	
	@Override
	public void onDestroy(){
		
		if(m_oClipBoard!=null){
			m_oClipBoard = null;
		}
		
		if(m_oTTSSelectPanel != null)
		{
			m_oTTSSelectPanel.finalize();
			m_oTTSSelectPanel = null;
		}
		
		if(mSelectObjectItem != null){
			mSelectObjectItem = null;
		}
		
		// The autosave timer and dialogs are torn down here only when not finishing, since
		// finish() already stops the timer and removes the listener.
		if (!isFinishing()) {

			//Autosave 초기화 
			EvAutoSaveProc.getInstance().TimerOff();	
			EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);

			if( null != mProgressDialog && mProgressDialog.isShowing() )
				mProgressDialog.dismiss();
			
			if( null != mPDFExportProgressDialog && mPDFExportProgressDialog.isShowing() )
				mPDFExportProgressDialog.dismiss();
		}

		// Saved edit-panel tab selections are wiped so the next editor session starts with
		// defaults.
		SharedPreferences cp_pref = getSharedPreferences("ObjectTypeEditPanelTab", 0);
		SharedPreferences.Editor cp_pref_read = cp_pref.edit();
		cp_pref_read.clear();
		cp_pref_read.commit();
		
		mEvObjectProc.removeOnObjectChangedListener(this);
		
		// Temporary files under /POL/temp/ on external storage are deleted on every destroy,
		// including configuration-change recreation.
		deleteTempFiles(Environment.getExternalStorageDirectory().getPath() + "/POL/temp/");
		super.onDestroy();
	}
	
	@Override 
	public void finish(){
		
		//Autosave Timertask 종료
		EvAutoSaveProc.getInstance().TimerOff();
		EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);
		
		super.finish();
	}
	
	@Override
	public void onPause() {
		
		m_bIsFinishedResume = false;
		
		super.onPause();
		
		// Crop mode is closed before leaving so the document is not autosaved in a half-cropped
		// state.
		if(   m_oCoreInterface.getIsCropMode() == true )
			finishImageMaskMode();
		CMLog.d("EvAutoSavePro", "onPause() - BEFORE - doAutoSave() InsertImage : " + m_bIsInsertImage + "  isReadOnly() : " + isReadOnly() + "  isSaveAble() : " + EvAutoSaveProc.getInstance().isSaveAble() );
		// No autosave while an image is being inserted, because the pause comes from the picker
		// activity and the insertion is not yet done.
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
		
		// Before loading completes the timer is left off; initAutoSaveProc starts it from
		// onLoadCompleteFinalStep.
		if(m_bLoadCompleted)
		{
			// Stopping first prevents a second timer running alongside the one from before the
			// pause.
			EvAutoSaveProc.getInstance().TimerOff();	
			EvAutoSaveProc.getInstance().initializeTimer();
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		mRibbonProvider.restructureRibbonInterface();
		
		// Marks resume as fully done only after the ribbon has been rebuilt; onPause resets it.
		m_bIsFinishedResume = true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean bRet = false;
		
		if( !isActionModeEnabled() ){
			getSurfaceView().requestLayout();
			// The menu is not built while the engine is busy, and the method then returns false so
			// no menu is shown.
			if(!isEngineInProgress())
				bRet = super.onPrepareOptionsMenu(menu);
		}
		return bRet;
	}
	
	public void updateUndoRedoOptionsMenu(){
		if(mIsPhone) { //phone
			if(mRibbonProvider != null)
				mRibbonProvider.updateRibbonTabStatus();
			
		} else { //tablet
			if( m_oCoreStatusHelper == null || m_oCoreInterface == null )
				return;
			
			boolean bCanUndo = m_oCoreStatusHelper.canUndo();		
			boolean bCanRedo = m_oCoreStatusHelper.canRedo();
			
			// Undo/redo buttons only appear for the user's own files in edit mode (view mode 0),
			// and only once there is any history to act on.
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
				
				if(!mRibbonProvider.isRibbonAnimationPlaying())
				{
					if( checkUsage() )
					{
						CMLog.d("FULL_MODE", "UxDocEditorBase - onActionBarMenuSelected(mEditModeChange) - DuringModeChange : [" + mRibbonProvider.getDuringModeChange() + "]");
						// Ignores taps while a mode change is already in progress.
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
					// showCloseConfirm returns false when no confirmation is needed, and the
					// activity then closes at once.
					if( !showCloseConfirm() ) {
						finish();
					}
					return;
				}		
			} 
			else if( menuSharee == v || menuSharev == v)
			{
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
		return true;
		
	}
	
	private int mInsertShapeMode;
	public void setInsertShapeMode( int eMode ) {
		// On the type-2 document a pending text-input shape mode (110/111) is committed by a
		// synthetic down and up at the last range point before the mode is replaced.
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
		// In text input modes 110 to 112 fling is ignored so dragging out the area does not scroll
		// the page.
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
		mProtectedDoc = m_oCoreInterface.isPasswordDoc();

		mIsSharedDoc = (getServiceData().isShared() && !getServiceData().isMyFile());
		
		boolean isReadOnly =isReadOnly();
		if(!isReadOnly)
			initAutoSaveProc();
		
		// Edit mode is allowed only for documents that are not password-protected, not shared from
		// another owner and not read-only. New files and templates always open in edit mode (0).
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
		
		// The action bar and title are refreshed only when the mode differs from the start mode;
		// the tablet UI visibility is updated in both cases.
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
			m_oMsgDialog = new UiMessageDialog(this, getResources().getString(R.string.string_sheet_contextmenu_insert_function_category_info), 
					getResources().getString(R.string.string_err_missed_object), UiEnum.EUnitStyle.eUS_Dialog1Button );
			m_oMsgDialog.createView();
			m_oMsgDialog.show(true);
			m_bLoadComplete = false;			
		}
		
		int textMarkingHandleAreaSize = getResources().getDimensionPixelSize( R.dimen.text_marking_handle_area_size );
		m_oCoreInterface.setMarginForMarkingIndicator( textMarkingHandleAreaSize, textMarkingHandleAreaSize );

		super.onLoadCompleteFinalStep();
	}
	
	/****************************************************************************
	 * 	 Drawing Toolbar
	 ****************************************************************************
	 */
	protected void OnStartDrawing() {

		// The toolbar is created once and reused. Extension type 3 (HWP) gets its own toolbar
		// class.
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
					
					
					// On dismiss the gesture detector goes back to match the current mode; in view
					// mode pen mode is also switched off.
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
		
		
		if(!isShowingDrawingToolbar()){
			// Only the generic drawing toolbar switches gestures to free drawing; the HWP toolbar
			// keeps the current detector.
			if(mDrawingToolbar instanceof UiDrawingToolbar){
				setGestureDetector(GestureStatus.FreeDraw);
			}
			showDrawingToolbar(true);
			
			if(getRibbonProvider() != null)
				getRibbonProvider().showLayout(false);
		}

	}
	   
}
