/*
 * Routes engine commands two ways. The commands that build task objects are handed to a TaskThread
 * and run one at a time on that worker thread. Editor, sheet, slide, print and query calls instead
 * go straight to Native on the caller's thread while holding the monitor of this object.
 * IInitialize creates the worker and stores the initialize task before starting it. IFinalize
 * stores the finalize task and joins the thread, so queued calls belong between those two. Many
 * getters pass an object obtained from Ev to Native to be filled, then return Ev's getter result
 * read after the lock is released.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import com.privenex.office.evengine.EV.*;
import com.privenex.office.evengine.EvListener.*;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends EvInterface and overrides its commands; m_thread is the only field this class adds.
 */
class EvCompInterfaceThread extends EvInterface implements E
{
	// Runs engine tasks one at a time on a dedicated thread; setTask blocks until the previous task has finished.
	protected class TaskThread extends Thread
	{
		TaskThread()
		{			
		}

		/**
		 * Set from other threads through setMbTimer, by OnTimerStart and OnTimerStop, and read by
		 * run on every pass; while true, the worker calls Native.ITimer on each pass where it can
		 * take the permit.
		 */
		boolean	mbTimer	= false;
		/**
		 * Cleared only inside run, after an EvFinalizeObj task has run; clearing it ends the loop,
		 * which lets the join in IFinalize return.
		 */
		boolean	mRun	= true;
		
		/**
		 * One permit, fair. A caller takes it in setTask, and the worker gives it back only after
		 * doTask returns. So at most one task is stored or running at a time, and blocked callers
		 * are admitted in the order they began waiting.
		 */
		private final Semaphore semaphore = new Semaphore( 1, true );
		/**
		 * Holds the single task waiting for the worker; null means there is nothing to run. It is
		 * written only by a setTask caller that holds the permit, and emptied by retrieveTask.
		 */
		private AtomicReference<EvTaskObj> mTaskObj = new AtomicReference<EvTaskObj>();
		
		/**
		 * Blocks while an earlier task is still stored or running, then stores obj and returns
		 * without waiting for it to run. If the caller is interrupted while waiting, the exception
		 * is swallowed and obj is never stored, so that command is skipped with no sign to the
		 * caller.
		 */
		void setTask( EvTaskObj obj )
		{
			try 
			{
				semaphore.acquire();
				mTaskObj.set( obj );
			} 
			catch (InterruptedException e) 
			{}
		}
		
		/**
		 * Only the worker calls this. No caller can store a new task until the worker releases the
		 * permit after doTask, so doing the get and the set as two steps cannot drop a task.
		 */
		EvTaskObj retrieveTask()
		{
			EvTaskObj	obj = mTaskObj.get();
			mTaskObj.set( null );
			return obj;
		}
		
		public void setMbTimer(boolean mbTimer)
		{
			this.mbTimer = mbTimer;
		}
		
		/**
		 * Each pass runs at most one task, then possibly one timer tick, then sleeps 20 ms. A task
		 * stored just after the check therefore waits up to about 20 ms before it starts. A burst
		 * of N queued commands takes at least N passes.
		 */
		public void run()
		{
			while ( mRun )
			{
				if ( mTaskObj.get() != null )
				{
					// The slot is emptied before doTask and before the permit is released;
					// emptying it after the release could wipe out the next caller's freshly
					// stored task.
					EvTaskObj	obj = retrieveTask();
					obj.doTask();
					// This release is what makes the next setTask wait until this task has
					// finished. If doTask throws, this line is skipped and the exception ends run,
					// so the permit stays taken and every later setTask blocks.
					semaphore.release();
					// Checked after the release, so the loop stops only once the finalize work has
					// run. Tasks stored after this point are accepted by setTask, but no thread
					// runs them.
					if ( obj instanceof EvFinalizeObj )
						mRun = false;
				}
				
				// No tick is attempted on the pass where mRun has just been cleared.
				if( mRun && mbTimer )
				{
					try 
					{
						// A zero-timeout tryAcquire, unlike the untimed one, honours the fair
						// ordering, so a caller already blocked in setTask gets the permit ahead
						// of the tick. If the permit is taken, the tick is skipped for this pass.
						// Holding the permit during Native.ITimer keeps ticks and queued tasks
						// from overlapping on this thread.
						if ( semaphore.tryAcquire( 0, TimeUnit.MILLISECONDS ) )
						{
							Native.ITimer();
							semaphore.release();
						}
					} 
					catch (InterruptedException e) 
					{}
				}

				try
				{
					// An interrupted sleep is ignored and the loop carries on, so only mRun can
					// stop it.
					sleep(20);
				}
				catch ( InterruptedException e )
				{
				}
			}
		}
	}

	/**
	 * Assigned only in IInitialize. Every queued method dereferences it, so calling any of them
	 * before IInitialize has created the worker throws NullPointerException.
	 */
	private TaskThread m_thread;	
	
	@Override
	public void ISetHeapSize( int a_nHeapSize )
	{
		// Locks the TaskThread object rather than this, and no other method here locks m_thread,
		// so this does not wait for the direct calls that hold the monitor of this. Synchronizing
		// on a null m_thread throws NullPointerException.
		synchronized( m_thread )
		{
			super.ISetHeapSize( a_nHeapSize );
			Native.ISetHeapSize( a_nHeapSize );
		}
	}

	@Override
	public void ISetListener( ViewerListener DvL, EditorListener EvL, WordEditorListener EvWL, PptEditorListener EvPL, SheetEditorListener EvSL, PreviewListener previewListener )
	{
		// The listeners are registered directly on the caller's thread under the monitor of this,
		// not through the worker.
		synchronized( this )
		{
			Native.SetListener( DvL, EvL, EvWL, EvPL, EvSL, previewListener );
		}

	}

	@Override
	void OnTimerStart()
	{
		// Only sets the flag. The worker begins calling Native.ITimer on its next pass that finds
		// the permit free, about every 20 ms plus any task time.
		m_thread.setMbTimer( true );
	}

	@Override
	void OnTimerStop()
	{
		// Ticks stop from the next pass on; a tick already in progress still completes.
		m_thread.setMbTimer( false );
	}

	protected EvCompInterfaceThread()
	{
	}

	@Override
	protected void OnInitComplete( int EEV_ERROR_CODE )
	{
		super.OnInitComplete( EEV_ERROR_CODE );
	}

