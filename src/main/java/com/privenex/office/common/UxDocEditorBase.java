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

/**
 * Abstract base for editor screens, built on the viewer base. It adds edit-mode state and also
 * serves as listener for auto-save, modification, object-change, save-path dialog and unit-view
 * command events.
 */
abstract public class UxDocEditorBase extends UxDocViewerBase implements UDM.UDM_CONTEXT_ID,
		UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener,
		EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener,
		EV_EDIT_OBJECT_TYPE, EV_PEN_MODE,
        UiFileSaveDialogFragment.OnSavePathDialogListener,
        UiUnitView.OnCommandListener {

	// 이미지 인서트 관련
	private static int MAX_IMAGESIZE = 1024;
	/**
	 * Temporary files sit under the file manager root. They are fixed paths, so each new write
	 * replaces the previous file.
	 */
	private final static String TEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_temp.bmp";
	private final static String SHEETTEMP_IMAGEPATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.sheet_temp_image.jpg";
	protected ICoDocEditorCB m_oEditorCB = null;

	private String m_strOverwritePath = "";
	protected boolean mIsSharedDoc = false;
	private int m_nInsertImageWidth = 0;
	private int m_nInsertImageHeight = 0;
	private boolean m_bCanPasteCell = false;
	private boolean m_bCanPasteFormatCell = false;
	public boolean m_bIsMemoText = false;
	public boolean m_bIsHyperlink = false;
	public boolean m_bIsPhoneNumber = false;
	protected boolean m_bIsInsertImage = false;
	public int m_nSelectedObjectType = -1;
	public int m_nPopupSelectType = -1;
	private int mInsertShapeMode;						// Shape Mode type

	// 멀티선택 관련 boolean 
	private boolean	isMultiSelectionMode;
	
	protected boolean m_bShowIME = false;
	protected EvEditorObjectProc mEvObjectProc;

	protected UiPopupIndicator m_oIndicator = null;
	UiFileSaveDialogFragment m_oFileSaveDialog = null;

	/**
	 * Each message posted to this handler runs one paste with argument 2, whatever the message
	 * holds. The paste runs on the thread whose looper created the handler.
	 */
	Handler m_oPasteHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			m_oClipBoard.doPaste(2);
		}
	};

	protected EvCaretTask m_oCaretHandler;

	private UiMessageDialog mSaveConfirmDialog;

	protected DocSelectObcjectItem mSelectObjectItem;

    public UiFindCallback getFindCallback() {
        return mFindCallback;
    }

    protected UiFindCallback	mFindCallback = null;

    RelativeLayout	mAutoSaveProgress;
    boolean		mChangedByUser;
    private Dialog		mUploadConfirmDialog;
	
	protected boolean m_bIsFinishedResume = false;
	
	protected boolean	mIsReplaceImage;							// 이미지 교체
	protected boolean	mIsReplaceVideo;							// 비디오 교체
	protected boolean	mIsReplaceTable;							// 표 교체
	protected boolean	mIsReplaceChart;							// 차트 교체

	/**
	 * Last touch type and position. They start at 0 until a touch is recorded.
	 */
	private int 		mPrevTouchType = 0;
	private int		mPrevTouchX = 0;
	private int		mPrevTouchY = 0;
	private boolean 	mViewPenDraw = true;
	private boolean	mEditPenDraw = false;


	public boolean isShowCaretIndicator = false;
	
	@SuppressWarnings("unused")
	private final int mStyle_num = 1;

    protected ImageButton menuUndo = null;
    protected ImageButton menuRedo = null;

    protected ImageButton menuTalke = null;
    protected ImageButton menuTalkv = null;
    protected TextView mEditModeChange = null;
    protected TextView mViewModeChange = null;
	//===================================================================================
	//	My IME ResultReceiver class ..
	//===================================================================================

	private class IMEResultReceiver extends ResultReceiver
	{
		/**
		 * Callbacks arrive on the looper of the thread that builds this receiver.
		 */
		public IMEResultReceiver() {
			super(new Handler());
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {

			switch( resultCode )
			{
				case 2: showImeChangeSuccess(); break;
			}
		}

	}

	private IMEResultReceiver mImeResultReceiver;



	/**
	 * Viewer mode routes object handling to the viewer's object proc, and edit mode routes it to
	 * the editor's. Callers should fetch the handler again after a mode switch rather than keep
	 * the old one.
	 */
	@Override
	public EvObjectProc getObjectHandler() {
		return isViewerMode() ? mEvViewerObjectProc : mEvObjectProc;
	}

	public UxCoreStatusHelper getToolBarUpdater() {

		return m_oCoreStatusHelper;
	}

    /**
     * This does nothing here, so editors without object animation can leave it alone.
     */
    public void showObjectAnimationDialogFragment() {
    }

	public EvCaretTask getCaretTask()
	{
		return m_oCaretHandler;
	}

}
