/*
 * Receives HWP word-editor callbacks from the document core and turns them into work on the
 * hosting editor activity: toasts, toolbar refreshes and messages posted to the activity's
 * handler. The constructor casts the supplied context to UxHwpEditorActivity and takes the toolbar
 * updater from the base editor; if that updater is still null then, OnObjectPoints looks it up
 * again. Most mode callbacks do nothing while no updater is present. The undo/redo and
 * bookmark-list callbacks post their handler message with no such check.
 */
package com.privenex.office.hwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.privenex.common.CoLog;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class ICoHwpEditorCB extends ICoDocEditorCB implements EvListener.WordEditorListener {
    private static final String	LOG_CAT_TAG	= "ICoHwpEditorCB";
	
	/**
	 * Same object as the constructor's context, kept with its concrete type so that HWP-specific
	 * calls need no cast.
	 */
	UxHwpEditorActivity mHwpActivity;

    /**
     * May be null if the editor had no toolbar updater at construction; the mode callbacks skip
     * their refresh while it stays null.
     */
    UxHwpCoreStatusHelper	mToolbarUpdater;
    
    public ICoHwpEditorCB(Context a_context, EvObjectProc a_oObj, IClipboardHelper a_oClipBoardHelper) {
        super(a_context, a_oObj, a_oClipBoardHelper);
        mHwpActivity = (UxHwpEditorActivity)a_context;
        mToolbarUpdater = (UxHwpCoreStatusHelper)m_oEditor.getToolBarUpdater();
    }
    
    @Override
    public void OnCoreNotify(int a_notifyCode) {
        CoLog.d(LOG_CAT_TAG, "OnCoreNotify");
        switch( a_notifyCode )
        {
            case 1:
                // When the multiselection limit is exceeded, the warning is followed by releasing
                // every selected object through the core interface.
                EditorUtil.showToast(m_oEditor, R.string.string_editor_exceed_multiselection, false);
                CoCoreFunctionInterface.getInstance().releaseAllSelectedObject();
            break;
            case 5:
            case 6:
                // Codes 5 and 6 keep the base class handling; any code not listed here is ignored.
                super.OnCoreNotify(a_notifyCode);
                break;
            case 9:	// 문서 중간에서 머리말/꼬리말 영역으로 진입할 때
                ( (UxHwpEditorActivity)m_oEditor).onHeaderFooterMode(false);
                break;
            case 10:	// 문서 중간에서 머리말/꼬리말 영역을 벗어날 때
                ( (UxHwpEditorActivity)m_oEditor).onHeaderFooterMode(true);
                break;
            case 11:		// 각주 및 미주에 들어갈 때
                m_oEditor.OnCoreNotifyToast(2);
            	break;
            case 12:		// 각주 및 미주에서 원문으로 나올 때
            	m_oEditor.OnCoreNotifyToast(1);
            	break;
            case 13:	// 머리말/꼬리말 입력 한도를 넘었을 때
            	EditorUtil.showToast(m_oEditor, R.string.string_word_headerfooter_textover_message, false);
            	break;
        }
    }
    
    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {
        // Lazy retry of the updater lookup, because it may have been null when the constructor
        // ran.
        if(mToolbarUpdater == null) {
            mToolbarUpdater = (UxHwpCoreStatusHelper)mHwpActivity.getToolBarUpdater();
        }

        // Without an updater the whole point update is skipped, including the base handling.
        if(mToolbarUpdater != null) {
            super.OnObjectPoints(param);
            // For object type 5, a click is performed on the surface view after the base handling.
            if(m_oObjectHandler.getObjectType() == 5) {
                mHwpActivity.getSurfaceView().performClick();
            }
            
            // Removing a pending -1304 before sending it again collapses a burst of point updates
            // into a single queued message.
            if(mHwpActivity.getHandler().hasMessages(-1304)) {
                mHwpActivity.getHandler().removeMessages(-1304);
            }
            mHwpActivity.getHandler().sendEmptyMessage(-1304);
        }
    }
    
    @Override
    public void OnInsertTableMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
            m_oEditor.m_oHandler.sendEmptyMessage(-258);
        }
    }
    
    @Override
    public void OnIMEInsertMode() {
        if ( mToolbarUpdater == null )
        {
            return;
        }
    }
    
    @Override
    public void OnWordCellInsertMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
            m_oEditor.m_oHandler.sendEmptyMessage(-258);
        }
    }
    
    @Override
    public void OnWordCellDeleteMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
            m_oEditor.m_oHandler.sendEmptyMessage(-258);
        }
    }

    public void OnWordCellSplitMode(int nResult) {
        if( nResult == 0 )
        {
            m_oEditor.m_oHandler.sendEmptyMessage(-1024);
        }
    }
    
    @Override
    public void OnWordInsertStringMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
        }
    }
    
    @Override
    public void OnWordOneSelectCellMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
        }
    }
    
    @Override
    public void OnWordMultiSelectCellMode() {
        if ( mToolbarUpdater != null )
        {
            mToolbarUpdater.update();
        }
    }
    
    @Override
    public void OnWordMemoViewMode(String strMemo, int nExistDirection) {
    }
    
    @Override
    public void OnWordPageLayout() {
    }
    
    @Override
    public Bitmap OnGetRulerbarBitmap(int width, int height) {
        return mHwpActivity.OnGetRulerbarBitmap(width, height);
    }
    
    @Override
    public void onRefNote(int nRefType) {
        // For reference types 0 and 3 the keyboard is shown 200 ms later through a Handler bound
        // to the calling thread's looper, so this must be called on a thread that has one.
        if( nRefType == 0 || nRefType == 3 ) {
            Handler hanlder = new Handler();
            if ( hanlder != null ) {
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHwpActivity.showIme(true);
                    }
                    }, 200);
            }
        }
    }
    
    @Override
    public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2) {
        // The base undo/redo handling runs first, then -1312 is posted; OnCoreNotify2 posts the
        // same message for tree completion.
        super.OnUndoOrRedo(bUndo, nAction, nPage1, nPage2);
    	mHwpActivity.m_oHandler.sendEmptyMessage(-1312);
    }
 
    @Override
    public void OnRenewBookmarkList() {
        mHwpActivity.m_oHandler.sendEmptyMessage(-1317);
    }
    
    @Override
    public void OnCoreNotify2(int a_notifyCode, int pData) {
        // Other codes are ignored, and pData is never read.
        switch( a_notifyCode )
        {
        case 1:   // 트리 완성된 시점
        case 2: // 손상된 트리 다시 그리기 완료된 시점
            mHwpActivity.m_oHandler.sendEmptyMessage(-1312);
            break;
        }
    }
}