	@Override
	public void IInitialize( int a_nWidth, int a_nHeight, int a_nDpi )
	{
		super.IInitialize( a_nWidth, a_nHeight, a_nDpi );

		// The worker is created only when isInit() reports false after super.IInitialize.
		// Otherwise the existing m_thread is kept and no initialize task is queued.
		if ( !isInit() )
		{
			m_thread = new TaskThread();
			// Stored before start(). The new thread's permit is free, so setTask returns at once,
			// and the worker's first pass runs this task before any later command.
			m_thread.setTask( new EvInitializeObj( Native, a_nWidth, a_nHeight, 8, 1, 1, 16, 0, a_nDpi ) );
			m_thread.start();
		}
	}

	@Override
	public void IFinalize()
	{
		if ( isInit() )
		{
			// Waits for any earlier queued task to finish, then stores the finalize task.
			m_thread.setTask( new EvFinalizeObj( Native ) );
			
			try
			{
				// Returns once the worker has run the finalize task and left its loop, roughly one
				// 20 ms sleep later. If this thread is interrupted while joining, the exception is
				// swallowed and the method may return before that.
				m_thread.join();
			}
			catch ( InterruptedException e )
			{
			}
		}
	}

	@Override
	public void IOpen( String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath )
	{
		// Returns as soon as the open task is stored, so the document is not open yet when this
		// returns. The seven zero arguments are fixed here and not taken from the caller.
		m_thread.setTask( new EvOpenObj( Native, a_sFilePath, a_nWidth, a_nHeight, a_eLoadType, 0, 0, 0, 0, 0, 0, 0, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath ) );
	}

	@Override
	public void IOpenEx( String a_sFilePath, String a_sPassword, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath )
	{
	}

	@Override
	public void IClose()
	{
		m_thread.setTask( new EvCloseObj( Native ) );

		// Runs on this thread right after the close task is stored, and usually before the worker
		// has run that task, because the worker only picks tasks up on its next pass.
		super.IClose();
	}

	@Override
	public void IMovePage( int a_eMoveType, int a_nPage )
	{
		// Like every queued command, this blocks only while an earlier queued task is stored or
		// running, and it returns before its own task runs.
		m_thread.setTask( new EvMovePageObj( Native, a_eMoveType, a_nPage ) );
	}

	@Override
	public void IZoomInOut( int a_bI, int a_eKey )
	{
		// A second zoom request made while the first zoom task is still running makes the calling
		// thread wait until that task's doTask returns.
		m_thread.setTask( new EvZoomInOutObj( Native, a_bI, a_eKey ) );
	}

	@Override
	public void IFlick( int a_nVelocityX, int a_nVelocityY )
	{
		// Rapid repeated flicks each wait for the previous flick task to finish, so the calling
		// thread can stall for as long as a task takes.
		m_thread.setTask( new EvFlickObj( Native, a_nVelocityX, a_nVelocityY ) );
	}

	@Override
	public void ISetZoom( int a_eZoomType, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int a_eKey, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY )
	{
		m_thread.setTask( new EvSetZoomObj( Native, a_eZoomType, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, a_eKey, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY ) );
	}

	@Override
	public void IScroll( int EEV_SCROLL_COMMAND_TYPE, int a_eFactor, int a_nOffsetX, int a_nOffsetY, int a_eKey )
	{
		// Scroll commands run strictly in the order the callers were admitted by the fair
		// semaphore, never merged or reordered here.
		m_thread.setTask( new EvScrollObj( Native, EEV_SCROLL_COMMAND_TYPE, a_eFactor, a_nOffsetX, a_nOffsetY, a_eKey ) );
	}

	@Override
	public void IRotate( int a_eRotateType, int a_nAngle )
	{
		m_thread.setTask( new EvRotateObj( Native, a_eRotateType, a_nAngle ) );
	}

	@Override
	public void IReDraw()
	{
		// Runs only after every earlier queued task has finished, so the redraw comes after their
		// effects.
		m_thread.setTask( new EvRedrawObj( Native ) );
	}

	@Override
	public void ISetViewMode( int a_eViewMode )
	{
		m_thread.setTask( new EvSetViewModeObj( Native, a_eViewMode ) );
	}

	@Override
	public void IChangeScreen( int bLandScape, int a_nWidth, int a_nHeight )
	{
		m_thread.setTask( new EvChangeScreenObj( Native, bLandScape, a_nWidth, a_nHeight ) );
	}

	@Override
	public void IChangeDisplay( int a_eType )
	{
	}

	@Override
	public void IPivotScreen( int bLandScape, int a_nWidth, int a_nHeight )
	{
		m_thread.setTask( new EvPivotScreenObj( Native, bLandScape, a_nWidth, a_nHeight ) );
	}

	@Override
	public void IScreenCaptureModeOnOff( int a_bOn )
	{
	}

	@Override
	public void ISetPageMap( int EEV_PAGEMAP_COMMAND_TYPE, int a_bDrawContents, int EEV_PAGEMAP_POSITION_TYPE, int a_bGenerateDrawEvt, int a_nRowMargin, int a_nColMargin )
	{
		m_thread.setTask( new EvSetPageMapObj( Native, EEV_PAGEMAP_COMMAND_TYPE, a_bDrawContents, EEV_PAGEMAP_POSITION_TYPE, a_bGenerateDrawEvt, a_nRowMargin, a_nColMargin ) );
	}

	@Override
	public void IThumbnail( int a_eMode, int a_nPages, int a_nWidth, int a_nHeight, int a_nStartPage )
	{
		// The thumbnail request goes through the same one-task queue as page moves, so a long
		// thumbnail task delays every queued command after it.
		m_thread.setTask( new EvThumbnailObj( Native, a_eMode, a_nPages, a_nWidth, a_nHeight, a_nStartPage ) );
	}

	@Override
	public void IBookMarkOnOff( int a_bOn )
	{
		// Queued rather than run under the monitor of this, so it does not wait for direct editor
		// calls, and they do not wait for it.
		m_thread.setTask( new EvBookMarkOnOffObj( Native, a_bOn ) );
	}

	@Override
	public void ISaveBookMark()
	{
		m_thread.setTask( new EvSaveBookMarkObj( Native ) );
	}

	@Override
	public void IApplyBookMark()
	{
		m_thread.setTask( new EvApplyBookMarkObj( Native ) );
	}

	@Override
	public void IRemoveBookMark( String a_sFilePath )
	{
		m_thread.setTask( new EvRemoveBookMarkObj( Native, a_sFilePath ) );
	}

	@Override
	public void IRemoveAllBookMark()
	{
		m_thread.setTask( new EvRemoveAllBookMarkObj( Native ) );
	}

