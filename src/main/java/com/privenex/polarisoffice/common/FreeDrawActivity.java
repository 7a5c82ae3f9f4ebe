/*
 * Hosts a free-drawing screen in which a content view is drawn by the shared EvInterface engine
 * and a FreeDrawToolbar's callbacks become engine pen, undo/redo and clear-all calls. onCreate
 * registers this activity as an engine listener, sizes the engine screen once the content view
 * reports its size, and installs a gesture processor for the starting pen mode. Each pen-mode
 * switch tears down the old processor before building the next. The engine calls back GetBitmap to
 * fetch the view's bitmap and OnDrawBitmap to refresh the toolbar and redraw. onDestroy runs
 * finalizeFreeDraw, which resets the pen mode and releases the view, toolbar and gesture
 * processor.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.office.baseframe.EvContentView;
import com.privenex.office.baseframe.gestureproc.EvBaseGestureProc;
import com.privenex.office.baseframe.gestureproc.EvFreeDrawGestureProc;
import com.privenex.office.baseframe.gestureproc.EvFreeDrawNormalGestureProc;
import com.privenex.office.baseframe.gestureproc.EvGestureCallback;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;

public class FreeDrawActivity extends BaseActivity implements EvListener.ViewerListener, EvListener.EditorListener, EvListener.PptEditorListener, EvListener.WordEditorListener, EvGestureCallback, E.EV_ERROR_CODE, E.EV_HID_ACTION, E.EV_HTC_PEN_MODE, E.EV_STATUS, ToolbarE.ToolbarTypeDef
{
	static final String LOG_CAT = "FreeDrawActivity";
	
	/**
	 * Starting pen mode, read both by onCreate's first setContentViewTouchListener call and by the
	 * toolbar through onGetInitialPenMode, so both begin in the same mode.
	 */
	protected int 				mInitialPenMode = 1;
	protected EvContentView 	mContentView 	= null;
	protected EvInterface 		mEvInterface 	= null;
	protected FreeDrawToolbar 	mFreeDrawToolbar= null;
	protected EvBaseGestureProc mGestureProc 	= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.free_draw);
		
		setTitle(R.string.dm_free_draw);
		
		mEvInterface = EvInterface.getInterface();
		// Registers this activity in two of the six listener slots and leaves the others null.
		mEvInterface.ISetListener(this, null, null, this, null, null);
		 
		mContentView = (EvContentView)findViewById(R.id.freedraw_content_view);
		mContentView.setOnContentCreateListener(new EvContentView.OnContentCreateListener()
		{
			@Override
			public void onContentCreated(int w, int h)
			{
				// Passed to the engine as 1 for landscape and 0 for any other orientation.
				int bLandScape = 0;
				if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
					bLandScape = 1;
				// A zero width skips both the screen change and the centre down/up pair.
				if(w>0){
					mEvInterface.IChangeScreen(bLandScape, w, h);
					Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					int x = display.getWidth() / 2;
					int y = display.getHeight() / 2;
					
					// send a down/up pair at the display center
					mEvInterface.IHIDAction(0, x, y, 0);
					mEvInterface.IHIDAction(2, x, y, 0);
				}
			}
		});
		
		setContentViewTouchListener(mInitialPenMode);
		
		mFreeDrawToolbar = (FreeDrawToolbar)findViewById(R.id.free_draw_toolbar_switcher);
		mFreeDrawToolbar.setOnFreeDrawToolbarListener(new FreeDrawToolbar.OnFreeDrawToolbarListener()
		{
			@Override
			public int onGetInitialPenMode()
			{
				return mInitialPenMode;
			}

			@Override
			public void onPenModeSetting(int penMode)
			{
				setContentViewTouchListener(penMode);
			}

			@Override
			public void onPenSizeChanged(int size)
			{				
				// Integer division scales the toolbar size down, so size 9 becomes pen size 3 and
				// any size below 3 becomes 0.
				mEvInterface.IHTCSetPenSize(size / 3);
			}

			@Override
			public void onPenColorChanged(int color)
			{
				mEvInterface.IHTCSetPenColor(color);
			}

			@Override
			public void onUndo()
			{
				// onUndo passes 1 and onRedo passes 0 to the same engine call.
				mEvInterface.IRedoUndo(1);
			}

			@Override
			public void onRedo()
			{
				mEvInterface.IRedoUndo(0);				
			}

			@Override
			public void onEraseAll()
			{
				mEvInterface.IHTCClearAll();
			}

			@Override
			public int[] onToolbar_CmdUndoRedoUI()
			{              
        		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();      		
        		int[] btnState = new int[2];
                // Slot 0 is the undo button state and slot 1 the redo button state; 1 means
                // disabled. Bit 2 clear disables undo and bit 1 clear disables redo, so nStatusOP 3
                // yields {0, 0} and nStatusOP 0 yields {1, 1}.
                btnState[0] = ((aInfo.nStatusOP & 2) == 0) ? 1 : 0;
                btnState[1] = ((aInfo.nStatusOP & 1) == 0) ? 1 : 0;
                return btnState;
			}

			@Override
			public boolean onToolbar_UpdateStatus()
			{
				// Any undo or redo availability enables the toolbar: nStatusOP 2 or 1 returns
				// true, while 4 returns false because neither low bit is set.
				EV.BWP_OP_INFO mBWPInfo = mEvInterface.IGetBWPOpInfo_Editor();
				boolean  bEnable = false;
				if( (mBWPInfo.nStatusOP & 2) == 2
						|| (mBWPInfo.nStatusOP & 1) == 1 )
					bEnable = true;
				return bEnable;
			}
		});
	}

	protected void setContentViewTouchListener(int penMode)
	{
		// The previous processor is finalized before being replaced, so two processors never
		// handle the view's touches at once.
		if(mGestureProc != null)
		{
			mGestureProc.Gesturefinalize();
			mGestureProc = null;
		}
		
		switch(penMode)
		{
			// Mode 0 gets the plain processor, and modes 1 to 3 get the drawing processor, which
			// is also told the mode. Any other value leaves mGestureProc null but is still sent to
			// the engine below.
			case 0:
				mGestureProc = new EvFreeDrawNormalGestureProc(this, mContentView, this);
				break;
				
			case 1:
			case 2:
			case 3:
				mGestureProc = new EvFreeDrawGestureProc(this, mContentView, this, penMode);
				break;
		}
		
		mEvInterface.IHTCSetPenMode(penMode);
	}
		
	protected void closeActivity()
	{
		// Returns the launching intent unchanged with RESULT_OK.
		Intent intent = getIntent();
		setResult(RESULT_OK, intent);
		finish();
	}
	
	protected void finalizeFreeDraw()
	{
		// Pen mode is reset while mEvInterface is still set, since the last step of this method
		// clears that reference.
		mEvInterface.IHTCSetPenMode(0);
		
		if(mGestureProc != null)
		{
			mGestureProc.Gesturefinalize();
			mGestureProc = null;
		}
		
		// Each release is followed by nulling the field, so a later call skips parts already
		// released.
		if(mContentView != null)
		{
			mContentView.destory();
			mContentView = null;
		}
		
		if(mFreeDrawToolbar != null)
		{
			mFreeDrawToolbar.destroy();
			mFreeDrawToolbar = null;
		}
		
		mEvInterface = null;
	}
	
	@Override
	public Bitmap GetBitmap(int w, int h)
	{
		// Engine callback: the engine gets the content view's bitmap at the requested width and
		// height.
		return mContentView.getBitmap(w, h);
	}
	
	@Override
	public void OnDrawBitmap(int nCallId, int bShowAutomap)
	{		
		// Toolbar state such as the undo/redo buttons is refreshed before the content is redrawn
		// after each engine draw.
		mFreeDrawToolbar.updateToolbar();	
    	mContentView.drawAllContents();
	}
	
	@Override
	protected void onDestroy() 
	{
		finalizeFreeDraw();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back first closes an open sub-toolbar. The activity finishes only when closeSubToolbar
		// returns false.
		if( !mFreeDrawToolbar.closeSubToolbar() )
			closeActivity();
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
		// Reapplies the title so the string resource is re-read for the new locale.
		setTitle(R.string.dm_free_draw);
	}
	
	@Override
	public int ActivityMsgProc(int iMessage, int iParam1, int iParam2, int iParam3, int iParam4, Object oParam5) 
	{
		// Message 3 closes any open sub-toolbar, and every message returns 0.
		switch(iMessage)
		{
			case 3:
				mFreeDrawToolbar.closeSubToolbar();
				break;
		}
		return 0;
	}
	
	/**
	 * This and the remaining listener callbacks are no-ops that return null, 0 or a fixed default,
	 * because free drawing needs no page, slide, print, clipboard or word-editing events.
	 */
	@Override
	@Deprecated
	public Bitmap OnPptGetSlidenoteBitmap(int w, int h)
{
		return null;
	}
	
	@Override
	@Deprecated
	public Bitmap OnPptGetSlidesBitmap(int bBitmapImage, int nPageNum, int w, int h, String strSlideTitle)
	{
		return null;
	}
	
	@Override
	@Deprecated
	public void OnPptOnDrawSlidenote(int nPageNum)
	{		
	}

	
	@Override
	@Deprecated
	public void OnPptSlideDelete()
	{
	}
	
	@Override
	@Deprecated
	public void OnPptSlideexInsert()
	{		
	}

	@Override
	@Deprecated
	public void OnPptSlideMoveNext()
	{	
	}

	
	@Override
	@Deprecated
	public void OnPptSlideMovePrev()
	{		
	}

	
	@Override
	@Deprecated
	public void OnPptSlidenoteStart()
	{		
	}
	
	
	@Override
	@Deprecated
	public Bitmap GetThumbnailBitmap(int pageNum, int w, int h) 
	{
		return null;
	}
	
	@Override
	@Deprecated
	public void OnCloseDoc() { }
	
	@Override
	@Deprecated
	public void OnDrawThumbnailBitmap(int nPageNum) { }
	
	@Override
	@Deprecated
	public void OnLoadComplete(String strWritePassword) { }
	
	@Override
	@Deprecated
	public void OnLoadFail(int iErrorCode) { }
	
	@Override
	@Deprecated
	public void OnPageMove(int dwCurPos, int dwTotalPageCount, int iErrorCode) { }
	
	@Override
	@Deprecated
	public void OnProgress(int bShow, int iErrorCode) { }
	
	@Override
	@Deprecated
	public void OnProgressStart(int bShow) { }
	
	@Override
	@Deprecated
	public void OnSearchMode(int iTotalCount, int currentCount, int currentPageNum, int totalPageNum) {}
	
	@Override
	@Deprecated
	public void OnTerminate() { }
	
	@Override
	@Deprecated
	public void OnPrintMode(String strFilePath) { }
	
	@Override
	@Deprecated
	public void OnPrintedCount(int count) {	}
	
	@Override
	@Deprecated
	public void OnTextToSpeachString(String strSpeach) { }
	
	@Override
	@Deprecated
	public String OnGetResID(int iResID){ return "";}
	@Override
	@Deprecated
	public Bitmap OnImagePlaceHolderDefaultImage() { return null; }
	
	@Override
	@Deprecated
	public void OnSaveDoc(int bOk) { }

	@Override
	@Deprecated
	public void OnBookMarkEditorMode() { }
	
	@Override
	@Deprecated
	public void OnEditOrViewMode(int bEditMode, int iSubMode) { }
	
	@Override
	@Deprecated
	public void OnNewDoc(int bOk) { }

	@Override
	@Deprecated
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY pArr) { }

	@Override
	@Deprecated
	public void OnHidAction(int nMode) { }

	@Override
	@Deprecated
	public void OnInsertTableMode() { }

	@Override
	@Deprecated
	public void OnIMEInsertMode() { }

	@Override
	@Deprecated
	public void OnUndoOrRedo() { }

	/**
	 * Clipboard hooks report no helper and no data, and setClipBoardData discards its text.
	 */
	@Override
	@Deprecated
	public EvClipBoardHelper OnGetClipBoardHelper() { return null; }

	@Override
	@Deprecated
	public int hasClipBoardData() { return 0; }

	@Override
	@Deprecated
	public String getClipBoardData() { return null; }

	@Override
	@Deprecated
	public void setClipBoardData(String strText) { }

	@Override
	@Deprecated
	public void OnEditCopyCut(int nCursorBeginIndex, String strText) { }

	@Override
	@Deprecated
	public void OnWordCellInsertMode() { }

	@Override
	@Deprecated
	public void OnWordCellDeleteMode() { }

	@Override
	@Deprecated
	public void OnWordInsertStringMode() { }

	@Override
	@Deprecated
	public void OnWordOneSelectCellMode() { }

	@Override
	@Deprecated
	public void OnWordMultiSelectCellMode() { }

	@Override
	@Deprecated
	public void OnWordCellSeparateMode(int result) { }
}