	@Override
	public void IHyperLink( int a_eType, int a_nXPos, int a_nYPos )
	{
		m_thread.setTask( new EvHyperLinkObj( Native, a_eType, a_nXPos, a_nYPos ) );
	}

	@Override
	public void IHyperLinkEnd()
	{
		m_thread.setTask( new EvHyperLinkEndObj( Native ) );
	}

	@Override
	public void ISearchStart( String a_sFind, int a_bMatchWord, int a_bCase, int a_bDirUp, int a_bFixedZoom )
	{
		// Returns once the search task is stored; the search itself starts on the worker's next
		// pass.
		m_thread.setTask( new EvSearchStartObj( Native, a_sFind, a_bMatchWord, a_bCase, a_bDirUp, a_bFixedZoom ) );
	}

	@Override
	public void ISearchStop()
	{
		// A stop issued while the search task is still inside doTask waits here until that doTask
		// returns, since only one task can be held.
		m_thread.setTask( new EvSearchStopObj( Native ) );
	}

	@Override
	public void IFindWordStart( int a_nXpos, int a_nYpos )
	{
		m_thread.setTask( new EvFindWordStartObj( Native, a_nXpos, a_nYpos ) );
	}

	@Override
	public void IFindWordNext( int a_bDirUp )
	{
		m_thread.setTask( new EvFindWordNextObj( Native, a_bDirUp ) );
	}

	@Override
	public void IFindWordNextByPos( int a_nXpos, int a_nYpos )
	{
		m_thread.setTask( new EvFindWordNextByPosObj( Native, a_nXpos, a_nYpos ) );
	}

	@Override
	public void IFindWordStop()
	{
		m_thread.setTask( new EvFindWordStopObj( Native ) );
	}

	@Override
	public void IMemo( int a_eMemoType, String a_sText, int a_nSelIndex, int a_nXpos, int a_nYpos, int a_nIconW, int a_nIconH )
	{
	}

	@Override
	public void ITextPlay( int a_ePlayType, int a_bAction, int a_nSYPos, int a_nEYPos )
	{
	}

	@Override
	public void IPrint( int a_ePaperType, int a_nStartPage, int a_nEndPage, String a_sFilePath )
	{
	}

	@Override
	public void IThreadSuspend( int a_bSuspend )
	{
		// Travels through the same queue, so it cannot take effect until every earlier queued task
		// has finished.
		m_thread.setTask( new EvThreadSuspendObj( Native, a_bSuspend ) );
	}

	@Override
	public void ICancel()
	{
		// The cancel task starts only after the task ahead of it has finished; nothing here
		// interrupts a task the worker is already running.
		m_thread.setTask( new EvCancelObj( Native ) );
	}

	/*			Evengine 쪽에서 Native Interface	*/

	@Override
	public CONFIG_INFO IGetConfig()
	{
		// No native call and no lock; the value comes straight from Ev.getConfigInfo().
		return Ev.getConfigInfo();
	}

	@Override
	public PROPERTIES IGetProperties()
	{
		synchronized( this )
		{
			// Native writes into the object passed while the monitor is held. The returned value
			// is fetched from Ev again after the lock is released.
			Native.IGetProperties( Ev.getProperties() );
		}
		return Ev.getProperties();
	}

	@Override
	public void ISetProperties( PROPERTIES a_Properties )
	{
		synchronized( this )
		{
			// Applied directly under the lock; this takes no permit, so it does not wait for
			// queued view tasks.
			Native.ISetProperties( a_Properties );
		}
	}

	@Override
	public void IChangeViewMode( int EEV_VIEW_MODE, int nWidth, int nHeight, int bDraw )
	{
		// Queued, unlike the direct editor calls after it, so it runs only after any pending view
		// task.
		m_thread.setTask( new EvChangeViewMode( Native, EEV_VIEW_MODE, nWidth, nHeight, bDraw ) );
	}

	@Override
	public void INewDocument( String a_pszFilePath, int nWidth, int nHeight, int a_eLoadType, int EEV_SLIDE_TEMPLATE_TYPE, int a_nLocale, int bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath )
	{
		synchronized( this )
		{
			// Creates the document directly on the caller's thread, whereas IOpen goes through the
			// worker.
			Native.INewDocument( a_pszFilePath, nWidth, nHeight, a_eLoadType, EEV_SLIDE_TEMPLATE_TYPE, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath );
		}
	}

	@Override
	public void ISaveDocument( String a_pszFilePath )
	{
		synchronized( this )
		{
			// Holds the monitor of this for the whole native save, so every other direct call
			// waits until the save returns.
			Native.ISaveDocument( a_pszFilePath );

		}
	}

	@Override
	public void IEditDocument( int EEV_EDIT_DOCUMENT, int nNative, int nDataType, String data )
	{
		synchronized( this )
		{
			Native.IEditDocument( EEV_EDIT_DOCUMENT, nNative, nDataType, data );
		}
	}

	@Override
	public void ISetFontAttribute( String a_pszFont, int a_nFSize, int a_nMaskAtt, int a_nFontAtt, int a_nFColor, int a_nBColor, int a_nWidth, int a_nHeight )
	{
		synchronized( this )
		{
			Native.ISetFontAttribute( a_pszFont, a_nFSize, a_nMaskAtt, a_nFontAtt, a_nFColor, a_nBColor, a_nWidth, a_nHeight );
		}
	}

	@Override
	public void ISetObjectAttribute( int aObjMastAtt, int aFillColor, int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth, int aHeight, int aArrowType, int aRate )
	{
		synchronized( this )
		{
			Native.ISetObjectAttribute( aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate );
		}
	}

	@Override
	public void ICreateTable( int a_nRow, int a_nCol, int a_nColor )
	{
		synchronized( this )
		{
			Native.ICreateTable( a_nRow, a_nCol, a_nColor );
		}
	}

	@Override
	public void IRedoUndo( int EEV_REDO_UNDO )
	{
		synchronized( this )
		{
			Native.IRedoUndo( EEV_REDO_UNDO );
		}
	}

	@Override
	public void IInputChar( int a_wCode )
	{
		synchronized( this )
		{
			// Each character is its own locked native call; nothing is batched or queued.
			Native.IInputChar( a_wCode );
		}
	}

	@Override
	public void ICaretMove( int EEV_CARET_MOVE, int bShift, int bCtrl )
	{
		synchronized( this )
		{
			Native.ICaretMove( EEV_CARET_MOVE, bShift, bCtrl );
		}
	}

	@Override
	public void ICaretShow( int a_bCaret )
	{
		synchronized( this )
		{
			Native.ICaretShow( a_bCaret );
		}
	}
	
	@Override
	public CARET_POS IGetCaretPos()
	{
		synchronized( this )
		{
			// Native fills the object from Ev.getCaretPos() while locked; the caret data is then
			// fetched from Ev again outside the lock.
			Native.IGetCaretPos( Ev.getCaretPos() );
		}
		return Ev.getCaretPos();
	}

	@Override
	public void ICaretMark( int EEV_CARET_MARK, int nSelectMode )
	{
		synchronized( this )
		{
			Native.ICaretMark( EEV_CARET_MARK, nSelectMode );
		}
	}

	@Override
	public void IBulletNumbering( int EEV_BULLET_NUMBERIG, int EEV_BULLETNUMBER_TYPE, int bNumberReset )
	{
		synchronized( this )
		{
			Native.IBulletNumbering( EEV_BULLET_NUMBERIG, EEV_BULLETNUMBER_TYPE, bNumberReset );
		}
	}

	@Override
	public void IImageInsert( String a_pImgPath, Bitmap a_bitmap, int a_nWidth, int a_nHeight, int bReplaceImage )
	{
		synchronized( this )
		{
			Native.IImageInsert( a_pImgPath, a_bitmap, a_nWidth, a_nHeight, bReplaceImage );
		}
	}

	@Override
	public void IInsertString( String aszTemp, int nCompType, int nPos, int nStrLen )
	{
		synchronized( this )
		{
			Native.IInsertString( aszTemp, nCompType, nPos, nStrLen );
		}

	}

	@Override
	public void IParagraphAlign( int EEV_PARAGRAPH_ALIGN )
	{
		synchronized( this )
		{
			Native.IParagraphAlign( EEV_PARAGRAPH_ALIGN );
		}
	}

	@Override
	public void ISetModeStatus( int EEV_VIEW_MODE )
	{
		synchronized( this )
		{
			Native.ISetModeStatus( EEV_VIEW_MODE );
		}
	}

	@Override
	public void IEditPageRedrawBitmap()
	{
		synchronized( this )
		{
			Native.IEditPageRedrawBitmap();
		}
	}

	@Override
	public void IShowHideImage( int EEV_WORD_SHOW_HIDE )
	{
		synchronized( this )
		{
			Native.IShowHideImage( EEV_WORD_SHOW_HIDE );
		}
	}

	/* Based Hardware Input Device */
	@Override
	public void IHIDAction( int EEV_HID_ACTION, int a_nXPos, int a_nYPos, int a_wModifiers )
	{
		synchronized( this )
		{
			Native.IHIDAction( EEV_HID_ACTION, a_nXPos, a_nYPos, a_wModifiers );
		}
	}

	@Override
	public void ICharInsert( int EEV_CHAR_IPUT, int a_wCode, int a_nRepeat )
	{
		synchronized( this )
		{
			Native.ICharInsert( EEV_CHAR_IPUT, a_wCode, a_nRepeat );
		}
	}

	@Override
	public void ICellInsertDelete( int EEV_CELL_ISERT_DELETE, int a_nCellType )
	{
		synchronized( this )
		{
			Native.ICellInsertDelete( EEV_CELL_ISERT_DELETE, a_nCellType );
		}
	}

	@Override
	public void ICellMergeSeparate( int EEV_WORD_CELL_MERGE_SEP, int a_nRow, int a_nCol )
	{
		synchronized( this )
		{
			Native.ICellMergeSeparate( EEV_WORD_CELL_MERGE_SEP, a_nRow, a_nCol );

		}
	}

	@Override
	public void IIndentation( int EEV_IDENTATION )
	{
		synchronized( this )
		{
			Native.IIndentation( EEV_IDENTATION );
		}
	}

	@Override
	public void IBookmarkEditor( int EEV_BOOKMARK_EDITOR_MODE, String a_pszBookmark )
	{
		synchronized( this )
		{
			Native.IBookmarkEditor( EEV_BOOKMARK_EDITOR_MODE, a_pszBookmark );
		}
	}

	@Override
	public void IHyperlinkEditor( String a_pszHyperText, String a_pszHyperLink )
	{
		synchronized( this )
		{
			Native.IHyperlinkEditor( a_pszHyperText, a_pszHyperLink );
		}
	}

	@Override
	public void IPopupOffset( int EEV_POPUP_ONOFF, int a_nLeft, int a_nRight, int a_nTop, int a_nBottom )
	{
		synchronized( this )
		{
			Native.IPopupOffset( EEV_POPUP_ONOFF, a_nLeft, a_nRight, a_nTop, a_nBottom );
		}
	}

	@Override
	public void ISetParaAttribute( int a_VAlign, int a_HAlign, int a_nLeftMargineValue, int a_nRightMarginValue, int a_nFirstLineType, int a_nFirstLineValue, int a_nLineSpace, int a_nLineSpaceValue, int a_nParaTopValue, int a_nParaBottomValue, int a_ParaDirection, int a_bUndo )
	{
		synchronized( this )
		{
			Native.ISetParaAttribute( a_VAlign, a_HAlign, a_nLeftMargineValue, a_nRightMarginValue, a_nFirstLineType, a_nFirstLineValue, a_nLineSpace, a_nLineSpaceValue, a_nParaTopValue, a_nParaBottomValue, a_ParaDirection, a_bUndo );

		}
	}

	@Override
	public void ISetReplace( String a_sFind, int a_bMathchWord, int a_bCase, int a_bDirUp, String a_sReplace, int bReplaceMode )
	{
		synchronized( this )
		{
			Native.ISetReplace( a_sFind, a_bMathchWord, a_bCase, a_bDirUp, a_sReplace, bReplaceMode );
		}
	}

	@Override
	public void ISetWebMode()
	{
		synchronized( this )
		{
			Native.ISetWebMode();
		}
	}

	@Override
	public void ISetPrintMode()
	{
		synchronized( this )
		{
			Native.ISetPrintMode();
		}
	}

	@Override
	public void ISelectAll()
	{
		synchronized( this )
		{
			Native.ISelectAll();
		}
	}

	@Override
	public void ISetLineSpace( int a_LineSpaceType )
	{
		synchronized( this )
		{
			Native.ISetLineSpace( a_LineSpaceType );
		}
	}

	@Override
	public void ISetLineShape( int EEV_BORDER_STYLE, int a_LineThickness, int EEV_LIE_ARROW_TYPE, int a_LineColor )
	{
		synchronized( this )
		{
			Native.ISetLineShape( EEV_BORDER_STYLE, a_LineThickness, EEV_LIE_ARROW_TYPE, a_LineColor );
		}
	}

	@Override
	public void ISetTemplateShape( int a_nShapeType, int a_nShapeColor )
	{
		synchronized( this )
		{
			Native.ISetTemplateShape( a_nShapeType, a_nShapeColor );
		}
	}

	@Override
	public void ISetBorder( int nBMask, int nBStyle, int nBLeftColor, int nBTopColor, int nBRightColor, int nBBottomColor, int nBHoriColor, int nBVertColor, int nBCellColor )
	{
		synchronized( this )
		{
			Native.ISetBorder( nBMask, nBStyle, nBLeftColor, nBTopColor, nBRightColor, nBBottomColor, nBHoriColor, nBVertColor, nBCellColor );
		}
	}

	@Override
	public void ISetColors( int nMask, int nForeColor, int nBackColor )
	{
		synchronized( this )
		{
			Native.ISetColors( nMask, nForeColor, nBackColor );
		}
	}

	@Override
	public void ISlideAddMove( int EV_SLIDE_ADD_TYPE, int a_nCurrentPageNumber, int EEV_SLIDE_TEMPLATE_TYPE )
	{
		synchronized( this )
		{
			Native.ISlideAddMove( EV_SLIDE_ADD_TYPE, a_nCurrentPageNumber, EEV_SLIDE_TEMPLATE_TYPE );
		}
	}

	@Override
	public void IInsertTextBox()
	{
		synchronized( this )
		{
			Native.IInsertTextBox();
		}
	}

	@Override
	public void ISetScreenMode( int EV_SCREENMODE_TYPE )
	{
		synchronized( this )
		{
			Native.ISetScreenMode( EV_SCREENMODE_TYPE );
		}
	}

	@Override
	public void IInsertShape( int a_nShape )
	{
		synchronized( this )
		{
			Native.IInsertShape( a_nShape );
		}
	}

	@Override
	public void ISlideShow( int a_Width, int a_Height, int a_StartPage )
	{
		synchronized( this )
		{
			Native.ISlideShow( a_Width, a_Height, a_StartPage );
		}
	}

	@Override
	public void ISlideNote( int a_Width, int a_Height, int a_PageNum )
	{
		synchronized( this )
		{
			Native.ISlideNote( a_Width, a_Height, a_PageNum );
		}
	}

	@Override
	public void ISlideNoteInput( int a_nSlidePage, String a_pszSlideNote, int a_nLen )
	{
		synchronized( this )
		{
			Native.ISlideNoteInput( a_nSlidePage, a_pszSlideNote, a_nLen );
		}
	}

	@Override
	public void ISlideObjStart( int a_Width, int a_Height, int a_PageCnt )
	{
		synchronized( this )
		{
			Native.ISlideObjStart( a_Width, a_Height, a_PageCnt );
		}
	}

	@Override
	public void ISlideObjStartEx( int a_Width, int a_Height, int a_PageNum )
	{
		synchronized( this )
		{
			Native.ISlideObjStartEx( a_Width, a_Height, a_PageNum );
		}
	}

	@Override
	public void ISlideObjMasterLayout( int a_Width, int a_Height )
	{
		synchronized( this )
		{
			Native.ISlideObjMasterLayout( a_Width, a_Height );
		}
	}

	@Override
	public void ISlideObjInsert( int a_Width, int a_Height, int a_PageCnt )
	{
		synchronized( this )
		{
			Native.ISlideObjInsert( a_Width, a_Height, a_PageCnt );
		}
	}

	@Override
	public void ISetObjTextEdit()
	{
		synchronized( this )
		{
			Native.ISetObjTextEdit();
		}
	}

	@Override
	public void ISetObjDelete()
	{
		synchronized( this )
		{
			Native.ISetObjDelete();
		}
	}

	@Override
	public SCREEN_INFO IGetScreenPos()
	{
		return Ev.getScreenInfo();
	}

	@Override
	public int IGetImageMaxSize( int nMode )
	{
		synchronized( this )
		{
			return Native.IGetImageMaxSize( nMode );
		}		
	}

	@Override
	public void ISetPreview( int a_nWidth, int a_nHeight, String a_szFilePath )
	{
		synchronized( this )
		{
			// The caller's size and path are passed along with two fixed values, 16 and 0.
			Native.ISetPreview( a_nWidth, a_nHeight, 16, a_szFilePath, 0 );
		}
	}

	@Override
	public void ISetPreviewTimerCB()
	{
		synchronized( this )
		{
			Native.ISetPreviewTimerCB();
		}
	}

	@Override
	public void IExitPreview()
	{
		synchronized( this )
		{
			Native.IExitPreview();
		}
	}

	@Override
	public BOOKMARK_LABEL IGetBookmarkLabel( int a_nIndex )
	{
		synchronized( this )
		{
			// a_nIndex is forwarded together with the object Native fills; the return reads
			// Ev.getBookmarkLabel() after the lock is released.
			Native.IGetBookmarkLabel( a_nIndex, Ev.getBookmarkLabel() );
		}

		return Ev.getBookmarkLabel();
	}

	@Override
	public void ISetBookmarkLabel( BOOKMARK_LABEL a_pLabel, int a_bSaveBookmarkInfo )
	{
		synchronized( this )
		{
			Native.ISetBookmarkLabel( a_pLabel, a_bSaveBookmarkInfo );
		}

	}

	@Override
	public void ISetObjResize( int a_nSizeX, int a_nSizeY )
	{
		synchronized( this )
		{
			Native.ISetObjResize( a_nSizeX, a_nSizeY );
		}
		
	}

	@Override
	public void ISetObjPos( int a_nSendToType )
	{
		synchronized( this )
		{
			Native.ISetObjPos( a_nSendToType );
		}
		
	}

	@Override
	public CARET_INFO IGetCaretInfo_Editor()
	{
		// Returns Ev's caret data with no native call. IGetCaretPos, by contrast, asks Native to
		// fill its object first.
		return Ev.getCaretInfoEvent();
	}

	@Override
	public FONT_INFO IGetFontAttInfo_Editor()
	{
		synchronized( this )
		{
			Native.IGetFontAttInfo( Ev.getGuiFontEvent() );
		}
		return Ev.getGuiFontEvent();
	}

	@Override
	public BWP_OP_INFO IGetBWPOpInfo_Editor()
	{
		synchronized( this )
		{
			Native.IGetBWPOpInfo( Ev.getBwpOpInfo() );
		}
		return Ev.getBwpOpInfo(); 
	}

	@Override
	public BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor()
	{
		synchronized( this )
		{
			Native.IGetBWPSplitCellMaxNum( Ev.getBwpSplitCellMaxNum() );
		}
		return Ev.getBwpSplitCellMaxNum(); 
	}

	@Override
	public BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor()
	{
		synchronized( this )
		{
			Native.IGetBWPGrapAttrInfo( Ev.getBwpGrapAttrInfo() );
		}
		return Ev.getBwpGrapAttrInfo(); 
	}

	@Override
	public INVALID_DRAW_INFO IGetInvalidRect_Editor()
	{
		synchronized( this )
		{
			Native.IGetInvalidRect( Ev.getInvalidDrawInfo() );
		}
		return Ev.getInvalidDrawInfo();
	}

	@Override
	public boolean IDocumentModified_Editor()
	{
		synchronized( this )
		{
			return Native.IDocumentModified();
		}
	}

	@Override
	public int IGetEditorMode_Editor()
	{
		// Reads the inherited mEditorMode field, with no native call and no lock.
		return mEditorMode;
	}

	@Override
	public boolean ICanCellDelete_Editor()
	{
		synchronized( this )
		{
			return Native.ICanCellDelete();
		}
	}

	@Override
	public HYPERLINK_INFO IGetHyperLinkInfo_Editor()
	{
		synchronized( this )
		{
			// A false result from Native makes this return null instead of the object, so callers
			// must check for null. IGetHyperLinkInfoEx instead always returns the object and
			// reports the outcome in bUse.
			if ( !Native.IGetHyperLinkInfo( Ev.getHyperLinkInfo() ) )
				return null;
		}
		return Ev.getHyperLinkInfo();
	}

	@Override
	public SET_PARAATT_INFO IGetParaAttInfo_Editor()
	{
		synchronized( this )
		{
			Native.IGetParaAttInfo( Ev.getGuiSetParaAttEvent() );
		}
		return Ev.getGuiSetParaAttEvent();
	}

	@Override
	public SCROLLINFO_EDITOR IGetScrollInfo_Editor()
	{
		// No native call and no lock; the result is whatever Ev.getScrollInfoEditor() yields.
		return Ev.getScrollInfoEditor();
	}

	@Override
	public long IGetEditStauts_Editor()
	{
		synchronized( this )
		{
			return Native.IGetEditStauts();
		}
	}

	@Override
	public BULLET_TYPE IGetBulletType_Editor()
	{
		synchronized( this )
		{
			Native.IGetBulletType( Ev.getBulletType() );
		}
		return Ev.getBulletType();
	}

	@Override
	public CELL_PROPERTY IGetCellProperty_Editor()
	{
		synchronized( this )
		{
			Native.IGetCellProperty( Ev.getCellProperty() );
		}
		return Ev.getCellProperty();
	}

	@Override
	public String IGetSlideNoteString_Editor( int a_nPageNum )
	{
		synchronized( this )
		{
			return Native.IGetSlideNoteString( a_nPageNum );
		}
	}

	@Override
	public int IGetBookmarkCount_Editor()
	{
		synchronized( this )
		{
			return Native.IGetBookmarkCount_Editor();
		}
	}

	@Override
	public String IGetBookmarkInfo_Editor( int nIndex )
	{
		synchronized( this )
		{
			return Native.IGetBookmarkInfo_Editor( nIndex );
		}
	}

	@Override
	public void ISellectAll()
	{
		synchronized( this )
		{
			Native.ISellectAll();
		}
	}

	@Override
	public void ISheetSetColor( int a_lColor )
	{
		synchronized( this )
		{
			Native.ISheetSetColor( a_lColor );
		}
	}

	@Override
	public void ISheetSetAlignment( int a_nHAlignment, int a_nVAlignment )
	{
		synchronized( this )
		{
			Native.ISheetSetAlignment( a_nHAlignment, a_nVAlignment );
		}
	}

	@Override
	public void ISheetFormat( int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nDate, int a_nTime, int a_nFraction )
	{
		synchronized( this )
		{
			Native.ISheetFormat( a_nFormat, a_nDecimalPlaces, a_bSeparate, a_nCurrency, a_nNegative, a_nDate, a_nTime, a_nFraction );
		}
	}

	@Override
	public void ISheetFunction( int a_nFunctionIndex )
	{
		synchronized( this )
		{
			Native.ISheetFunction( a_nFunctionIndex );
		}
	}

	@Override
	public void ISheetRecalculate()
	{
		synchronized( this )
		{
			Native.ISheetRecalculate();
		}
	}

	@Override
	public void ISheetEdit( int EEV_SHEET_EDIT, String a_szSheetName, int a_nSheetIndex, int a_nSheets, int a_nMoveIndex, int a_bCopy )
	{
		synchronized( this )
		{
			Native.ISheetEdit( EEV_SHEET_EDIT, a_szSheetName, a_nSheetIndex, a_nSheets, a_nMoveIndex, a_bCopy );
		}
	}

	@Override
	public void ISheetFixFrame()
	{
		synchronized( this )
		{
			Native.ISheetFixFrame();
		}
	}

	@Override
	public void ISheetPageBreak()
	{
		synchronized( this )
		{
			Native.ISheetPageBreak();
		}
	}

	@Override
	public void ISheetProtection()
	{
		synchronized( this )
		{
			Native.ISheetProtection();
		}
	}

	@Override
	public void ISheetInsertCell( int a_bInsert, int EEV_SHEET_ISERT_CELL )
	{
		synchronized( this )
		{
			Native.ISheetInsertCell( a_bInsert, EEV_SHEET_ISERT_CELL );
		}
	}

	@Override
	public void ISheetInsertRows( int a_bInsert, int a_nCount, int a_bAutoFit )
	{
		synchronized( this )
		{
			Native.ISheetInsertRows( a_bInsert, a_nCount, a_bAutoFit );
		}
	}

	@Override
	public void ISheetInsertColumns( int a_bInsert, int a_nCount, int a_bAutoFit )
	{
		synchronized( this )
		{
			Native.ISheetInsertColumns( a_bInsert, a_nCount, a_bAutoFit );
		}
	}

	@Override
	public void ISheetClear( int EEV_SHEET_CLEAR )
	{
		synchronized( this )
		{
			Native.ISheetClear( EEV_SHEET_CLEAR );
		}
	}

	@Override
	public void ISheetShowHideRowCol( int EEV_SHEET_SHOW_ROWCOL, int a_nValue, int a_bAutoFit )
	{
		synchronized( this )
		{
			Native.ISheetShowHideRowCol( EEV_SHEET_SHOW_ROWCOL, a_nValue, a_bAutoFit );
		}
	}

	@Override
	public void ISheetSetRowColSize( int EV_GUI_EVENT, int a_nValue, int a_bAutoFit )
	{
		synchronized( this )
		{
			Native.ISheetSetRowColSize( EV_GUI_EVENT, a_nValue, a_bAutoFit );
		}
	}

	@Override
	public void ISheetSort( int a_bSortByRow, int a_nKey1, int a_nKey2, int a_nKey3 )
	{
		synchronized( this )
		{
			Native.ISheetSort( a_bSortByRow, a_nKey1, a_nKey2, a_nKey3 );
		}
	}

	@Override
	public void ISheetFindReplace( String a_pszFindText, String a_pszReplaceText, int a_nFlag )
	{
		synchronized( this )
		{
			Native.ISheetFindReplace( a_pszFindText, a_pszReplaceText, a_nFlag );
		}
	}

	@Override
	public void ISheetFocus()
	{
		synchronized( this )
		{
			Native.ISheetFocus();
		}
	}

	@Override
	public void ISheetInputField( int a_bCancel )
	{
		synchronized( this )
		{
			Native.ISheetInputField( a_bCancel );
		}
	}

	@Override
	public void ISheetMerge()
	{
		synchronized( this )
		{
			Native.ISheetMerge();
		}
	}

	@Override
	public void ISheetInsertChart( int a_nChartType, RANGE a_tRange, int a_nSeriesIn, String a_szTitle, String a_szXAxis, String a_szYAxis, int a_nLegend, int a_nDimension )
	{
		synchronized( this )
		{
			Native.ISheetInsertChart( a_nChartType, a_tRange, a_nSeriesIn, a_szTitle, a_szXAxis, a_szYAxis, a_nLegend, a_nDimension );
		}
	}

	@Override
	public void ISheetBorder( SHEET_FORMAT_INFO a_pInfo )
	{
		synchronized( this )
		{
			Native.ISheetBorder( a_pInfo );
		}
	}

	@Override
	public int IGetSheetCount()
	{
		synchronized( this )
		{
			// The sheet getters from here on return the native value from inside the synchronized
			// block, so the monitor is released as the value is returned.
			return Native.IGetSheetCount();
		}
	}

	@Override
	public int IGetCurrentSheetIndex()
	{
		synchronized( this )
		{
			return Native.IGetCurrentSheetIndex();
		}
	}

	@Override
	public String[] IGetSheetNameList()
	{
		synchronized( this )
		{
			return Native.IGetSheetNameList();
		}
	}

	@Override
	public void ICanExtendSortRange()
	{
		synchronized( this )
		{
			Native.ICanExtendSortRange();
		}
	}

	@Override
	public int IGetSortRange( RANGE a_ppRange, int a_bExtendRange )
	{
		synchronized( this )
		{
			// Native fills the caller-supplied a_ppRange, and its int result is returned
			// unchanged.
			return Native.IGetSortRange( a_ppRange, a_bExtendRange );
		}

	}

	@Override
	public void ISetSortRange( RANGE a_pRange )
	{
		synchronized( this )
		{
			Native.ISetSortRange( a_pRange );
		}
	}

	@Override
	public SHEET_CELL_INFO IGetCellInfo()
	{
		synchronized( this )
		{
			Native.IGetCellInfo( Ev.getSheetCellInfo() );
		}

		return Ev.getSheetCellInfo();
	}

	@Override
	public SHEET_FORMAT_INFO IGetFormatInfo()
	{

		synchronized( this )
		{
			Native.IGetFormatInfo( Ev.getSheetFormatInfo() );
		}

		return Ev.getSheetFormatInfo();
	}

	@Override
	public void IGetSheetInfo( SHEET_INFO a_pSheetInfo, int a_nIndex )
	{
		synchronized( this )
		{
			// Only the caller-supplied a_pSheetInfo receives the data; nothing is returned.
			Native.IGetSheetInfo( a_pSheetInfo, a_nIndex );
		}
	}

	@Override
	public GUI_SHEET_CHART_EVENT IGetChartInfo()
	{
		GUI_SHEET_CHART_EVENT chartInfo = Ev.getGuiSheetChartEvent();
		// The object is fetched and cleared outside the lock, and only the native fill below holds
		// the monitor.
		chartInfo.clear();

		synchronized( this )
		{
			Native.IGetChartInfo( chartInfo );
		}

		return chartInfo;
	}

	@Override
	public int IGetUseFontCount()
	{
		synchronized( this )
		{
			return Native.IGetUseFontCount();
		}
	}

	@Override
	public String[] IGetUseFontNames()
	{
		synchronized( this )
		{
			return Native.IGetUseFontNames();
		}
	}

	@Override
	public int IGetSystemFontCount()
	{
		synchronized( this )
		{
			return Native.IGetSystemFontCount();
		}
	}

	@Override
	public String[] IGetSystemFontNames()
	{
		synchronized( this )
		{
			return Native.IGetSystemFontNames();
		}
	}

	@Override
	public GUI_BORDER_EVENT IGetBorderProperty()
	{
		synchronized( this )
		{
			Native.IGetBorderProperty( Ev.getGuiBorderEvent() );
		}
		return Ev.getGuiBorderEvent();
	}

	@Override
	public int ISetBookClip( BOOK_CLIP a_pClip )
	{
		synchronized( this )
		{
			// The native int result is handed back unchanged; no check is made on it here.
			return Native.ISetBookClip( a_pClip );
		}

	}

	@Override
	public void IGetBookClipName( int a_nIndex, BOOK_CLIP a_pClip )
	{
		synchronized( this )
		{
			Native.IGetBookClipName( a_nIndex, a_pClip );
		}
	}

	@Override
	public int IGetBookClipCount( BOOK_CLIP a_pClip )
	{
		synchronized( this )
		{
			return Native.IGetBookClipCount( a_pClip );
		}
	}

	@Override
	public void IApplyBookClip( BOOK_CLIP a_pClip )
	{
		synchronized( this )
		{
			Native.IApplyBookClip( a_pClip );
		}
	}

	@Override
	public void IDeleteBookClip( BOOK_CLIP a_pClip )
	{
		synchronized( this )
		{
			Native.IDeleteBookClip( a_pClip );
		}
	}

	@Override
	public int IsStartOfSentence_Editor()
	{
		synchronized( this )
		{
			return Native.IIsStartOfSentence_Editor();
		}
	}

	@Override
	public void ISetColumn( int a_nColCnt, int a_bAllPage )
	{
		synchronized( this )
		{
			Native.ISetColumn( a_nColCnt, a_bAllPage );
		}
	}

	@Override
	public int IGetColumn()
	{
		synchronized( this )
		{
			return Native.IGetColumn();
		}
	}

	@Override
	public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex)
	{
		synchronized( this )
		{
			Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
		}
	}

	@Override
	public HYPERLINK_INFO IGetHyperLinkInfoEx( int a_nX, int a_nY )
	{
		synchronized( this )
		{
			// Records the native outcome in bUse, 1 when true and 0 when false, and always returns
			// the object rather than null.
			if ( !Native.IGetHyperLinkInfoEx( a_nX, a_nY, Ev.getHyperLinkInfo() ) )
			{
				Ev.getHyperLinkInfo().bUse = 0;				
			}				
			else
			{
				Ev.getHyperLinkInfo().bUse = 1;				
			}
		}
		
		return Ev.getHyperLinkInfo();
	}

	@Override
	public String IGetCaretBeforeString( int a_length )
	{
		synchronized( this )
		{
			return Native.IGetCaretBeforeString( a_length );
		}
	}

	@Override
	public String IGetCaretAfterString( int a_length )
	{
		synchronized( this )
		{
			return Native.IGetCaretAfterString( a_length );
		}
	}

	@Override
	public void ISetPrint( int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType )
	{
		synchronized( this )
		{
			// The print request runs on the caller's thread, not on the worker, and holds the
			// monitor until Native returns, so every other direct call waits for it.
			Native.ISetPrint( a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, a_ReturnType );
		}
	}

	@Override
	public void ISetPrintEx( int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType, int a_margin, String a_szPageBoundary, String a_szOutputPath )
	{
		synchronized( this )
		{
			Native.ISetPrintEx( a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, a_ReturnType, a_margin, a_szPageBoundary, a_szOutputPath );
		}
	}

	@Override
	public void ISetThumbnailByPrint( int a_StartPage, int a_EndPage, String a_szFilePath, int a_RetrunType, String a_szPageBoundary, String a_szOutputPath, int a_nWidth, int a_nHeight )
	{
		synchronized( this )
		{
			// Same direct, locked path as ISetPrintEx, with the caller's width and height added
			// for the thumbnails.
			Native.ISetThumbnailByPrint( a_StartPage, a_EndPage, a_szFilePath, a_RetrunType, a_szPageBoundary, a_szOutputPath, a_nWidth, a_nHeight );
		}
	}

	@Override
	public String IGetSeparateMarkString_Editor()
	{
        synchronized( this )
        {
            return Native.IGetSeparateMarkString_Editor();
        }
	}

	@Override
	public String IGetMarkString()
	{
        synchronized( this )
        {
            return Native.IGetMarkString();
        }
	}

	@Override
	public String IGetTouchString(int nSx, int nSy) 
	{
		synchronized(this)
        {
            return Native.IGetTouchString(nSx, nSy);
        }
	}
	
	
	@Override
	public void IGetTextToSpeachString(int nSize, int nDir, int nTextline) 
	{
		synchronized(this)
        {
            Native.IGetTextToSpeachString(nSize, nDir, nTextline);
        }
	}
	
	@Override
	public int IGetCellType()
	{
		synchronized( this )
		{
			return Native.IGetCellType();
		}
	}

	@Override
	public int IGetBWPCellStatusInfo()
	{
		synchronized( this )
		{
			return Native.IGetBWPCellStatusInfo();
		}
	}

	@Override
	public int IGetProtectStatus()
	{
		synchronized(this)
		{
			return Native.IGetProtectStatus();
		}
	}
	
	@Override
	public boolean IIsComplexColumn()
	{
		synchronized(this)
		{
			return Native.IIsComplexColumn();
		}

	}
	
	
	@Override
	public Bitmap IGetFontPreview( FONT_DATA fd, String text, int width, int height )
	{
		// The bitmap is created before the lock is taken. If creation yields null, the method
		// returns null and Native is never called.
		Bitmap previewBitmap = EvImageUtil.getEvImageUtil().CreateBitmap( width, height );		
		
		synchronized(this)
		{
			if( previewBitmap != null )
			{
				// When Native reports false, the bitmap is recycled here and null is returned. On
				// success, the caller receives the bitmap and becomes responsible for it.
				if ( Native.IGetFontPreview( previewBitmap, fd, text ) == false )
				{
					previewBitmap.recycle();
					previewBitmap = null;
				}
			}
		}
		
		return previewBitmap;
	}
	
	@Override
	public void IReleaseFontPreview()
	{
		synchronized( this )
		{
			Native.IReleaseFontPreview();
		}
	}
	
	@Override
	void OnPreviewTimerStart()
	{
		
	}

	@Override
	void OnPreviewTimerStop()
	{
		
	}

	@Override
	public void IHTCSetPenMode(int EV_HTC_PEN_MODE)
	{
		synchronized( this )
		{
			Native.IHTCSetPenMode(EV_HTC_PEN_MODE);
		}
	}

	@Override
	public void IHTCClearAll()
	{
		Native.IHTCClearAll();
	}

	@Override
	public void IHTCSetPenColor(int aPenColor)
	{
		synchronized( this )
		{
			Native.IHTCSetPenColor(aPenColor);
		}
	}

	@Override
	public void IHTCSetPenSize(int aPenSize)
	{
		synchronized( this )
		{
			Native.IHTCSetPenSize(aPenSize);
		}
	}

	@Override
	public void IHTCSetPenPosition(int[] a_pX,int[] a_pY,int nCnt)
	{
		synchronized( this )
		{
			// The two coordinate arrays and nCnt go to Native unchanged while the monitor is held.
			Native.IHTCSetPenPosition(a_pX, a_pY, nCnt);
		}
	}
	
	@Override
	public int IIsPenDataForSlideShow()
	{
		synchronized( this )
		{
			return Native.IIsPenDataForSlideShow();
		}
	}

	@Override
	public void IDeletePenDataForSlideShow() 
	{
		synchronized( this )
		{
			Native.IDeletePenDataForSlideShow();
		}
	}

	@Override
	public int IGetCaretPos_Editor()
	{
		synchronized( this )
		{
			// Unlike IGetCaretPos, this returns a plain int from Native and fills no Ev object.
			return Native.IGetCaretPos_Editor();
		}
	}

	@Override
	public void ISetWritePassword(String strPassword)
	{
		synchronized( this )
		{
			Native.ISetWritePassword( strPassword );
		}
	}	
}
